package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT (Tencent) ad SDK's banner view. loadAD answers on the main looper: an empty
 * position id fails with onNoAD, any other fills the view with a banner naming that position id.
 * The banner reports its exposure when it is first attached to a window, a click when it is
 * clicked and a close when its Close control (top end corner) is tapped. It holds no price of its own (getECPM is -1).
 */
public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (loaded && !destroyed) {
                listener.onADClicked();
            }
        });
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty posId"));
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("GDT banner " + posId);
            TextView close = new TextView(getContext());
            close.setText("Close");
            close.setOnClickListener(v -> listener.onADClosed());
            removeAllViews();
            addView(text);
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return -1;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(Map<String, Object> map) {
    }
}
