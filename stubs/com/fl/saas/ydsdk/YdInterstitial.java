package com.fl.saas.ydsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's YdInterstitial, built with its Builder.
 * requestInterstitial answers on the main looper: an empty key fails, any other makes the ad
 * ready. show opens a dialog naming the key over the activity: display when it opens, a click on
 * its text, close on its close button. The stand-in's ads carry no price.
 */
public class YdInterstitial {
    /** Code of the failure answered for a request without a key. */
    public static final int ERROR_NO_KEY = 6001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String key;
    private final AdViewInterstitialListener listener;
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    private YdInterstitial(Builder builder) {
        key = builder.key;
        listener = builder.listener;
    }

    public void requestInterstitial() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                listener.onAdFailed(new YdError(ERROR_NO_KEY, "key is empty"));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready && !destroyed && dialog == null;
    }

    public void show(Activity activity) {
        if (!isReady()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Ruhai interstitial " + key);
        text.setOnClickListener(v -> listener.onAdClick(""));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClosed();
        });
        root.addView(text);
        root.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
        listener.onAdDisplay();
    }

    public int getECPM() {
        return 0;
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private String key;
        private int width;
        private int height;
        private AdViewInterstitialListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
