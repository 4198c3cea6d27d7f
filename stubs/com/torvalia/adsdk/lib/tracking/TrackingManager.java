package com.torvalia.adsdk.lib.tracking;

import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.utils.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the ptg ad SDK's TrackingManager: sends an ad response's tracking urls with plain
 * GET requests (okhttp, in the background); failures are only logged.
 */
public class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();
    private final OkHttpClient client = new OkHttpClient();

    public static TrackingManager get() {
        return INSTANCE;
    }

    /** Sends the response's impression urls. */
    public void doTrackImp(AdObject adObject) {
        if (adObject == null) {
            return;
        }
        send(adObject.getImp_urls());
    }

    private void send(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            final Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                Logger.e("tracking url refused: " + url);
                continue;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("tracking failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
