package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO (heytap) ad SDK's HotSplashAd: building it loads one splash ad for the
 * position id, answered on the main looper (an empty position id fails). showAd puts a full-screen
 * view over the activity showing the position id and a skip button; its show is reported then, a
 * tap on it is a click, skip dismisses it. The stand-in's ads carry no price of their own.
 */
public class HotSplashAd {
    /** Code of the failure answered for a request without a position id. */
    public static final int ERROR_NO_POS_ID = 10400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final IHotSplashListener listener;
    private boolean loaded;
    private boolean destroyed;

    public HotSplashAd(Context context, String posId, IHotSplashListener listener, SplashAdParams params) {
        this.posId = posId;
        this.listener = listener;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(ERROR_NO_POS_ID, "posId is empty");
                return;
            }
            loaded = true;
            listener.onAdReady();
        });
    }

    public int getECPM() {
        return 0;
    }

    public void showAd(Activity activity) {
        if (!loaded || destroyed) {
            listener.onAdFailed(ERROR_NO_POS_ID, "no ad loaded");
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(activity);
        label.setText(posId);
        label.setTextColor(Color.BLACK);
        screen.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        screen.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        screen.setOnClickListener(v -> listener.onAdClick());
        skip.setOnClickListener(v -> {
            root.removeView(screen);
            listener.onAdDismissed();
        });
        root.addView(screen, new FrameLayout.LayoutParams(-1, -1));
        listener.onAdShow("");
    }

    public void destroyAd() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The ad won at price (cents per thousand impressions).
     */
    public void notifyRankWin(int price) {
    }

    /**
     * The ad lost: reason is the SDK's loss code, winner the winning network, price the winning
     * price.
     */
    public void notifyRankLoss(int reason, String winner, int price) {
    }
}
