package app.core.ad.platform.kuaishou.request.interaction;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;

import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Kuaishou interstitial; show lets the SDK show it over the activity.
 */
public class KsInteractionAd extends InterstitialAdBase<KsInterstitialAd> {

    public KsInteractionAd(KsInterstitialAd ad, AdSlot2 slot) {
        super(ad, slot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        nativeAd.showInterstitialAd(activity);
    }
}
