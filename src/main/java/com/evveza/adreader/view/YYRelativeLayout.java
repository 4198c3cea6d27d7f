package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with a click animation: a short press-and-bounce scale of its animated view
 * (the layout itself unless a subclass names a child).
 */
public class YYRelativeLayout extends RelativeLayout {
    private static final float PRESSED_SCALE = 0.85f;
    private static final long HALF_DURATION = 100L;

    public YYRelativeLayout(Context context) {
        super(context);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view the click animation moves. */
    protected View getAnimatedView() {
        return this;
    }

    /** Plays the click animation from the view's rest state. */
    public void playClickAnimation() {
        View view = getAnimatedView();
        resetAnimation();
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(HALF_DURATION)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(HALF_DURATION).start())
                .start();
    }

    /** Stops a running click animation and puts the view back at rest. */
    public void resetAnimation() {
        View view = getAnimatedView();
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
