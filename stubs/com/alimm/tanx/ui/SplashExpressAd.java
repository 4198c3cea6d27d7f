package com.alimm.tanx.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's loaded splash ad for a pid. Its view shows the pid and
 * a skip button; once the view is in a window the ad reports it rendered and shown, a tap on it is
 * a click, skip closes it and five seconds after the show it finishes. It bids nothing.
 */
final class SplashExpressAd implements ITanxSplashExpressAd {
    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String pid;
    private final BidInfo bidInfo = new BidInfo(0, "", "", null);
    private TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
    private OnSplashAdListener listener;
    private View view;
    private boolean ended;

    SplashExpressAd(Context context, String pid) {
        this.context = context;
        this.pid = pid;
    }

    @Override
    public BidInfo getBidInfo() {
        return bidInfo;
    }

    @Override
    public TanxBiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    @Override
    public void setBiddingResult(TanxBiddingInfo biddingInfo) {
        this.biddingInfo = biddingInfo;
    }

    @Override
    public void setOnSplashAdListener(OnSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public View getAdView() {
        if (view != null) {
            return view;
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(pid);
        label.setTextColor(Color.BLACK);
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        root.setOnClickListener(v -> {
            if (listener != null && !ended) {
                listener.onAdClicked();
            }
        });
        skip.setOnClickListener(v -> {
            if (end()) {
                listener.onAdClosed();
            }
        });
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The app sets its listener right after adding the view; the show follows on the looper.
                handler.post(() -> {
                    if (listener == null || ended) {
                        return;
                    }
                    listener.onAdRender(SplashExpressAd.this);
                    listener.onAdShow();
                    handler.postDelayed(() -> {
                        if (end()) {
                            listener.onAdFinish();
                        }
                    }, SHOW_MILLIS);
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = root;
        return root;
    }

    private boolean end() {
        if (ended || listener == null) {
            return false;
        }
        ended = true;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
