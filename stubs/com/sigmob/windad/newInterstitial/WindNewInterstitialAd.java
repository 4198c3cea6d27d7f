package com.sigmob.windad.newInterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Sigmob ad SDK's interstitial ad. loadAd answers on the main looper: an empty
 * placement id fails with onInterstitialAdLoadError, any other loads an ad priced at the request's
 * bid floor. show opens a dialog naming the placement id over the activity in front (see WindAds): show when it opens, a click on its text, close on its close button.
 */
public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private int bidFloor;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialAdLoadError(new WindAdError(600100, "empty placement id"), placementId);
                return;
            }
            loaded = true;
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public String getEcpm() {
        return String.valueOf(bidFloor);
    }

    public void show(HashMap<String, String> options) {
        String placementId = request.getPlacementId();
        Activity host = WindAds.sharedAds().getTopActivity();
        if (!loaded || destroyed || dialog != null || host == null) {
            listener.onInterstitialAdShowError(new WindAdError(600200, "ad not ready"), placementId);
            return;
        }
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(host);
        text.setText("Sigmob interstitial " + placementId);
        text.setOnClickListener(v -> listener.onInterstitialAdClicked(placementId));
        Button close = new Button(host);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onInterstitialAdClosed(placementId);
        });
        root.addView(text);
        root.addView(close);
        dialog = new Dialog(host);
        dialog.setContentView(root);
        dialog.show();
        listener.onInterstitialAdShow(placementId);
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
