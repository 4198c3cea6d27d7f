package com.bririvan.sdk.platform;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

/**
 * Stand-in for the DM (Domob) ad SDK's loaded interstitial template ad: startRender reports the
 * render on the main looper; showInteractionAd opens a dialog naming the code id over the
 * activity: show when it opens, a click on its text, close on its close button (and on a click
 * when the request asked the click to close it). The stand-in's ads carry no price.
 */
final class InteractionTemplateAd implements DMTemplateAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DMAdConfig config;
    private AdInteractionListener listener;
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    InteractionTemplateAd(DMAdConfig config) {
        this.config = config;
    }

    @Override
    public void setTemplateAdListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void startRender() {
        MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            ready = true;
            listener.onRenderSuccess();
        });
    }

    @Override
    public void showInteractionAd(Activity activity) {
        if (!isReady()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("DM interstitial " + config.codeId);
        text.setOnClickListener(v -> {
            listener.onAdClick();
            if (config.interactionAdClickCloseDialog) {
                close();
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        root.addView(text);
        root.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
        listener.onAdShow();
    }

    private void close() {
        dialog.dismiss();
        listener.onAdClose();
    }

    @Override
    public void showSplashAd(ViewGroup container) {
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
    }

    @Override
    public void biddingSuccess(long price) {
    }

    @Override
    public void biddingFailed(long price, int reason) {
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public long getBidPrice() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return ready && !destroyed && dialog == null;
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
    }
}
