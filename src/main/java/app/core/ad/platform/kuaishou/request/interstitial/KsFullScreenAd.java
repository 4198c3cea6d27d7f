package app.core.ad.platform.kuaishou.request.interstitial;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Kuaishou full-screen video, the network's full-screen interstitial; show lets the SDK
 * play it over the activity.
 */
public class KsFullScreenAd extends InterstitialAdBase<KsFullScreenVideoAd> {

    public KsFullScreenAd(KsFullScreenVideoAd ad, AdSlot2 slot) {
        super(ad, slot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        nativeAd.showFullScreenVideoAd(activity);
    }
}
