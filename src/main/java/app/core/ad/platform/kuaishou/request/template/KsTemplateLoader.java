package app.core.ad.platform.kuaishou.request.template;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.template.TemplateAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Kuaishou template ad for a slot and answers through the control; the SDK's exposure,
 * click and dislike (a close) go back through the ad's own callbacks.
 */
public class KsTemplateLoader {

    public void loadAds(AdSlot2 slot, AdFactory factory, TemplateAdControl control) {
        if (KsAdSDK.getLoadManager() == null) {
            control.onLoadFailed(0, "null manager", slot);
            control.reportError(0, "null manager", slot);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(slot.config.content.placeId)).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                control.onLoadFailed(code, msg, slot);
                control.reportError(code, msg, slot);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onError(0, "empty");
                    return;
                }
                KsTemplateAd ad = new KsTemplateAd(ads.get(0), slot);
                ad.setAdFactory(factory);
                ad.setAdType(15);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("kuaishou");
                ad.setExtraInfo("");
                ad.setEcpm(ads.get(0).getECPM());
                ads.get(0).setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        ad.onAdExpose();
                    }

                    @Override
                    public void onAdClicked() {
                        ad.onAdClick();
                    }

                    @Override
                    public void onDislikeClicked() {
                        ad.onAdClose();
                    }
                });
                control.onAdLoaded(ad);
                control.onAdReady(ad);
            }
        });
    }
}
