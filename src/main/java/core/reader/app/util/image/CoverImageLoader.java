package core.reader.app.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import core.reader.app.util.JumpHelper;
import core.reader.app.util.screen.ScreenHelper;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads book covers (and other pictures) from their URLs into ImageViews. The picture is fetched and
 * decoded on a background thread and set on the main thread; until then, and for an empty URL or a
 * failed load, the view shows a blank placeholder. Decoded pictures are kept in a small memory cache.
 * When a view is asked for another URL before its load ends, only the last URL is shown.
 */
public final class CoverImageLoader {
    private static final String TAG = "CoverImageLoader";
    private static final int PLACEHOLDER_COLOR = 0xFFF2F2F2;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /** Decoded pictures by URL, up to an eighth of the heap. */
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** The URL each view waits for; used on the main thread only. */
    private static final WeakHashMap<ImageView, String> pending = new WeakHashMap<>();

    private CoverImageLoader() {
    }

    /**
     * Shows the picture at url in view, its corners rounded by radiusDp (0 for square corners).
     * Call on the main thread.
     */
    public static void load(ImageView view, String url, int radiusDp) {
        clipCorners(view, JumpHelper.dp2px(radiusDp));
        if (TextUtils.isEmpty(url)) {
            pending.remove(view);
            view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            pending.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        pending.put(view, url);
        view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        int maxWidth = ScreenHelper.get().getDisplayMetrics().widthPixels;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                Bitmap bitmap = download(url, maxWidth);
                YYHandler.getInstance().runOnUi(() -> {
                    if (bitmap != null) {
                        cache.put(url, bitmap);
                    }
                    if (url.equals(pending.get(view))) {
                        pending.remove(view);
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static void clipCorners(ImageView view, int radiusPx) {
        if (radiusPx <= 0) {
            view.setClipToOutline(false);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Fetches and decodes the picture, shrunk by powers of two to at most maxWidth pixels wide; null
     * when it cannot be had.
     */
    private static Bitmap download(String url, int maxWidth) {
        byte[] bytes;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                YYLog.logE(TAG, "Cover " + url + " answered " + response.code());
                return null;
            }
            bytes = body.bytes();
        } catch (Exception e) {
            YYLog.logE(TAG, "Cover " + url + " failed: " + e.getMessage());
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while (maxWidth > 0 && options.outWidth / sample > maxWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
