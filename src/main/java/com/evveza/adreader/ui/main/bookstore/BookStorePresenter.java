package com.evveza.adreader.ui.main.bookstore;

import android.text.TextUtils;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.StoreApi;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import app.bookstore.contract.BookStoreContract;
import app.bookstore.data.BookStoreBook;
import app.bookstore.data.BookStoreTopic;
import app.bookstore.data.BookStoreTopicBlock;
import app.settings.Analytics;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.screen.ScreenHelper;
import core.reader.app.view.ToastUtil;
import core.reader.app.view.dialog.tip.TipDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the book store's pages of the view's channel (StoreApi) and turns their modules
 * ({@link BookStoreTopic}) into the store list's items; a module's style is the item type:
 * <ul>
 * <li>ITEM_TYPE_1, a rank module over a background: one item, and only with at least three books;</li>
 * <li>ITEM_TYPE_2 to ITEM_TYPE_6: one item per book of the module;</li>
 * <li>other styles have no view holder in the store and are left out.</li>
 * </ul>
 * The first page replaces the list; later pages ({@link #loadMore()}) are added until a page says it is
 * the last. The items are kept, so a view made again shows them without a new request.
 */
public class BookStorePresenter implements BookStoreContract.Presenter {
    /** Level of the store tab among the store's pages. */
    static final int PAGE_LEVEL = 1;
    static final String KEY_TOPIC = "topic";
    static final String KEY_BOOK = "book";
    /** A rank module over a background shows three books. */
    private static final int RANK_BG_BOOKS = 3;
    /** The banner's height is this part of its width. */
    private static final int BANNER_RATIO = 3;

    /** The answer's data. */
    private static class StorePage {
        @SerializedName("isLast")
        boolean isLast;

        @SerializedName("banner")
        BookStoreTopicBlock.TopicBlockItem banner;

        @SerializedName("list")
        List<BookStoreTopic> modules;
    }

    private final BookStoreFragment view;
    private final List<BookStoreRenderObject> items = new ArrayList<>();
    private BookStoreTopicBlock.TopicBlockItem banner;
    private int classifyId;
    /** Pages in items; 0 before the first page came. */
    private int page;
    private boolean isLast;
    private boolean loading;
    /** Raised by each request and by cancel(); an answer to an older request is dropped. */
    private int requestSeq;

    BookStorePresenter(BookStoreFragment view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** Shows the kept page, or loads the first page when there is none and no load is running. */
    void start(int classifyId) {
        if (!items.isEmpty()) {
            showBanner();
            view.renderData(new ArrayList<>(items), false, isLast, false, true);
        } else if (!loading) {
            refresh(classifyId);
        }
    }

    /** Loads the first page of the view's channel and the classify again. */
    void refresh(int classifyId) {
        this.classifyId = classifyId;
        request(1);
    }

    /** Loads the next page, unless a load is running or the last page is shown. */
    void loadMore() {
        if (loading || isLast || page == 0) {
            return;
        }
        request(page + 1);
    }

    private void request(int pageNo) {
        int seq = ++requestSeq;
        loading = true;
        StoreApi.instance().getStorePage(EvveZaApplication.getContext(), view.getCurrentTab(), classifyId, pageNo,
                new ApiListener<JsonElement>() {
                    @Override
                    public void onResponse(ApiResponse<JsonElement> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (response.getCode() != 0) {
                            onFail(pageNo, response.getCode(), response.getMsg());
                            return;
                        }
                        StorePage data = JumpHelper.parseClass(response.getData(), StorePage.class);
                        if (data == null) {
                            onFail(pageNo, ApiEngine.ERROR_PARSE, "No store page in response");
                            return;
                        }
                        onLoaded(pageNo, data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        onFail(pageNo, code, message);
                    }
                });
    }

    private void onLoaded(int pageNo, StorePage data) {
        List<BookStoreRenderObject> list = toItems(data.modules, pageNo);
        isLast = data.isLast;
        page = pageNo;
        if (pageNo > 1) {
            items.addAll(list);
            view.renderMoreData(list, false, isLast);
            return;
        }
        boolean shownBefore = !items.isEmpty();
        items.clear();
        items.addAll(list);
        banner = data.banner;
        showBanner();
        if (items.isEmpty()) {
            view.showEmpty(0, null, true);
        } else {
            view.renderData(new ArrayList<>(items), shownBefore, isLast, false, true);
        }
    }

    /**
     * A failed first page shows the error in place of an empty list, or keeps the list shown with a
     * toast; a failed later page offers a retry.
     */
    private void onFail(int pageNo, int code, String message) {
        String text = EvveZaApplication.getContext().getString(R.string.store_load_error, code);
        if (pageNo > 1) {
            showRetryDialog(text, true, true, null, EvveZaApplication.getContext().getString(R.string.store_retry));
        } else if (items.isEmpty()) {
            showError(code, message, true);
        } else {
            view.renderData(new ArrayList<>(items), true, isLast, true, true);
            showToast(null, text, null);
        }
    }

    private List<BookStoreRenderObject> toItems(List<BookStoreTopic> modules, int pageNo) {
        List<BookStoreRenderObject> list = new ArrayList<>();
        if (modules == null) {
            return list;
        }
        String sectionTrace = Analytics.getInstance().getTrace("", "33-1", String.valueOf(view.getCurrentTab()));
        for (BookStoreTopic topic : modules) {
            if (topic.books == null) {
                continue;
            }
            String bookTrace = Analytics.getInstance().getTrace(sectionTrace, "33-6", String.valueOf(topic.id));
            switch (topic.style) {
                case BookStoreContract.ITEM_TYPE_1:
                    if (topic.books.size() >= RANK_BG_BOOKS) {
                        list.add(newItem(topic, pageNo, sectionTrace, bookTrace, KEY_TOPIC, topic));
                    }
                    break;
                case BookStoreContract.ITEM_TYPE_2:
                case BookStoreContract.ITEM_TYPE_3:
                case BookStoreContract.ITEM_TYPE_4:
                case BookStoreContract.ITEM_TYPE_5:
                case BookStoreContract.ITEM_TYPE_6:
                    for (BookStoreBook book : topic.books) {
                        list.add(newItem(topic, pageNo, sectionTrace, bookTrace, KEY_BOOK, book));
                    }
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    private static BookStoreRenderObject newItem(BookStoreTopic topic, int pageNo, String sectionTrace,
            String bookTrace, String key, Object value) {
        BookStoreRenderObject item = new BookStoreRenderObject(sectionTrace, bookTrace, String.valueOf(topic.type));
        item.itemType = topic.style;
        item.id = topic.id;
        item.feedBlockId = pageNo;
        item.pageLevel = PAGE_LEVEL;
        item.backgroundColor = topic.color;
        item.mapKey = key;
        List<Object> values = new ArrayList<>();
        values.add(value);
        item.map.put(key, values);
        return item;
    }

    private void showBanner() {
        boolean hasBanner = banner != null && !TextUtils.isEmpty(banner.imageUrl);
        showBannerData(hasBanner ? banner.imageUrl : null, hasBanner, hasBanner ? banner.jumpUrl : null,
                ScreenHelper.get().getDisplayMetrics().widthPixels);
    }

    /** Answers still on the way are dropped; the items kept stay. */
    @Override
    public void cancel() {
        requestSeq++;
        loading = false;
    }

    @Override
    public void showError(int statusCode, String message, boolean isRetry) {
        view.showLoadError(statusCode, message, isRetry);
    }

    /** A toast holds text only: the picture and the jump address have no place in it. */
    @Override
    public void showToast(String imgUrl, String content, String jumpUrl) {
        ToastUtil.showText(content, Toast.LENGTH_SHORT);
    }

    /** Shows the banner across screenWidth, a third as high, or hides it when there is none. */
    @Override
    public void showBannerData(String imgUrl, boolean hasBanner, String jumpUrl, int screenWidth) {
        if (hasBanner) {
            view.showBanner(imgUrl, jumpUrl, screenWidth / BANNER_RATIO);
        } else {
            view.hideBanner();
        }
    }

    /**
     * Asks with title whether to try again; names is the confirm button's text. Confirming loads again
     * (the next page when isLoadMore, else the first) when isRetry, else opens jumpURL.
     */
    @Override
    public void showRetryDialog(String title, boolean isLoadMore, boolean isRetry, String jumpURL, String names) {
        if (!view.isAdded()) {
            return;
        }
        TipDialogs.getInstance().showTip(view.getChildFragmentManager(), title, "", names, 0,
                new AppTipDialog.TipListener() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onConfirm() {
                        if (!isRetry) {
                            JumpHelper.jump(view.requireContext(), jumpURL, "", "");
                        } else if (isLoadMore) {
                            loadMore();
                        } else {
                            refresh(classifyId);
                        }
                    }

                    @Override
                    public void onViewCreate() {}
                });
    }
}
