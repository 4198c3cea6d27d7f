package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Stand-in for the evvitra ad SDK's interstitial ad. loadAd answers on the main looper: an empty
 * slot id fails, any other loads (the stand-in's ads carry no price, 0). The ad renders once it is
 * told it won its bid (notifyWinPrice); showAd opens a dialog naming the slot id over the
 * activity: exposure when it opens, a click on its text, close on its close button.
 */
public class EvvitraInterstitialAd {
    public static final int ERROR_NO_SLOT = 40001;
    public static final int ERROR_NOT_LOADED = 40002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EvvitraSlotConfig config;
    private EvvitraInterstitialListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public EvvitraInterstitialAd(Activity activity, EvvitraSlotConfig config) {
        this.config = config;
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(config.slotId)) {
                listener.onAdLoadFailure(new EvvitraAdError(ERROR_NO_SLOT, "empty slot id"));
                return;
            }
            loaded = true;
            listener.onAdLoadSuccess(0);
        });
    }

    public void notifyWinPrice(int price, EvvitraBidderSource source) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (!loaded) {
                listener.onAdRenderFailure(new EvvitraAdError(ERROR_NOT_LOADED, "not loaded"));
                return;
            }
            listener.onAdRenderSuccess();
        });
    }

    public void showAd(Activity activity) {
        if (!loaded || destroyed || dialog != null) {
            listener.onAdShowFailure(new EvvitraAdError(ERROR_NOT_LOADED, "not ready"));
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Evvitra interstitial " + config.slotId);
        text.setOnClickListener(v -> listener.onAdClick());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClose();
        });
        root.addView(text);
        root.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
        listener.onAdExposure();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
