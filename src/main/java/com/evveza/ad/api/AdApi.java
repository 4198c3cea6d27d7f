package com.evveza.ad.api;

import android.content.Context;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;

import app.ad.core.AppContext;
import app.ad.strategy.model.StrategyConfig;
import app.reader.base.http.ApiClient;
import app.reader.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad layer's requests to the app's server.
 */
public class AdApi {

    private AdApi() {
    }

    /**
     * The full-screen ad strategy ("api/ad/strategy"); the listener hears on the main thread.
     */
    public static void getStrategy(NewApiListener<StrategyConfig> listener) {
        Context context = AppContext.getContext();
        Map<String, String> params = new HashMap<>();
        String url = UrlBuilder.build(context, UrlBuilder.APP_HOST + "api/ad/strategy", params);
        ApiClient.request(context, url, params, true, new YYType<NewApiResponse<StrategyConfig>>() {
        }.getType(), listener);
    }
}
