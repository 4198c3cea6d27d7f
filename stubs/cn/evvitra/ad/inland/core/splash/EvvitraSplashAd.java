package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Stand-in for the evvitra ad SDK's splash ad for one slot. loadAd answers on the main looper (an
 * empty slot id fails); a bidding ad renders once told its win price. showAd puts a view of the
 * slot's size (px) into the container showing the slot id and a skip button and reports the
 * exposure; a tap on it is a click, skip is a skip. The stand-in's ads carry no price.
 */
public class EvvitraSplashAd {
    /** Code of the failure answered for a request without a slot id. */
    public static final int ERROR_NO_SLOT_ID = 40001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final EvvitraSlotConfig config;
    private EvvitraSplashListener listener;
    private boolean loaded;
    private boolean destroyed;

    public EvvitraSplashAd(Context context, EvvitraSlotConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(config.slotId)) {
                listener.onAdLoadFailure(new EvvitraAdError(ERROR_NO_SLOT_ID, "slot id is empty"));
                return;
            }
            loaded = true;
            listener.onAdLoadSuccess(0);
        });
    }

    /** The ad won at price; it renders then. */
    public void notifyWinPrice(int price, EvvitraBidderSource source) {
        handler.post(() -> {
            if (loaded && !destroyed) {
                listener.onAdRenderSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || destroyed) {
            listener.onAdShowFailure(new EvvitraAdError(ERROR_NO_SLOT_ID, "no ad loaded"));
            return;
        }
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText(config.slotId);
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> listener.onAdClick());
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdSkip();
        });
        container.addView(view, new FrameLayout.LayoutParams(config.width > 0 ? config.width : -1,
                config.height > 0 ? config.height : -1));
        listener.onAdExposure();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
