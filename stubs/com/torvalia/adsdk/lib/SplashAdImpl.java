package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;

/**
 * Stand-in for the ptg ad SDK's loaded splash ad. showAd puts a view of the slot's accepted size
 * (dp) into the container showing the ptg slot id and a skip button and reports the show; a tap
 * on it is a click, skip is a skip. The stand-in's ads carry no price.
 */
final class SplashAdImpl implements PtgSplashAd {
    private final Activity activity;
    private final AdSlot slot;
    private final Ad advertData = new Ad();
    private AdInteractionListener listener;
    private boolean destroyed;

    SplashAdImpl(Activity activity, AdSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAd(ViewGroup container) {
        if (destroyed || listener == null) {
            return;
        }
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(activity);
        label.setText(slot.getPtgSlotId());
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> listener.onAdClicked());
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdSkip();
        });
        container.addView(view, new FrameLayout.LayoutParams(px(slot.getExpressViewWidth()), px(slot.getExpressViewHeight())));
        listener.onAdShow();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public Ad getAdvertData() {
        return advertData;
    }

    private int px(float dp) {
        return dp <= 0 ? FrameLayout.LayoutParams.MATCH_PARENT
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
