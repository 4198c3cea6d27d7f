package app.core.ad.platform.kuaishou.request.reward;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Kuaishou reward video for a slot into the holder; the SDK's show, click, reward and close
 * go back through the ad's own callbacks.
 */
public class KsRewardVideoLoader {

    public void loadAds(AdSlot2 slot, RewardVideoHolder holder) {
        if (KsAdSDK.getLoadManager() == null) {
            holder.onLoadFailed(0, "null manager", slot);
            holder.reportError(0, "null manager", slot);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(slot.config.content.placeId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                holder.onLoadFailed(code, msg, slot);
                holder.reportError(code, msg, slot);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onError(0, "empty");
                    return;
                }
                KsRewardAd ad = new KsRewardAd(ads.get(0), slot);
                ad.setAdType(11);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("kuaishou");
                ad.setExtraInfo("");
                ad.setEcpm(ads.get(0).getECPM());
                ads.get(0).setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        ad.onAdExpose();
                    }

                    @Override
                    public void onAdClicked() {
                        ad.onAdClick();
                    }

                    @Override
                    public void onRewardVerify() {
                        ad.onRewardVerified();
                    }

                    @Override
                    public void onPageDismiss() {
                        ad.onAdClose();
                    }
                });
                holder.onAdLoaded(ad);
                holder.setRewardObj(ad);
            }
        });
    }
}
