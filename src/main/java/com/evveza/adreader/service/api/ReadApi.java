package com.evveza.adreader.service.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

/**
 * Reader APIs. Listeners are called on the main thread.
 */
public class ReadApi {
    private static final ReadApi INSTANCE = new ReadApi();

    public static ReadApi instance() {
        return INSTANCE;
    }

    /** Fetches the user's reading-task config; the data is a UserReadCfg. */
    public void getUserReadTaskConfig(Context context, ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, ActionUrl.USER_READ_CFG, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, true);
    }

    /**
     * Fetches a book's chapter list; the data is a list of ChapterInfo. callbackOnMain false calls the
     * listener on the network thread, for callers that wait on a background thread.
     */
    public void getChapterList(Context context, String bookId, boolean callbackOnMain,
            ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        String url = ActionUrl.getUrl(context, ActionUrl.CHAPTER_LIST, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, callbackOnMain);
    }

    /** Fetches one chapter with its text; the data holds chapterId, title, index and content. */
    public void getChapter(Context context, String bookId, String chapterId, boolean callbackOnMain,
            ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        String url = ActionUrl.getUrl(context, ActionUrl.CHAPTER_CONTENT, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, callbackOnMain);
    }

    /** Fetches a book's detail (its name, cover and authorship) without putting it on the shelf; the data is a BookInfo. */
    public void getBookDetail(Context context, String bookId, ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        String url = ActionUrl.getUrl(context, ActionUrl.BOOK_DETAIL, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, true);
    }
}
