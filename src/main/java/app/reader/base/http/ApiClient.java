package app.reader.base.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Posts a request to a full address (built with UrlBuilder) over ApiEngine and parses the envelope
 * into the caller's type, a NewApiResponse of its bean.
 */
public class ApiClient {
    private static final Gson gson = new Gson();

    private ApiClient() {
    }

    /**
     * @param callbackOnMain true to call the listener on the main thread, false on the network thread
     * @param type           the envelope's type, e.g. {@code new YYType<NewApiResponse<Bean>>() {}.getType()}
     */
    public static <T> void request(Context context, String url, Map<String, String> params, boolean callbackOnMain,
            Type type, NewApiListener<T> listener) {
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0) {
                    listener.onFailure(response.getCode(), response.getMsg());
                    return;
                }
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", response.getCode());
                envelope.addProperty("msg", response.getMsg());
                envelope.add("data", response.getData());
                NewApiResponse<T> parsed;
                try {
                    parsed = gson.fromJson(envelope, type);
                } catch (JsonParseException e) {
                    listener.onFailure(ApiEngine.ERROR_PARSE, e.getMessage());
                    return;
                }
                listener.onSuccess(parsed.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure(code, message);
            }
        }, callbackOnMain);
    }
}
