package app.main.sdk.ad.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ad.nativead.AbstractNativeAd;
import ad.response.AdAdapter;
import ad.response.AdBean;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.request.AdRequestParams;
import app.main.sdk.ad.bridge.BridgeSlot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The ad layer's HTTP client for the ad servers it asks itself (API sources) and for their tracking calls. Every
 * answer reaches its callback on the main thread.
 * <p>
 * Failure codes: the HTTP status for a non-2xx answer, {@link #ERROR_NETWORK} when the request could not be made
 * or read, {@link #ERROR_PARSE} when the body is not the source's JSON, the source's own code when it refuses,
 * and {@link #ERROR_NO_AD} when it answers without an ad.
 */
public class AdHttp {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;
    public static final int ERROR_NO_AD = -100812;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The raw answer of a GET or POST. */
    public interface ResponseCallback {
        void onSuccess(ResponseBody body);

        void onFailure(int code, String msg);
    }

    /** The ads a source's answer holds, each wrapped in the load's result class, or the reason there are none. */
    public interface HttpCallback<R, P> {
        void onError(P dataProcess, int code, String message);

        void onSuccess(List<R> list);
    }

    public static void get(Context context, String url, Map<String, String> headers, ResponseCallback callback) {
        send(new Request.Builder().url(url).get(), headers, callback);
    }

    public static void post(Context context, String url, Map<String, String> headers, RequestBody body,
            ResponseCallback callback) {
        send(new Request.Builder().url(url).post(body), headers, callback);
    }

    public static FormBody buildFormBody(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form.build();
    }

    /** A JSON request body. */
    public static RequestBody createBody(String json) {
        return RequestBody.create(json, JSON);
    }

    public static byte[] gzip(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A JSON request body of bytes already encoded (gzip), to go with a Content-Encoding header. */
    public static RequestBody toRequestBody(byte[] bytes) {
        return RequestBody.create(bytes, JSON);
    }

    /**
     * Posts body to url and reads the answer with a new adapterClass: when it succeeds, each ad it holds becomes a
     * new adClass bound to the answer, the ad, the request and requestId, wrapped in a new resultClass.
     */
    public static <R extends BaseFeedAdResponse, P extends AdAdapter> void request(Context context, String url, Map<String, String> headers,
            RequestBody body, Class<P> adapterClass, Class<? extends AbstractNativeAd> adClass, Class<R> resultClass,
            String requestId, AdRequestParams apiSlot, BridgeSlot bridgeSlot, HttpCallback<R, P> callback) {
        post(context, url, headers, body, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                P adapter;
                List<R> results = new ArrayList<>();
                try {
                    adapter = adapterClass.getDeclaredConstructor().newInstance();
                    adapter.bean = (AdBean) gson.fromJson(responseBody.string(), adapter.getBeanClass());
                    if (adapter.bean == null) {
                        callback.onError(adapter, ERROR_PARSE, "empty answer");
                        return;
                    }
                    if (!adapter.isSuccess()) {
                        callback.onError(adapter, adapter.getCode(), adapter.getReason());
                        return;
                    }
                    List<?> ads = adapter.getAds();
                    if (ads == null || ads.isEmpty()) {
                        callback.onError(adapter, ERROR_NO_AD, "no ad");
                        return;
                    }
                    for (Object ad : ads) {
                        AbstractNativeAd nativeAd = adClass.getDeclaredConstructor().newInstance();
                        nativeAd.bindData(adapter.bean, ad, apiSlot, bridgeSlot, requestId, headers);
                        R result = resultClass.getDeclaredConstructor().newInstance();
                        result.setNativeAd(nativeAd);
                        results.add(result);
                    }
                } catch (IOException | JsonParseException e) {
                    callback.onError(null, ERROR_PARSE, String.valueOf(e.getMessage()));
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                callback.onSuccess(results);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onError(null, code, msg);
            }
        });
    }

    private static void send(Request.Builder builder, Map<String, String> headers, ResponseCallback callback) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        String message = response.message();
                        mainHandler.post(() -> callback.onFailure(code, message));
                        return;
                    }
                    // Read here, off the main thread; the callback gets the bytes already read.
                    ResponseBody read = ResponseBody.create(body != null ? body.bytes() : new byte[0],
                            body != null ? body.contentType() : null);
                    mainHandler.post(() -> callback.onSuccess(read));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(ERROR_NETWORK, String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
