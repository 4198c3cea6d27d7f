package core.reader.app.source;

import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dialog sources' requests to the app's server. A source's submitter runs off the main thread, so it waits for
 * the answer here.
 */
final class SourceRequests {
    private static final String TAG = "DialogSources";
    private static final long TIMEOUT_SECONDS = 20;

    private SourceRequests() {
    }

    /**
     * Posts params to url and waits for the answer's data: null when the request fails, times out, or the server
     * answers a non-zero code.
     */
    static JsonElement fetch(String url, Map<String, String> params) {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<JsonElement> data = new AtomicReference<>();
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() == 0) {
                    data.set(response.getData());
                }
                done.countDown();
            }

            @Override
            public void onFailure(int code, String message) {
                done.countDown();
            }
        }, false);
        try {
            done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return data.get();
    }
}
