package app.core.ad.channel.baidu.fullscreen.interaction;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Baidu interstitial; show lets the SDK show it over the activity.
 */
public class BaiduInterstitialAd extends InterstitialAdBase<ExpressInterstitialAd> {

    public BaiduInterstitialAd(ExpressInterstitialAd ad, AdSlot2 slot) {
        super(ad, slot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        if (nativeAd != null) {
            nativeAd.show();
        }
    }
}
