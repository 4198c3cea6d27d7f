package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the BeiZi ad SDK's splash ad for one ad unit id. loadAd answers on the main looper
 * (an empty unit id fails). show puts a view of the loaded size (dp) into the container showing the
 * unit id and a skip button and reports it shown; a tap on it is a click, skip closes it. The
 * stand-in's ads carry no price.
 */
public class SplashAd {
    /** Code of the failure answered for a request without an ad unit id. */
    public static final int ERROR_NO_UNIT_ID = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private final AdListener listener;
    private float widthDp;
    private float heightDp;
    private boolean canceled;

    public SplashAd(Context context, View skipView, String unitId, AdListener listener, long timeout) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        handler.post(() -> {
            if (canceled) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                listener.onAdFailedToLoad(ERROR_NO_UNIT_ID);
                return;
            }
            listener.onAdLoaded();
        });
    }

    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(unitId);
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> listener.onAdClicked());
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdClosed();
        });
        container.addView(view, new FrameLayout.LayoutParams(px(widthDp), px(heightDp)));
        listener.onAdShown();
    }

    public void cancel(Context context) {
        canceled = true;
        handler.removeCallbacksAndMessages(null);
    }

    private int px(float dp) {
        return dp <= 0 ? FrameLayout.LayoutParams.MATCH_PARENT
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
