package com.evveza.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class YYHandler {

    private static volatile YYHandler instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The shared main-thread handler the ad layer posts to.
     */
    public final Handler weakHandler = new Handler(Looper.getMainLooper());

    private YYHandler() {
    }

    public static YYHandler getInstance() {
        if (instance == null) {
            synchronized (YYHandler.class) {
                if (instance == null) {
                    instance = new YYHandler();
                }
            }
        }
        return instance;
    }

    /** Like Activity.runOnUiThread: runs at once on the main thread, otherwise posts there. */
    public void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Runs on the main thread after delayMillis. */
    public void runOnUiDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
