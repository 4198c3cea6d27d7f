/*
 * Connects the mediation framework's custom reward-video loader to DMAdSdk's reward video
 * template. load passes the slot id, request id, user id, ext data and a reward time into
 * DMAdConfig. On load success it stores the ad and reports success, with a price under client
 * bidding. Render success reports the video as cached, and either failure reports a load failure.
 * showAd attaches the reward listener on the UI thread and plays the ad, recording it in shownAd.
 * Skip, completion or close clear templateAd, and onDestroy checks both fields so each ad is
 * destroyed once.
 */
package com.bririvan.sdk.adapter.gromore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: GroMore 自定义激励视频广告 Adapter
 */
public class GMRewardVideoAd extends MediationCustomRewardVideoLoader {

    public String userId = "";
    public String codeId;
    public String extraData = "";
    public String requestId = "";
    /**
     * Not read from the AdSlot; each request sends 30 unless a caller changes this public field
     * first.
     */
    public int rewardTime = 30;
    /**
     * Ad available for showing; cleared when playback is skipped, completes or closes.
     */
    public DMTemplateAd templateAd;
    /**
     * Ad most recently played by showAd, kept after templateAd is cleared so onDestroy can still
     * destroy it.
     */
    private DMTemplateAd shownAd;

    /**
     * 具体的广告类型加载方法，sdk内部初始化和请求广告做封装，调用loadXXX方法加载广告：
     */
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig) {
        try {
            Logger2.info("GroMore激励视频->发起bidding竞价请求,config =" + ((customConfig == null) ? "" : customConfig.toString()) + " ,\nadSlot = " + ((adSlot == null) ? "" : adSlot.toString()));
            // A missing config or an empty slot id fails the load with code -1 before any request
            // is made.
            if (customConfig == null || TextUtils.isEmpty(customConfig.getADNNetworkSlotId())) {
                callLoadFail(-1, "广告位Id获取失败");
                return;
            }
            codeId = customConfig.getADNNetworkSlotId();

            // All three values are copied from the AdSlot as they are, even if empty. Without an
            // AdSlot they keep their current values, empty on the first load.
            if (adSlot != null) {
                requestId = adSlot.getMediaExtra();
                userId = adSlot.getUserID();
                extraData = adSlot.getExt();
            }

            Logger2.info("GroMore激励视频->codeId: " + codeId + " , rewardTime: " + rewardTime + " ,userId: " + userId);

            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setCodeId(codeId)
                    .setThirdUserId(userId)
                    .setExtraData(extraData)
                    .setRewardTime(rewardTime);

            DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, adConfig, new DMRewardAdListener() {
                @Override
                public void onLoadSuccess(DMTemplateAd dmTemplateAd) {
                    templateAd = dmTemplateAd;
                    // Unlike the interstitial adapter, success is reported at load time, before
                    // rendering. Under client bidding the ad's bid price is passed as the price.
                    if (isClientBidding()) {
                        //通知外部 Bidding中标广告Ecpm
                        callLoadSuccess(templateAd.getBidPrice());
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onLoadFail(int errorCode, String msg) {
                    callLoadFail(errorCode, msg);
                }

                @Override
                public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
                    // Render success only signals that the video is cached; load success has
                    // already been reported.
                    callAdVideoCache();
                }

                @Override
                public void onRenderFail(int errorCode, String msg) {
                    // A render failure is reported as a load failure, even though load success may
                    // already have been sent.
                    callLoadFail(errorCode, msg);
                }
            });
        } catch (Throwable e) {
            Logger2.error("GroMore激励视频->广告请求异常 : " + e);
            // Any throwable while building or issuing the request becomes load failure code -2.
            callLoadFail(-2, "广告请求异常");
        }
    }

    /**
     * 竞价结果回调，通知模板广告竞价成功或失败
     */
    @Override
    public void receiveBidResult(boolean winFlag, double winPrice, int loseReason, @Nullable Map<String, Object> extra) {
        super.receiveBidResult(winFlag, winPrice, loseReason, extra);
        // Only lose reasons 1 and 2 get text labels; any other code is logged as the number
        // itself.
        Logger2.info("GroMore激励视频->竞价是否成功 : " + winFlag + " ,获胜价格 : " + winPrice + " ,失败原因 : " + ((loseReason == 1) ? "价格较低" : ((loseReason == 2) ? "广告返回超时" : loseReason)));

        // The ad's own bid price is sent back in both branches. A loss always uses
        // BUY_THROUGH_OTHER_CHANNEL, regardless of loseReason.
        if (templateAd != null) {
            long bidPrice = templateAd.getBidPrice();
            if (winFlag) {
                templateAd.biddingSuccess(bidPrice);
            } else {
                templateAd.biddingFailed(bidPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    /**
     * bidding下判断isReady所处的条件不同，在这里可以针对条件判断，比如上下文在不在
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Reports ready only when an ad is stored and says it is ready. After skip, completion or
        // close this falls back to the base status.
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return super.isReadyCondition();
        }
    }

    public void showAd(final Activity activity) {
        // If the activity fails OpenUtils.checkActivity or no ready ad is stored, nothing happens
        // and nothing is logged.
        if (OpenUtils.checkActivity(activity) && templateAd != null && templateAd.isReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is attached on the UI thread right before this ad is played, so
                    // it covers this playback.
                    templateAd.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
                        @Override
                        public void onRewardArrived(boolean isRewardValid, final Bundle extraInfo) {
                            // The reward's validity is passed through from DMAdSdk, while amount
                            // and name are fixed at 0 and null.
                            callRewardVideoRewardVerify(new MediationRewardItem() {
                                public boolean rewardVerify() {
                                    return isRewardValid;
                                }

                                public float getAmount() {
                                    return 0;
                                }

                                public String getRewardName() {
                                    return null;
                                }

                                // Each call copies the Bundle into a new map. For example, a
                                // bundle with keys "a" and "b" gives a map with those two entries,
                                // and a null bundle gives null.
                                public Map<String, Object> getCustomData() {
                                    if (extraInfo != null) {
                                        Map<String, Object> customData = new HashMap<>();
                                        for (String key : extraInfo.keySet()) {
                                            customData.put(key, extraInfo.get(key));
                                        }
                                        return customData;
                                    } else {
                                        return null;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdClick() {
                            callRewardVideoAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            callRewardVideoAdShow();
                        }

                        @Override
                        public void onSkipVideo() {
                            // Skip, completion and close all drop the reference. Afterwards
                            // isReadyCondition falls back to the base status and onDestroy
                            // destroys the shown ad.
                            templateAd = null;
                            callRewardVideoSkippedVideo();
                        }

                        @Override
                        public void onVideoComplete() {
                            templateAd = null;
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            // Unlike skip, completion and close, a video error leaves templateAd
                            // set.
                            callRewardVideoError();
                        }

                        @Override
                        public void onAdClose() {
                            templateAd = null;
                            callRewardVideoAdClosed();
                        }
                    });

                    // Recorded before playback, because the callbacks later null templateAd and
                    // this field is then the only reference onDestroy can use.
                    shownAd = templateAd;
                    templateAd.showRewardVideoAd(activity);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Example: after a skip, templateAd is null and shownAd is still set, so shownAd is
        // destroyed here. If the ad was never finished, both fields hold the same ad, this branch
        // is skipped, and the templateAd branch destroys it once.
        if (shownAd != null && shownAd != templateAd) {
            shownAd.destroy();
        }
        shownAd = null;
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }

    /**
     * 客户端bidding
     */
    public boolean isClientBidding() {
        // Bidding type 1 counts as client bidding, which decides whether load success carries a
        // price.
        return getBiddingType() == 1;
    }
}
