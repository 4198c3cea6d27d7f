package com.bririvan.sdk.platform;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

/**
 * Stand-in for the DM (Domob) ad SDK's loaded splash template ad. startRender answers the load's
 * listener on the main looper; showSplashAd puts a view of the template size (dp) into the
 * container showing the code id and a skip button, and reports the show on the main looper; a tap
 * on it is a click, skip closes it. The stand-in's ads carry no price.
 */
final class SplashTemplateAd implements DMTemplateAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DMAdConfig config;
    private final DMSplashAdListener loadListener;
    private SplashAdListener listener;
    private boolean ready;
    private boolean destroyed;

    SplashTemplateAd(DMAdConfig config, DMSplashAdListener loadListener) {
        this.config = config;
        this.loadListener = loadListener;
    }

    @Override
    public void startRender() {
        MAIN.post(() -> {
            if (!destroyed) {
                ready = true;
                loadListener.onRenderSuccess(this);
            }
        });
    }

    @Override
    public void showSplashAd(ViewGroup container) {
        if (!ready || destroyed) {
            return;
        }
        FrameLayout view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(container.getContext());
        label.setText(config.codeId);
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        skip.setOnClickListener(v -> {
            container.removeView(view);
            if (listener != null) {
                listener.onAdClose(1);
            }
        });
        container.addView(view, new FrameLayout.LayoutParams(px(container, config.templateWidth), px(container, config.templateHeight)));
        MAIN.post(() -> {
            if (listener != null && !destroyed) {
                listener.onAdShow();
            }
        });
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void biddingSuccess(long price) {
    }

    @Override
    public void biddingFailed(long price, int reason) {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public long getBidPrice() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return ready && !destroyed;
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
    }

    private static int px(ViewGroup container, float dp) {
        return dp <= 0 ? FrameLayout.LayoutParams.MATCH_PARENT
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, container.getResources().getDisplayMetrics());
    }
}
