package com.evveza.ad.partner.base.views.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container a splash ad is shown in. It keeps the moment the ad's view appeared in it.
 */
public class YYSplashContainer extends FrameLayout {
    private long viewAppearTime;

    public YYSplashContainer(Context context) {
        super(context);
    }

    public YYSplashContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAppearTime(long viewAppearTime) {
        this.viewAppearTime = viewAppearTime;
    }
}
