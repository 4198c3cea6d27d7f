package com.torvalia.adsdk.lib.helper.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.interf.AdClickListener;
import com.torvalia.adsdk.lib.interf.BaseAdvert;
import com.torvalia.adsdk.lib.model.Ad;

/**
 * Stand-in for the ptg ad SDK's StartInterface: wires an ad's click view, hot area and shake area.
 */
public interface StartInterface {
    void callShowControlView(Context context, BaseAdvert advert, Ad ad, View clickView, TextView hotAreaView,
                             LinearLayout layout, AdClickListener listener);
}
