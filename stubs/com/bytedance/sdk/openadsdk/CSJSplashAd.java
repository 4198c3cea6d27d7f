package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Pangle (bytedance) ad SDK's loaded splash ad. Its splash view shows the code id
 * and a skip button; once the view is in a window the show is reported, a tap on it is a click, and
 * skip closes it (close type 1). The stand-in's ads carry no price and offer no click-eye window.
 */
public class CSJSplashAd {
    private final Context context;
    private final AdSlot slot;
    private SplashAdListener listener;
    private View splashView;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    /** The ad's price (cents per thousand impressions). */
    public double getPrice() {
        return 0;
    }

    public View getSplashView() {
        if (splashView != null) {
            return splashView;
        }
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(slot.getCodeId());
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null && !closed) {
                listener.onSplashAdClick(this);
            }
        });
        skip.setOnClickListener(v -> {
            if (listener != null && !closed) {
                closed = true;
                listener.onSplashAdClose(this, 1);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        splashView = view;
        return view;
    }

    /** The ad won at price. */
    public void win(double price) {
    }

    /** The ad lost at price; reason is the loss code, winBidder the winner's network. */
    public void loss(double price, String reason, String winBidder) {
    }
}
