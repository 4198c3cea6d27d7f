/*
 * Blurs a bitmap off the main thread and sets the result as a view's background.
 * setBlurredBackgroundAsync queues the work on one shared single-thread executor, so blurs run one
 * at a time in the order they were submitted. blurBitmap does the RenderScript blur, and the
 * result is posted to the main looper's handler because the view must be changed on the UI thread.
 * Failures and devices below API 17 end the job without touching the view.
 */
package com.torvalia.ptgapi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import com.torvalia.adsdk.lib.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncBlurHelper {

    private static final String TAG = "AsyncBlurHelper";

    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a new ARGB_8888 bitmap of the same size, or null below API 17, where
     * ScriptIntrinsicBlur is unavailable; the result is written to the output allocation only.
     */
    private static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = null;
            ScriptIntrinsicBlur script = null;
            try {
                rs = RenderScript.create(context);
                // U8_4 matches the four 8-bit channels of the ARGB_8888 output bitmap.
                script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation inputAllocation = Allocation.createFromBitmap(rs, bitmap);
                Allocation outputAllocation = Allocation.createFromBitmap(rs, outputBitmap);
                script.setRadius(radius);
                script.setInput(inputAllocation);
                script.forEach(outputAllocation);
                outputAllocation.copyTo(outputBitmap);
            } finally {
                if (rs != null) {
                    rs.destroy();
                }
                if (script != null) {
                    script.destroy();
                }
            }
            return outputBitmap;
        } else {
            Logger.i(TAG, "RenderScript is not supported on this device.");
            return null;
        }
    }

    public static void setBlurredBackgroundAsync(final View view, final Context context, final Bitmap bitmap) {
        if (bitmap == null) {
            Logger.i(TAG, "Bitmap is null, skipping blur operation.");
            return;
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap blurredBitmap = null;
                try {
                    // 25 is the largest radius ScriptIntrinsicBlur accepts, so this gives the
                    // strongest blur.
                    blurredBitmap = blurBitmap(context, bitmap, 25.0f);
                } catch (Exception e) {
                    Logger.i(TAG, "Error during bitmap blur");
                }

                // Null here means either the device is below API 17 or the blur threw, and in both
                // cases the view keeps its current background.
                if (blurredBitmap == null) {
                    return;
                }

                final Bitmap finalBlurredBitmap = blurredBitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalBlurredBitmap != null) {
                            if (view != null) {
                                view.setBackground(new BitmapDrawable(context.getResources(), finalBlurredBitmap));
                            }
                        } else {
                            Logger.i(TAG, "Blurred bitmap is null, not updating background.");
                        }
                    }
                });
            }
        });
    }
}
