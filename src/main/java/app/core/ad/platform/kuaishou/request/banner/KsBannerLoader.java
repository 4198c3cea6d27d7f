package app.core.ad.platform.kuaishou.request.banner;

import java.util.List;

import ad.kuaishou.loader.KsNativeAdLoader;
import ad.kuaishou.loader.KsNativeAdWrapper;
import ad.template.TemplateAdControl;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Kuaishou banner for a slot: the first native ad the network answers, shown in the
 * factory's banner view, answered through the control.
 */
public class KsBannerLoader {

    public void loadAds(AdSlot2 slot, AdFactory factory, TemplateAdControl control) {
        new KsNativeAdLoader().loadNativeAds(slot, factory, new NativeAdBatchListener() {
            @Override
            public void onAdsLoaded(List<NativeAdBase> ads) {
                KsNativeAdWrapper wrapper = (KsNativeAdWrapper) ads.get(0);
                KsBannerAd ad = new KsBannerAd(wrapper, slot);
                ad.setAdFactory(factory);
                ad.setAdType(16);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("kuaishou");
                ad.setExtraInfo("");
                ad.setEcpm(wrapper.getEcpm());
                control.onAdLoaded(ad);
                control.onAdReady(ad);
            }

            @Override
            public void onAdLoaded(AdResponse ad) {
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 slot) {
                control.onLoadFailed(code, msg, slot);
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 slot) {
                control.reportError(code, msg, slot);
            }
        });
    }
}
