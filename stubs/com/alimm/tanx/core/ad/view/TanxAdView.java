package com.alimm.tanx.core.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tanx (Alimama) ad SDK: the container view a Tanx ad is bound to. It is a plain
 * FrameLayout that holds the ad's views.
 */
public class TanxAdView extends FrameLayout {

    public TanxAdView(Context context) {
        super(context);
    }

    public TanxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
