package com.qumeng.advlib.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Qumeng ad SDK's loaded ad. showSplashView puts a view into the container showing
 * the slot id and a skip button and reports the show; a tap on the view is a click, skip is a skip,
 * and five seconds after the show the time is over. The stand-in's ads carry no price.
 */
public class IMultiAdObject {
    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String slotId;
    private boolean ended;

    IMultiAdObject(String slotId) {
        this.slotId = slotId;
    }

    public interface SplashEventListener {
        void onObShow();

        void onObTimeOver();

        void onObClicked();

        void onObSkip();
    }

    public int getECPM() {
        return 0;
    }

    public void showSplashView(ViewGroup container, SplashEventListener listener) {
        FrameLayout view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(container.getContext());
        label.setText(slotId);
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (!ended) {
                listener.onObClicked();
            }
        });
        skip.setOnClickListener(v -> {
            if (end()) {
                listener.onObSkip();
            }
        });
        container.addView(view, new FrameLayout.LayoutParams(-1, -1));
        listener.onObShow();
        handler.postDelayed(() -> {
            if (end()) {
                listener.onObTimeOver();
            }
        }, SHOW_MILLIS);
    }

    private boolean end() {
        if (ended) {
            return false;
        }
        ended = true;
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    public void destroy() {
        ended = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** The ad lost at price; code is the loss reason, adnName the winner's network. */
    public void lossNotice(int price, String code, String adnName) {
    }

    /** The ad won at price. */
    public void winNotice(int price) {
    }
}
