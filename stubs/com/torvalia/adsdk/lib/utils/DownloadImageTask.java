package com.torvalia.adsdk.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the ptg ad SDK's DownloadImageTask: loads an image over HTTP (okhttp) on a background
 * thread and hands it, on the main looper, to an ImageView or a Callback. A body that does not decode
 * gives onLoad(null). The result is dropped when the context is an Activity that is finishing.
 */
public class DownloadImageTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final ImageView imageView;
    private final Callback callback;

    public DownloadImageTask(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        this.callback = null;
    }

    public DownloadImageTask(Context context, Callback callback) {
        this.context = context;
        this.imageView = null;
        this.callback = callback;
    }

    /** Loads the first url. */
    public void start(String... urls) {
        final String url = (urls == null || urls.length == 0) ? null : urls[0];
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(url)) {
                        throw new IllegalArgumentException("empty image url");
                    }
                    Bitmap bitmap;
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                    deliver(bitmap, null);
                } catch (Exception e) {
                    deliver(null, e);
                }
            }
        });
    }

    private void deliver(final Bitmap bitmap, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                if (callback != null) {
                    if (error != null) {
                        callback.onError(error);
                    } else {
                        callback.onLoad(bitmap);
                    }
                } else if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public interface Callback {
        void onLoad(Bitmap bitmap);

        void onError(Exception error);
    }
}
