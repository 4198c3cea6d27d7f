package cn.evvitra.ad.inland.base.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Stand-in for the evvitra ad SDK's EvvitraNativeAdvert: one loaded native ad. registerNativeView
 * reports the exposure on the main looper and a click on any of the click views; the media view
 * shows the slot id.
 */
public class EvvitraNativeAdvert {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final EvvitraSlotConfig config;
    private final EvvitraNativeAdData data;
    private boolean destroyed;

    public EvvitraNativeAdvert(Context context, EvvitraSlotConfig config) {
        this.context = context;
        this.config = config;
        this.data = new EvvitraNativeAdData(config);
    }

    public EvvitraNativeAdData getEvvitraNativeAdData() {
        return data;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> creativeViews, View closeView, EvvitraNativeADEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed) {
                        listener.onClick();
                    }
                });
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(v -> listener.onClose());
        }
        handler.post(() -> {
            if (!destroyed) {
                listener.onExposure();
            }
        });
    }

    /** The win or loss notice; the stand-in's ads carry no price, so nothing follows from it. */
    public void notifyWinPrice(int price, EvvitraBidderSource source) {
    }

    public View getNativeMediaAdView() {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(config.slotId);
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return view;
    }

    public void destroy() {
        destroyed = true;
    }
}
