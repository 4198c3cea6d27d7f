/*
 * Requests one reward video from the SDK for an AdSlot2 and hands the result to a
 * RewardVideoHolder. The request is built from the slot's place id, size, user id and media extra.
 * Load-sequence and prime fields are added only when loadParams carries a non-empty primeRit. On
 * load, the SDK ad is wrapped in RewardVideoAd2 with its bidding metadata and eCPM; on error, the
 * holder is told of the failure and the error is reported.
 */
package g.b0.a.j.v.v.reward;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evveza.common.YYLog;

import app.ad.core.AppContext;
import app.ad.info.reward.RewardVideoHolder;
import ad.params.AdLoadParams;
import app.core.ad.base.slot.AdSlot2;
import app.module.ad.sdk.csj.AdHelper;
import app.core.debug.DebugSettings;

public class RewardVideoLoader {

    public void loadRewardVideo(Context context, AdSlot2 adSlot, RewardVideoHolder provider) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adSlot.config.content.placeId)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adSlot.width, adSlot.height)
                .setImageAcceptedSize(adSlot.width, adSlot.height)
                .setUserID(AppContext.getUserId())
                .setMediaExtra(adSlot.mediaExtra)
                // 1 = vertical
                .setOrientation(1);
        AdLoadParams params = adSlot.loadParams;
        // Skipped when loadParams is null or primeRit is null or empty, so loadSeq is never sent
        // on its own.
        if (params != null && !TextUtils.isEmpty(params.primeRit)) {
            if ((DebugSettings.getInstance().getConfig()).isDebug()) {
                YYLog.logD("tt_record", "激励视频：请求前设置请求轮数及代码位，siteId = " + adSlot.siteId + " loadSeq = " + params.loadSeq + " primeRit = " + params.primeRit);
            }
            builder.setAdloadSeq(params.loadSeq).setPrimeRit(params.primeRit);
        }
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(builder.build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is passed to the holder first and reported second, with the same
                // code and message.
                provider.onLoadFailed(code, message, adSlot);
                provider.reportError(code, message, adSlot);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                final RewardVideoAd2 rewardVideoAd = new RewardVideoAd2(ttRewardVideoAd, adSlot);
                rewardVideoAd.setAdType(11);
                rewardVideoAd.setBidType(4);
                rewardVideoAd.setBidMode(0);

                rewardVideoAd.setEcpm(AdHelper.getEcpm(ttRewardVideoAd));
                rewardVideoAd.setExtraInfo("");
                rewardVideoAd.setCp("toutiao");
                // The holder receives the wrapper through onAdLoaded before setRewardObj stores
                // it.
                provider.onAdLoaded(rewardVideoAd);
                provider.setRewardObj(rewardVideoAd);
            }

            // Both cache callbacks are ignored, so the ad is delivered from onRewardVideoAdLoad
            // without waiting for its media to be cached.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            }
        });
    }
}
