package com.evveza.adreader.service.api.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's API requests with OkHttp and parses the answer as an {@link ApiResponse} whose data stays a
 * {@link JsonElement}.
 * <p>
 * Failure codes: the HTTP status for a non-2xx answer, {@link #ERROR_NETWORK} when the request could not be
 * made or read, {@link #ERROR_PARSE} when the body is empty or not the JSON envelope.
 */
public class ApiEngine {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;

    private static final Type RESPONSE_TYPE = new TypeToken<ApiResponse<JsonElement>>() {}.getType();
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts params as a form to url, the request tagged with tag.
     *
     * @param callbackOnMain true to call the listener on the main thread, false to call it on the network thread
     */
    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params,
            ApiListener<JsonElement> listener, boolean callbackOnMain) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(listener, ERROR_NETWORK, String.valueOf(e.getMessage()), callbackOnMain);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ApiResponse<JsonElement> result;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        deliverFailure(listener, response.code(), response.message(), callbackOnMain);
                        return;
                    }
                    result = gson.fromJson(body != null ? body.string() : "", RESPONSE_TYPE);
                } catch (IOException e) {
                    deliverFailure(listener, ERROR_NETWORK, String.valueOf(e.getMessage()), callbackOnMain);
                    return;
                } catch (JsonParseException e) {
                    deliverFailure(listener, ERROR_PARSE, String.valueOf(e.getMessage()), callbackOnMain);
                    return;
                }
                if (result == null) {
                    deliverFailure(listener, ERROR_PARSE, "Empty response", callbackOnMain);
                    return;
                }
                deliver(() -> listener.onResponse(result), callbackOnMain);
            }
        });
    }

    private static void deliverFailure(ApiListener<JsonElement> listener, int code, String message,
            boolean callbackOnMain) {
        deliver(() -> listener.onFailure(code, message), callbackOnMain);
    }

    private static void deliver(Runnable runnable, boolean callbackOnMain) {
        if (!callbackOnMain) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }
}
