package com.evveza.stub;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the reward video player of the ad SDKs' stand-ins (OPPO, Maplehaze, DM, evvitra, ptg,
 * Pangle, Sigmob, fl.saas, UC, Tanx): a full-screen view over the
 * activity that names the ad's position and has a close button; a tap on the view is a click.
 * The video counts as played playMillis after it shows; a close before that ends it unplayed.
 */
public final class RewardVideoScreen {
    public static final long PLAY_MILLIS = 15_000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Events {
        void onShow();

        void onClick();

        void onPlayed();

        void onClose(boolean played);
    }

    private RewardVideoScreen() {
    }

    public static void show(Activity activity, String posId, long playMillis, Events events) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.BLACK);
        screen.setOnClickListener(v -> events.onClick());
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setText(posId);
        screen.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setContentDescription("close reward video");
        screen.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        boolean[] played = {false};
        Runnable end = () -> {
            played[0] = true;
            events.onPlayed();
        };
        close.setOnClickListener(v -> {
            MAIN.removeCallbacks(end);
            root.removeView(screen);
            events.onClose(played[0]);
        });
        root.addView(screen, new FrameLayout.LayoutParams(-1, -1));
        events.onShow();
        MAIN.postDelayed(end, playMillis);
    }
}
