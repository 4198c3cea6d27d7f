package com.evveza.adreader.service.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

/**
 * Rank page APIs. Listeners are called on the main thread.
 */
public class RankApi {
    private static final RankApi INSTANCE = new RankApi();

    public static RankApi instance() {
        return INSTANCE;
    }

    /**
     * Fetches the rank lists of a classify, for the navigation entry the page was opened from; the data is a
     * list of BookStoreRank, each with its books.
     */
    public void getRankList(Context context, int classifyId, int navType, int navId,
            ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classifyId", String.valueOf(classifyId));
        params.put("navType", String.valueOf(navType));
        params.put("navId", String.valueOf(navId));
        String url = ActionUrl.getUrl(context, ActionUrl.RANK_LIST, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, true);
    }
}
