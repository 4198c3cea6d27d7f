package app.reader.base.http;

import android.content.Context;

import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.http.base.NewApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Requests of the reader's ad parts: posts the params as a form (ApiEngine) and reads the answer
 * as the envelope type given, e.g. ApiResponse<SignData>.
 */
public final class ApiClient {
    private static final Gson gson = new Gson();

    private ApiClient() {
    }

    /**
     * @param callbackOnMain true to call the listener on the main thread
     */
    public static <T> void request(Context context, String url, Map<String, String> params, boolean callbackOnMain,
            Type responseType, NewApiListener<T> listener) {
        ApiEngine.postFormASyncWithTag(url, url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0) {
                    listener.onFailure(response.getCode(), response.getMsg());
                    return;
                }
                ApiResponse<T> typed;
                try {
                    typed = gson.fromJson(gson.toJsonTree(response), responseType);
                } catch (JsonParseException e) {
                    listener.onFailure(ApiEngine.ERROR_PARSE, String.valueOf(e.getMessage()));
                    return;
                }
                listener.onSuccess(typed.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure(code, message);
            }
        }, callbackOnMain);
    }
}
