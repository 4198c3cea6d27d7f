/*
 * Show callback for the TrackingView that AutoRenderFeedAd adds. Every reported show calls the
 * listener's onAdShow, but the impression tracking request is sent only on the first show for each
 * ad, guarded by that ad's impression flag.
 */
package com.torvalia.ptgapi.manager;

import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.tracking.TrackingManager;
import com.torvalia.ptgapi.component.TrackingView;

public class ImpressionCallback implements TrackingView.ShowCallback {

    public final AutoRenderFeedAd autoRenderFeedAd;
    public final PtgNativeAd.AdInteractionListener interactionListener;

    public ImpressionCallback(AutoRenderFeedAd autoRenderFeedAd, PtgNativeAd.AdInteractionListener interactionListener){
        this.autoRenderFeedAd = autoRenderFeedAd;
        this.interactionListener = interactionListener;
    }

    @Override
    public void onShowSuccess() {
        if(interactionListener != null) {
            interactionListener.onAdShow(AutoRenderFeedAd.getFeedAd(autoRenderFeedAd));
        }

        if (!AutoRenderFeedAd.isImpressionTracked(autoRenderFeedAd)) {
            // The flag is set before tracking so that later shows skip the request.
            AutoRenderFeedAd.setImpressionTracked(autoRenderFeedAd, true);
            TrackingManager.get().doTrackImp(autoRenderFeedAd.feedAdLoadTask.adObject);
        }
    }
}
