package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Baidu mobads SDK's splash ad: a load answers on the main looper (an error for an
 * empty code id); show puts a text naming the code id into the container and reports its
 * presentation; a click on it is reported and dismisses it. The splash "focus" icon registration
 * only keeps its listener, as no focus icon is shown.
 */
public class SplashAd {

    private static SplashFocusAdListener focusListener;

    private final Context context;
    private final String placeId;
    private final SplashAdListener listener;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashAdListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onAdFailed("empty ad place id");
            } else {
                listener.onADLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("Baidu ad " + placeId);
        view.setOnClickListener(v -> {
            listener.onAdClick();
            container.removeView(v);
            listener.onAdDismissed();
        });
        container.addView(view);
        listener.onAdPresent();
    }

    public String getECPMLevel() {
        return "";
    }

    public void destroy() {
    }

    public static void registerEnterTransition(Activity activity, int rightMargin, int bottomMargin,
                                               SplashFocusAdListener listener) {
        focusListener = listener;
    }

    /**
     * Events of a splash ad.
     */
    public interface SplashAdListener {

        void onADLoaded();

        void onAdFailed(String reason);

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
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
