package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the BeiZi ad SDK's splash ad. loadAd answers on the main looper: an empty placement
 * id fails with onAdFailedToLoad, any other loads. show puts a view naming the placement id and a
 * skip button into the container and reports the exposure; a click on the ad is reported, and the
 * ad closes on skip or when its 5 s have run out. It has no price of its own.
 */
public class SplashAd {
    private static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String placeId;
    private final AdListener listener;
    private final long timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean closed;

    public SplashAd(Context context, View skipView, String placeId, AdListener listener, long timeout) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd(int widthDp, int heightDp) {
        handler.post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onAdFailedToLoad(10001);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
        if (!loaded || closed) {
            return;
        }
        LinearLayout view = new LinearLayout(container.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(container.getContext());
        text.setText("BeiZi splash " + placeId);
        text.setOnClickListener(v -> listener.onAdClicked());
        TextView skip = new TextView(container.getContext());
        skip.setText("skip");
        skip.setOnClickListener(v -> close());
        view.addView(text);
        view.addView(skip);
        container.addView(view);
        listener.onAdShown();
        listener.onAdTick(SHOW_MILLIS);
        handler.postDelayed(this::close, SHOW_MILLIS);
    }

    private void close() {
        if (!closed) {
            closed = true;
            listener.onAdClosed();
        }
    }

    public void cancel(Context context) {
        closed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
