package com.maplehaze.adsdk.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Maplehaze ad SDK's splash ad for one placement id. loadAdOnly answers on the
 * main looper (an empty placement id is an error). showAd puts a view of the set size into the
 * container showing the placement id and a skip button and reports the ad present; a tap on it is
 * a click, skip dismisses it. The stand-in's ads carry no price.
 */
public class SplashAd {
    /** Code of the error answered for a request without a placement id. */
    public static final int ERROR_NO_POS_ID = 100001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashAdListener listener;
    private int width = FrameLayout.LayoutParams.MATCH_PARENT;
    private int height = FrameLayout.LayoutParams.MATCH_PARENT;
    private boolean destroyed;

    public interface SplashAdListener {
        void onADLoaded(long expireTimestamp);

        void onADPresent();

        void onADClicked();

        void onADDismissed();

        void onADTick(long millisUntilFinished);

        void onNoAD();

        void onADError(int errorCode);
    }

    public SplashAd(Context context, String posId, SplashAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** The ad view's size in pixels. */
    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAdOnly() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onADError(ERROR_NO_POS_ID);
                return;
            }
            listener.onADLoaded(0);
        });
    }

    public int getEcpm() {
        return 0;
    }

    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(posId);
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> listener.onADClicked());
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onADDismissed();
        });
        container.addView(view, new FrameLayout.LayoutParams(width, height));
        listener.onADPresent();
    }

    /** The ad won at price (cents per thousand impressions). */
    public void sendWinNotification(int price) {
    }

    /** The ad lost to price; reason is the SDK's loss reason. */
    public void sendLossNotification(int price, int reason) {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
