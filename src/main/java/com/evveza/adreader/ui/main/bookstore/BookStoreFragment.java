package com.evveza.adreader.ui.main.bookstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.ViewHolderListener;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import app.bookstore.contract.BookStoreContract;
import app.bookstore.data.BookStoreBook;
import app.bookstore.data.BookStoreTopic;
import app.settings.Analytics;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.ui.list.BookshelfCallback;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.image.CoverImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The book store tab: the store page of the chosen channel and classify (0 = the default), loaded by
 * its {@link BookStorePresenter}, as a list of book and module items. More pages load as the list is
 * scrolled to its end. A book opens in the reader (or at its own jump address), a module's more link
 * at the module's address; each click is reported with its trace.
 */
public class BookStoreFragment extends Fragment implements BookStoreContract.View2, ViewHolderListener {
    private static final String TAG = "BookStoreFragment";

    private BookshelfCallback shelfCallback;
    private int channelId;
    private int classifyId;
    private BookStorePresenter presenter;

    private RecyclerView listView;
    private BookStoreAdapter adapter;
    private ImageView bannerView;
    private View stateView;
    private TextView stateText;
    private View retryView;
    /** False once the last page is shown. */
    private boolean hasMore;

    public BookStoreFragment() {
        // The presenter sets itself through setPresenter; it exists before the view, so a channel can be
        // chosen at once.
        new BookStorePresenter(this);
    }

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    public void setShelfCallback(BookshelfCallback shelfCallback) {
        this.shelfCallback = shelfCallback;
    }

    /** The store's presenter is a {@link BookStorePresenter}. */
    @Override
    public void setPresenter(BookStoreContract.Presenter presenter) {
        this.presenter = (BookStorePresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_store, container, false);
        bannerView = view.findViewById(R.id.store_banner);
        stateView = view.findViewById(R.id.store_state);
        stateText = view.findViewById(R.id.store_state_text);
        retryView = view.findViewById(R.id.store_retry);
        retryView.setOnClickListener(v -> {
            stateView.setVisibility(View.GONE);
            presenter.refresh(classifyId);
        });
        listView = view.findViewById(R.id.store_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookStoreAdapter(requireActivity(), this);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && hasMore && !recyclerView.canScrollVertically(1)) {
                    presenter.loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start(classifyId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        listView = null;
        adapter = null;
        bannerView = null;
        stateView = null;
        stateText = null;
        retryView = null;
    }

    /** Switches the store to the channel. */
    public void selectChannel(int channelId) {
        this.channelId = channelId;
        this.classifyId = 0;
        presenter.refresh(classifyId);
        scrollToTop();
    }

    /** Switches the store to the classify within the current channel. */
    public void selectClassify(int classifyId) {
        this.classifyId = classifyId;
        presenter.refresh(classifyId);
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    @Override
    public int getCurrentTab() {
        return channelId;
    }

    /**
     * Shows list in place of the items shown. isRefresh: it replaces an earlier list, which goes back to
     * its top unless isFailLoad says the list is the earlier one kept after a failed reload. immediate
     * false waits for the list's next frame.
     */
    @Override
    public void renderData(List<BookStoreRenderObject> list, boolean isRefresh, boolean isLast, boolean isFailLoad,
            boolean immediate) {
        if (listView == null) {
            return;
        }
        stateView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        hasMore = !isLast;
        BookStoreAdapter target = adapter;
        RecyclerView targetListView = listView;
        Runnable apply = () -> {
            target.setItems(list);
            if (isRefresh && !isFailLoad) {
                targetListView.scrollToPosition(0);
            }
        };
        if (immediate) {
            apply.run();
        } else {
            listView.post(apply);
        }
    }

    @Override
    public void renderMoreData(List<BookStoreRenderObject> list, boolean immediate, boolean isLast) {
        if (listView == null) {
            return;
        }
        hasMore = !isLast;
        BookStoreAdapter target = adapter;
        if (immediate) {
            target.addItems(list);
        } else {
            listView.post(() -> target.addItems(list));
        }
    }

    @Override
    public void showLoadError(int statusCode, String message, boolean needRetry) {
        YYLog.logE(TAG, "Store page failed: " + statusCode + " " + message);
        showState(getString(R.string.store_load_error, statusCode), needRetry);
    }

    @Override
    public void showEmpty(int statusCode, String message, boolean needRetry) {
        showState(TextUtils.isEmpty(message) ? getString(R.string.store_empty) : message, needRetry);
    }

    private void showState(String text, boolean needRetry) {
        if (listView == null) {
            return;
        }
        listView.setVisibility(View.GONE);
        stateText.setText(text);
        retryView.setVisibility(needRetry ? View.VISIBLE : View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    /** Shows the banner picture at the top, height pixels high; a click opens jumpUrl. */
    void showBanner(String imgUrl, String jumpUrl, int height) {
        if (bannerView == null) {
            return;
        }
        bannerView.getLayoutParams().height = height;
        bannerView.setVisibility(View.VISIBLE);
        CoverImageLoader.load(bannerView, imgUrl, 0);
        String trace = Analytics.getInstance().getTrace("", "33-2", String.valueOf(channelId));
        bannerView.setOnClickListener(v -> JumpHelper.jumpWithTrace(requireActivity(), jumpUrl, "", trace));
    }

    void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /** A book opens at its jump address when it has one, else in the reader; a module opens its more link. */
    @Override
    public void onClickListener(Object data, String trace, String attr) {
        if (data instanceof BookStoreBook) {
            BookStoreBook book = (BookStoreBook) data;
            reportClick("33-8-1", book.bookId, trace, attr);
            if (!TextUtils.isEmpty(book.jumpUrl)) {
                JumpHelper.jumpWithTrace(requireActivity(), book.jumpUrl, book.bookName, trace);
            } else {
                openBook(book, 0, trace);
            }
        } else if (data instanceof BookStoreTopic) {
            BookStoreTopic topic = (BookStoreTopic) data;
            reportClick("33-6-2", topic.id, trace, attr);
            JumpHelper.jumpWithTrace(requireActivity(), topic.rightSideJumpUrl, topic.displayName, trace);
        }
    }

    /** The book opens in the reader at its first chapter. */
    @Override
    public void onReadBtnClickListener(BookStoreBook book, String trace, String attr) {
        reportClick("33-8-1", book.bookId, trace, attr);
        openBook(book, YYUtils.str2Int(book.firstChapterId), trace);
    }

    /** A book not on the shelf is read as a temporary book. */
    private void openBook(BookStoreBook book, int chapterId, String trace) {
        JumpHelper.openBook(requireActivity(), !ShelfManager.getInstance().isInShelf(book.bookId), book.bookId,
                chapterId, trace);
    }

    private void reportClick(String eventId, int id, String trace, String attr) {
        HashMap<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(attr)) {
            extra.put("attr", attr);
        }
        Analytics.getInstance().event(eventId, "click", Analytics.getInstance().buildParams(id, trace, extra));
    }
}
