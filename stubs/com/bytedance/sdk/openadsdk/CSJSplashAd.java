package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;

/**
 * Stand-in for the Pangle (bytedance) ad SDK's loaded splash ad. Its splash view shows the code id
 * and a skip button; once the view is in a window the show is reported, a tap on it is a click, and
 * skip closes it (close type 1). The stand-in's own ads carry no price and offer no click-eye
 * window. An ad a custom network filled (mediated) is the adapter's: its splash view is a container
 * the adapter shows its ad in once it is in a window, at the price the adapter reported, and it
 * hears the bid outcome.
 */
public class CSJSplashAd {
    private final Context context;
    private final AdSlot slot;
    private SplashAdListener listener;
    private View splashView;
    private boolean shown;
    private boolean closed;
    private final MediationCustomSplashLoader adapter;
    private final double price;

    CSJSplashAd(Context context, AdSlot slot) {
        this(context, slot, null, 0);
    }

    CSJSplashAd(Context context, AdSlot slot, MediationCustomSplashLoader adapter, double price) {
        this.context = context;
        this.slot = slot;
        this.adapter = adapter;
        this.price = price;
    }

    /** The mediated ad's show, click and dismiss, as its adapter reported them. */
    void report(String event) {
        if (listener == null) {
            return;
        }
        if ("show".equals(event)) {
            listener.onSplashAdShow(this);
        } else if ("click".equals(event)) {
            listener.onSplashAdClick(this);
        } else if ("dismiss".equals(event) && !closed) {
            closed = true;
            listener.onSplashAdClose(this, 1);
        }
    }

    private View mediatedView() {
        FrameLayout container = new FrameLayout(context);
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    adapter.showAd(container);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        splashView = container;
        return container;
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
        return price;
    }

    public View getSplashView() {
        if (splashView != null) {
            return splashView;
        }
        if (adapter != null) {
            return mediatedView();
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
                // Reported once the host's attach has run, as a listener may be set just after it.
                v.post(() -> {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onSplashAdShow(CSJSplashAd.this);
                    }
                });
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
        if (adapter != null) {
            adapter.receiveBidResult(true, price, 0, null);
        }
    }

    /** The ad lost at price; reason is the loss code, winBidder the winner's network. */
    public void loss(double price, String reason, String winBidder) {
        if (adapter != null) {
            adapter.receiveBidResult(false, price, 1, null);
        }
    }
}
