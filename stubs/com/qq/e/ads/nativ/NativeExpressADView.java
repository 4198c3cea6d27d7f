package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT (Tencent) ad SDK's express ad view. render() fills it with a text naming
 * the position id and reports onRenderSuccess on the main looper; the first attach to a window is
 * reported as exposure, a click as a click and a tap on its Close control (top end corner) as a close. It holds no
 * price of its own (getECPM is -1).
 */
public class NativeExpressADView extends FrameLayout {

    private final ADSize size;
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, String posId,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (rendered && !destroyed) {
                listener.onADClicked(this);
            }
        });
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("GDT express " + posId + " " + size.getWidth() + "x" + size.getHeight());
            TextView close = new TextView(getContext());
            close.setText("Close");
            close.setOnClickListener(v -> listener.onADClosed(this));
            removeAllViews();
            addView(text);
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            rendered = true;
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public int getECPM() {
        return -1;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public boolean isValid() {
        return !destroyed;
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
