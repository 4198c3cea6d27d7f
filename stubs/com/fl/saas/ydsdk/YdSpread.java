package com.fl.saas.ydsdk;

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

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadEventListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's YdSpread: the splash request for one key, built
 * with its Builder. requestSpread answers the load listener on the main looper (an empty key
 * fails) with an ad that shows, in the container it is given, a view naming the key with a skip
 * button; the display is reported then, a tap on the view is a click, skip closes it. The request
 * is told the outcome of its ad's bid and released with it. The stand-in's ads carry no price.
 */
public class YdSpread {
    /** Code of the failure answered for a request without a key. */
    public static final int ERROR_NO_KEY = 6001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String key;
    private final SpreadLoadEventListener loadListener;
    private final AdViewSpreadListener spreadListener;
    private boolean destroyed;

    private YdSpread(Builder builder) {
        context = builder.context;
        key = builder.key;
        loadListener = builder.loadListener;
        spreadListener = builder.spreadListener;
    }

    public void requestSpread() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                loadListener.onLoadFailed(new YdError(ERROR_NO_KEY, "key is empty"));
                return;
            }
            loadListener.onADLoaded(new LoadedAd());
        });
    }

    /**
     * The bid outcome: won or lost, at price (cents per thousand impressions); the last argument is
     * the SDK's reason code.
     */
    public void biddingResultUpload(boolean win, int price, int reason) {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private class LoadedAd implements SpreadLoadListener.SpreadAd {
        @Override
        public void show(Activity activity, ViewGroup container) {
            show(container);
        }

        @Override
        public void show(ViewGroup container) {
            if (destroyed) {
                spreadListener.onAdFailed(new YdError(ERROR_NO_KEY, "destroyed"));
                return;
            }
            FrameLayout view = new FrameLayout(container.getContext());
            view.setBackgroundColor(Color.WHITE);
            TextView label = new TextView(container.getContext());
            label.setText(key);
            label.setTextColor(Color.BLACK);
            view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView skip = new TextView(container.getContext());
            skip.setText("Skip");
            skip.setTextColor(Color.BLACK);
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> spreadListener.onAdClick(""));
            skip.setOnClickListener(v -> {
                container.removeView(view);
                spreadListener.onAdClose();
            });
            container.addView(view, new FrameLayout.LayoutParams(-1, -1));
            spreadListener.onAdDisplay();
        }

        @Override
        public int getEcpm() {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private String key;
        private SpreadLoadEventListener loadListener;
        private AdViewSpreadListener spreadListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadEventListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener spreadListener) {
            this.spreadListener = spreadListener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
