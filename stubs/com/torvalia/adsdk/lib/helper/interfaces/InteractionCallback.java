package com.torvalia.adsdk.lib.helper.interfaces;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.ptgapi.component.reward.PtgRoundRectImageView;

/**
 * Stand-in for the ptg ad SDK's InteractionCallback: the interstitial screen that hosts an
 * InteractionInterface. It sets its layout for a screen type and hands out the views in it.
 */
public interface InteractionCallback {
    /** Sets the screen's layout: 0 portrait, 1 landscape. */
    void setContentView(int screenType);

    LinearLayout getRootAdvertLayout();

    FrameLayout getAdvertLayout();

    ImageView getAdvertIv();

    ImageView getAdvertCloseIv();

    LinearLayout getAdvertBarLayout();

    PtgRoundRectImageView getAdvertLogoIv();

    TextView getAdvertTitleTv();

    /** Asks the screen to go back (close). */
    void backPressed();
}
