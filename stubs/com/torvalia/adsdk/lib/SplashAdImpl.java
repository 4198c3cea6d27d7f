package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.interf.BaseAdvert;
import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.lifecycle.Lifecycle;
import com.torvalia.adsdk.lib.model.AdSlot;

import java.util.Arrays;

/**
 * Stand-in for the ptg ad SDK's loaded splash ad over the api layer's ad the load task built.
 * showAd puts a view of the slot's accepted size (dp) into the container showing the ad's title and
 * a skip button; the api ad wires a tap on it (the SDK's click action, then a click) and reports the
 * show once the view is on screen; skip is a skip. Then CallManager's control views apply the ad's
 * click enhancement (full-view click, hot area, shake), whose clicks record their click type in the
 * slot and click the ad through its title. The stand-in's ads carry no price.
 */
final class SplashAdImpl implements PtgSplashAd, BaseAdvert {
    private final Activity activity;
    private final AdSlot slot;
    private final PtgFeedAd ad;
    private final Ad advertData;
    private AdInteractionListener listener;
    private boolean destroyed;
    private boolean shown;
    private View view;

    SplashAdImpl(Activity activity, AdSlot slot, PtgFeedAd ad, Ad advertData) {
        this.activity = activity;
        this.slot = slot;
        this.ad = ad;
        this.advertData = advertData;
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
        this.view = view;
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(activity);
        label.setText(ad.getTitle());
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdSkip();
        });
        TextView hotArea = new TextView(activity);
        hotArea.setText("Details");
        hotArea.setVisibility(View.GONE);
        view.addView(hotArea, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        LinearLayout shakeArea = new LinearLayout(activity);
        shakeArea.setVisibility(View.GONE);
        view.addView(shakeArea, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        container.addView(view, new FrameLayout.LayoutParams(px(slot.getExpressViewWidth()), px(slot.getExpressViewHeight())));
        ad.registerViewForInteraction(view, Arrays.asList(view, label), new PtgNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clicked, PtgNativeAd clickedAd) {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(PtgNativeAd shownAd) {
                // The api ad reports each time the view comes on screen; the splash shows once.
                if (!shown) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        });
        CallManager.callShowControlView(activity, this, advertData, view, hotArea, shakeArea, (clicked, ct) -> {
            slot.setCt(ct);
            label.performClick();
        });
    }

    @Override
    public boolean isAppInBackground() {
        return Lifecycle.isBackgroundProcess(activity);
    }

    @Override
    public boolean isAtyInBackground() {
        return view == null || view.getWindowVisibility() != View.VISIBLE;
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
