package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT (Tencent) ad SDK's interstitial ad. loadAD (and loadFullScreenAD) answer on
 * the main looper: an empty position id fails with onNoAD, any other is received and rendered. show
 * opens a dialog over the activity naming the position id: exposure when it opens, a click on its
 * text, close on its close button. It holds no price of its own (getECPM is 0).
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty posId"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        open(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, true);
    }

    private void open(Activity host, boolean fullScreen) {
        if (!loaded || destroyed || dialog != null) {
            return;
        }
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(host);
        text.setText("GDT interstitial " + posId);
        text.setOnClickListener(v -> listener.onADClicked());
        Button close = new Button(host);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onADClosed();
        });
        root.addView(text);
        root.addView(close);
        dialog = new Dialog(host);
        dialog.setContentView(root);
        if (fullScreen) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(Map<String, Object> map) {
    }
}
