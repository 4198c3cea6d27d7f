package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An alert view laid over the main screen's content. It is made before the main screen is ready and appears
 * only when MainActivity reports it shown ({@link #onMainShown}); {@link #closeView} takes it away. The window
 * made last is {@link #instance} until it is closed.
 */
public class AlertWindow {

    public static AlertWindow instance;

    private final Activity activity;
    private final View view;

    public AlertWindow(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        instance = this;
    }

    /** Lays the view over the activity's content, once. */
    public void onMainShown() {
        if (view.getParent() == null && !activity.isFinishing()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view);
        }
    }

    public void closeView() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (instance == this) {
            instance = null;
        }
    }
}
