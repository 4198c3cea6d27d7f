package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.google.gson.JsonElement;

import java.util.HashMap;

/**
 * Book store APIs. The {@link ApiListener}s are called on the main thread.
 */
public class StoreApi {
    private static final StoreApi INSTANCE = new StoreApi();

    public static StoreApi instance() {
        return INSTANCE;
    }

    /**
     * Fetches one page (1 the first) of the store's channel and classify (0 the default of each). The data is
     * {"isLast": bool, "banner": {"imageUrl", "jumpUrl"} or absent, "list": [BookStoreTopic...]}: the page's
     * modules in page order.
     */
    public void getStorePage(Context context, int channelId, int classifyId, int page,
            ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelId", String.valueOf(channelId));
        params.put("classifyId", String.valueOf(classifyId));
        params.put("page", String.valueOf(page));
        String url = ActionUrl.getUrl(context, ActionUrl.STORE_PAGE, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, listener, true);
    }
}
