package com.torvalia.adsdk.lib.helper.interfaces;

import android.content.Context;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;

/**
 * Stand-in for the ptg ad SDK's TouchInterface: carries out a click on an ad.
 */
public interface TouchInterface {
    void callViewClick(Context context, Ad ad, AdSlot adSlot);

    void callViewClick(Context context, Ad ad, AdSlot adSlot, IViewClickCallback viewClickCallback);
}
