/*
 * Loads a Sigmob rewarded video for an ad slot and reports the outcome to a RewardVideoHolder. On
 * success the SDK ad is wrapped in a SigmobRewardVideoAd and kept in a weak reference. The wrapper
 * is then passed to onAdLoaded and registered with setRewardObj. Playback start, end, click, close
 * and reward events later look the wrapper up through getAd() and forward to it, and they do
 * nothing once it has been collected. Load errors and preload failures both go to onLoadFailed and
 * then reportError.
 */
package app.sigmob.reward;

import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import app.core.ad.base.slot.AdSlot2;
import app.ad.info.reward.RewardVideoHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RewardVideoAdLoader {

    /**
     * A weak reference, so it does not keep the wrapper alive. It is replaced on each successful
     * load and read by every playback callback.
     */
    public WeakReference<SigmobRewardVideoAd> adRef;
    /**
     * Assigned only after loadAd() has already been called on the SDK ad.
     */
    public WeakReference<WindRewardVideoAd> sdkAdRef;

    public RewardVideoAdLoader(){}

    /**
     * Public, unlike the interstitial loader's version. Returns null before the first successful
     * load or after the wrapper has been collected.
     */
    public SigmobRewardVideoAd getAd() {
        if (adRef != null) {
            return adRef.get();
        }
        return null;
    }

    public void loadAd(AdSlot2 adSlot, RewardVideoHolder interactionLoadCallback) {

        // The placement id comes from the slot's config content, and no extra options are sent
        // with the request.
        WindRewardAdRequest request = new WindRewardAdRequest(adSlot.config.content.placeId, "", new HashMap<String, String>());
        request.setEnableScreenLockDisPlayAd(false);
        request.setEnableKeepOn(true); // App运行时屏幕可以常亮
        WindRewardVideoAd windRewardVideoAd = new WindRewardVideoAd(request);

        windRewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                WindRewardVideoAd sdkAd = windRewardVideoAd;
                // The SDK ad is captured from this loadAd() call, so the wrapper always wraps
                // this request's ad.
                if (sdkAd == null) {
                    interactionLoadCallback.onLoadFailed(0, "null obj", adSlot);
                    interactionLoadCallback.reportError(0, "null obj", adSlot);
                } else {
                    SigmobRewardVideoAd rewardVideoAd = new SigmobRewardVideoAd(sdkAd, adSlot);
                    // Ad type is 11 here but 13 in the interstitial loader, while bid type 4 and
                    // bid mode 0 match it.
                    rewardVideoAd.setAdType(11);
                    rewardVideoAd.setBidType(4);
                    rewardVideoAd.setBidMode(0);
                    // The eCPM string is parsed as a whole integer. Empty or null-like empty input
                    // keeps 0, "80" gives 80, and "80.5" throws, is printed and leaves 0.
                    int price = 0;
                    try {
                        if (!TextUtils.isEmpty(sdkAd.getEcpm())) {
                            price = Integer.parseInt(sdkAd.getEcpm());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rewardVideoAd.setEcpm(price);
                    rewardVideoAd.setCp("sigmobsdk");
                    rewardVideoAd.setExtraInfo("");
                    // Assigned before the holder callbacks run, so playback events can reach this
                    // wrapper.
                    adRef = new WeakReference<>(rewardVideoAd);
                    interactionLoadCallback.onAdLoaded(rewardVideoAd);
                    // The holder receives the same wrapper twice: first as the loaded ad, then as
                    // its reward object.
                    interactionLoadCallback.setRewardObj(rewardVideoAd);

                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {

            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                // A null error falls back to code 0 with the placement id as the message, and the
                // pair is sent to onLoadFailed and then reportError.
                int errCode = windAdError != null ? windAdError.getErrorCode() : 0;
                String errMsg = windAdError != null ? windAdError.getMessage() : placementId;
                interactionLoadCallback.onLoadFailed(errCode, errMsg, adSlot);
                interactionLoadCallback.reportError(errCode, errMsg, adSlot);
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                interactionLoadCallback.onLoadFailed(0, placementId, adSlot);
                interactionLoadCallback.reportError(0, placementId, adSlot);
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                if (getAd()!=null){   getAd().onAdExpose();}

            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                // The end of playback is reported to the wrapper as completion, separately from
                // the reward callback.
                if (getAd()!=null){   getAd().onAdCompleted();}
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {

            }

            @Override
            public void onRewardAdClicked(String placementId) {
                if (getAd()!=null){   getAd().onAdClick();}

            }

            @Override
            public void onRewardAdClosed(String placementId) {
                if (getAd()!=null){   getAd().onAdClose();}
            }

            // Forwarded only when the SDK's reward info says isReward(), so a close without an
            // earned reward produces no verification.
            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                // An earned reward is forwarded only while the wrapper is still reachable; if it
                // was collected, the event is lost.
                if (getAd()!=null && windRewardInfo.isReward()){   getAd().onRewardVerified();}
            }
        });
        // Unlike the interstitial loader, the floor here comes from the slot content's price, and
        // the currency is fixed to CNY before the load starts.
        windRewardVideoAd.setBidFloor(adSlot.config.content.price);
        windRewardVideoAd.setCurrency("CNY");
        windRewardVideoAd.loadAd();
        sdkAdRef = new WeakReference<>(windRewardVideoAd);
    }


}
