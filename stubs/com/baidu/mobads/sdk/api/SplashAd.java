package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu mobads SDK's splash ad: a load answers on the main looper (an error for an
 * empty code id); show puts a text naming the code id and a skip button into the container and
 * reports its presentation; a click on the text is reported and dismisses it, skip dismisses it.
 * The splash "focus" icon registration only keeps its listener, as no focus icon is shown.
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
        FrameLayout view = new FrameLayout(container.getContext());
        TextView label = new TextView(container.getContext());
        label.setText("Baidu ad " + placeId);
        label.setOnClickListener(v -> {
            listener.onAdClick();
            container.removeView(view);
            listener.onAdDismissed();
        });
        view.addView(label);
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdDismissed();
        });
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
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
