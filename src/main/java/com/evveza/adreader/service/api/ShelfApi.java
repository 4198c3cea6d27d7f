package com.evveza.adreader.service.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import core.reader.app.biz.shelf.ShelfManager;

/**
 * Shelf APIs: books from deep links and pushes, which are put on the shelf at the given chapter, and the shelf's
 * recommendations.
 * <p>
 * {@link OnBookListener} and {@link OnAddListener} are called on the network thread, after the shelf add;
 * {@link ApiListener}s are called on the main thread.
 */
public class ShelfApi {
    private static final ShelfApi INSTANCE = new ShelfApi();
    private final Gson gson = new Gson();

    /** Told whether a book from a deep link can be opened. */
    public interface OnBookListener {
        /** The book is on the shelf at the linked chapter; bookId is its site book id. */
        void openBook(int bookId);

        void onOpenFail(int code, String message);
    }

    /** Told the result of a shelf add: code 0 with the added {@link BookInfo}, else the error code and message. */
    public interface OnAddListener {
        void onResult(int code, Object data);
    }

    public static ShelfApi instance() {
        return INSTANCE;
    }

    /** Looks up the book a share deep link names by its deep-link id and puts it on the shelf at chapterId. */
    public void getBookInfoByDeeplinkId(Context context, String deeplinkId, String chapterId, OnBookListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deeplinkId", deeplinkId);
        params.put("chapterId", chapterId);
        requestBookOnShelf(context, ActionUrl.BOOK_BY_DEEPLINK_ID, params, chapterId, (code, data) -> {
            if (code == 0) {
                listener.openBook(((BookInfo) data).getSiteBookID());
            } else {
                listener.onOpenFail(code, (String) data);
            }
        });
    }

    /** Looks up the book a wap (H5 page) deep link names by its wap book id and puts it on the shelf at chapterId. */
    public void getBookInfoByWapId(Context context, String wapBookId, String chapterId, OnBookListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wapBookId", wapBookId);
        params.put("chapterId", chapterId);
        requestBookOnShelf(context, ActionUrl.BOOK_BY_WAP_ID, params, chapterId, (code, data) -> {
            if (code == 0) {
                listener.openBook(((BookInfo) data).getSiteBookID());
            } else {
                listener.onOpenFail(code, (String) data);
            }
        });
    }

    /** Fetches a book's detail and puts the book on the shelf at chapterId. */
    public void getBookDetailAddToBookShelf(Context context, String bookId, String chapterId, OnAddListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        requestBookOnShelf(context, ActionUrl.BOOK_DETAIL, params, chapterId, listener);
    }

    /**
     * Fetches the shelf's recommended books of one type ("5" the recommendation popups, "6" the new-user
     * recommendation); the data is a BookShelfRecommend keyed by that type.
     */
    public void getRecommendBook(Context context, String bookId, int platform, String packageName, String channel,
            String version, String type, int page, ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("platform", String.valueOf(platform));
        params.put("packageName", packageName);
        params.put("channel", channel);
        params.put("version", version);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        String url = ActionUrl.getUrl(context, ActionUrl.SHELF_RECOMMEND, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, true);
    }

    /** The chapter's place in the book's chapter list (the shelf keeps that); 0 when none is asked or found. */
    private static int chapterPosition(Context context, int bookId, int chapterId) {
        return chapterId <= 0 ? 0 : Math.max(0, ChapterApi.positionOf(
                ChapterApi.instance().downloadChapterList(context, bookId, false, false), chapterId));
    }

    /**
     * Requests a book, then adds it to the shelf at chapterId's position in the book. Any failure (request, server code, missing book)
     * reaches the listener as a non-zero code and a message.
     */
    private void requestBookOnShelf(Context context, int action, HashMap<String, String> params, String chapterId,
            OnAddListener listener) {
        String url = ActionUrl.getUrl(context, action, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0) {
                    listener.onResult(response.getCode(), response.getMsg());
                    return;
                }
                BookInfo info;
                try {
                    info = gson.fromJson(response.getData(), BookInfo.class);
                } catch (JsonParseException e) {
                    listener.onResult(ApiEngine.ERROR_PARSE, e.getMessage());
                    return;
                }
                if (info == null || info.getSiteBookID() <= 0) {
                    listener.onResult(ApiEngine.ERROR_PARSE, "No book in response");
                    return;
                }
                ShelfManager.getInstance().addBook(info, chapterPosition(context, info.getSiteBookID(),
                        YYUtils.str2Int(chapterId)), true, true, true);
                listener.onResult(0, info);
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onResult(code, message);
            }
        }, false);
    }
}
