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
}
