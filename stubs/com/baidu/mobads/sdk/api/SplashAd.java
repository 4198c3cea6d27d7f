package com.baidu.mobads.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Baidu mobads SDK's splash ad; only the splash "focus" icon registration is
 * called. The stand-in shows no splash, so no focus icon appears and the listener is only kept.
 */
public class SplashAd {

    private static SplashFocusAdListener focusListener;

    public static void registerEnterTransition(Activity activity, int rightMargin, int bottomMargin,
                                               SplashFocusAdListener listener) {
        focusListener = listener;
    }

    /**
     * Events of the focus icon a splash ad leaves on the next page.
     */
    public interface SplashFocusAdListener {

        void onAdIconShow();

        void onAdClose();

        void onAdClick();

        void onLpClosed();
    }
}
