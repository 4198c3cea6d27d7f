/*
 * Click handler put on each clickable view of an AutoRenderFeedAd. It first reports the click
 * through CallManager, passing the ad and both contexts of its load task's holder, and then
 * notifies the interaction listener if one was given.
 */
package com.torvalia.ptgapi.manager;

import android.view.View;

import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;

public class AdClickListener2 implements View.OnClickListener {

    public final AutoRenderFeedAd autoRenderFeedAd;
    public final PtgNativeAd.AdInteractionListener interactionListener;

    public AdClickListener2(AutoRenderFeedAd autoRenderFeedAd, PtgNativeAd.AdInteractionListener interactionListener){
        this.autoRenderFeedAd = autoRenderFeedAd;
        this.interactionListener = interactionListener;
    }

    @Override
    public void onClick(View v) {
        CallManager.callViewClick(autoRenderFeedAd.feedAdLoadTask.holder.viewContext, autoRenderFeedAd.ad, autoRenderFeedAd.feedAdLoadTask.holder.context);

        // The listener may be null; the click has already been reported to CallManager by this
        // point.
        if(interactionListener != null) {
            interactionListener.onAdClicked(v, null);
        }
    }

}
