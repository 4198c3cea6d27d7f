package com.evveza.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lrz.coroutine.Dispatcher;

import core.common.task.run.Scheduler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Loads network images into ImageViews: the placeholder shows at once, the image is fetched and
 * decoded on the IO dispatcher and set on the view's thread, unless the view was given another url
 * meanwhile. A failed load leaves the placeholder.
 */
public final class YYImageUtil {

    private YYImageUtil() {
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        load(url, imageView, placeholder, false);
    }

    /**
     * Loads the image over what the view shows now (no placeholder).
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, imageView, 0, false);
    }

    /**
     * Like loadImage, but an animated GIF plays.
     */
    public static void loadResGifImage(Context context, String url, ImageView imageView, int placeholder) {
        load(url, imageView, placeholder, true);
    }

    private static void load(String url, ImageView imageView, int placeholder, boolean gif) {
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        imageView.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        Scheduler.run(Dispatcher.IO, () -> {
            Drawable drawable = null;
            Bitmap bitmap = null;
            try {
                byte[] bytes = fetch(url);
                if (gif) {
                    drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                } else {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception ignored) {
                return;
            }
            Drawable image = drawable;
            Bitmap bmp = bitmap;
            imageView.post(() -> {
                if (!url.equals(imageView.getTag())) {
                    return;
                }
                if (image != null) {
                    imageView.setImageDrawable(image);
                    if (image instanceof AnimatedImageDrawable) {
                        ((AnimatedImageDrawable) image).start();
                    }
                } else if (bmp != null) {
                    imageView.setImageBitmap(bmp);
                }
            });
        });
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
