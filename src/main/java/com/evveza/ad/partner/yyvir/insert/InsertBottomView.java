package com.evveza.ad.partner.yyvir.insert;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;

import ads.yyvir.insert.InsertTouchInterceptor;

/**
 * The swipe area laid over the bottom of an interstitial's page: while it is attached, a
 * horizontal swipe inside it (seen through InsertTouchInterceptor on the page's window) is
 * reported to the listener as 1 (right) or 2 (left). Touches still reach the page.
 */
public class InsertBottomView extends FrameLayout {
    private InsertTouchInterceptor.TouchSwipeListener listener;
    private Window window;
    private Window.Callback original;

    public InsertBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(InsertTouchInterceptor.TouchSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!(getContext() instanceof Activity)) {
            return;
        }
        window = ((Activity) getContext()).getWindow();
        original = window.getCallback();
        InsertTouchInterceptor interceptor = new InsertTouchInterceptor(window, original);
        interceptor.setBottomView(this);
        interceptor.setSwipeListener(dir -> {
            if (listener != null) {
                listener.onSwipe(dir);
            }
        });
        window.setCallback(interceptor);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (window != null && original != null) {
            window.setCallback(original);
        }
        window = null;
        original = null;
        super.onDetachedFromWindow();
    }
}
