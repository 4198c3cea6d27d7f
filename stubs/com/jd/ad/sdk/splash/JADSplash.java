package com.jd.ad.sdk.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.ad.sdk.dl.model.JADSlot;

/**
 * Stand-in for the JD ad SDK's JADSplash: one splash ad. loadAd answers on the main looper: an
 * empty slot id fails; otherwise the ad loads and renders a view of the slot's size showing the
 * slot id and a skip button (unless hidden). Once the app puts the view on screen the exposure is
 * reported and the skip time runs; a tap on the view is a click, a tap on skip or the end of the
 * skip time closes the ad.
 */
public class JADSplash {
    /** Code of the failure answered for a request without a slot id. */
    public static final int ERROR_NO_SLOT_ID = 40001;

    private final Context context;
    private final JADSlot slot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JADSplashListener listener;
    private boolean exposed;
    private boolean closed;
    private boolean destroyed;

    public JADSplash(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADSplashListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (slot == null || TextUtils.isEmpty(slot.slotId)) {
                listener.onLoadFailure(ERROR_NO_SLOT_ID, "slot id is empty");
                return;
            }
            listener.onLoadSuccess();
            listener.onRenderSuccess(buildView());
        });
    }

    public JADExtra getJADExtra() {
        return new JADExtra(0);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private View buildView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new FrameLayout.LayoutParams(dp(slot.width), dp(slot.height)));
        TextView label = new TextView(context);
        label.setText(slot.slotId);
        label.setTextColor(Color.BLACK);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(v -> {
            if (!destroyed && !closed) {
                listener.onClick();
            }
        });
        if (!slot.skipButtonHidden) {
            TextView skip = new TextView(context);
            skip.setText("Skip");
            skip.setTextColor(Color.BLACK);
            skip.setOnClickListener(v -> close());
            root.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (exposed || destroyed) {
                    return;
                }
                exposed = true;
                listener.onExposure();
                handler.postDelayed(JADSplash.this::close, slot.skipTime * 1000L);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    private void close() {
        if (closed || destroyed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onClose();
    }

    private int dp(float value) {
        return value <= 0 ? FrameLayout.LayoutParams.MATCH_PARENT
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
