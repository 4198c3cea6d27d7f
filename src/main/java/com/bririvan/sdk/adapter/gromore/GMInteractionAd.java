/*
 * Connects the mediation framework's custom interstitial loader to DMAdSdk's interstitial template
 * ad. load takes the slot id from the service config, and the request id and a close-dialog flag
 * from the AdSlot. It builds a DMAdConfig and requests a template ad; on success it attaches an
 * interaction listener and starts rendering. Load success is reported to the mediation layer only
 * when rendering succeeds. The delivered ad is kept in templateAd, which receiveBidResult,
 * isReadyCondition, showAd and onDestroy all read, so they have nothing to act on until a load has
 * delivered an ad; onDestroy releases it and clears the field.
 */
package com.bririvan.sdk.adapter.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.log.Logger2;

import java.util.Map;

/**
 * @Description: GroMore 自定义插屏广告 Adapter
 */
public class GMInteractionAd extends MediationCustomInterstitialLoader {

    /**
     * Media extra from the AdSlot, passed on as the request id; it keeps its current value, empty
     * on the first load, when no AdSlot is given.
     */
    public String requestId = "";
    public String codeId;
    /**
     * Overwritten only when the AdSlot ext text is "true" or "false" in any letter case; for
     * example "TRUE" sets true, while "1" or an empty ext leaves the value unchanged.
     */
    public boolean clickCloseDialog = false;
    /**
     * Ad delivered by the DMAdSdk load callback; null before that and after onDestroy.
     */
    public DMTemplateAd templateAd;

    /**
     * 具体的广告类型加载方法，sdk内部初始化和请求广告做封装，调用loadXXX方法加载广告：
     */
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig) {
        try {
            Logger2.info("GroMore插屏->发起bidding竞价请求,config =" + ((customConfig == null) ? "" : customConfig.toString()) + " ,\nadSlot = " + ((adSlot == null) ? "" : adSlot.toString()));

            // A missing config or an empty slot id fails the load with code -1 before any request
            // is made.
            if (customConfig == null || TextUtils.isEmpty(customConfig.getADNNetworkSlotId())) {
                callLoadFail(-1, "广告位Id获取失败");
                return;
            }
            codeId = customConfig.getADNNetworkSlotId();
            if (adSlot != null) {
                requestId = adSlot.getMediaExtra();
                String extra = adSlot.getExt();
                if (!TextUtils.isEmpty(extra) && (extra.equalsIgnoreCase("true") || extra.equalsIgnoreCase("false"))) {
                    clickCloseDialog = Boolean.valueOf(extra);
                }
            }

            Logger2.info("GroMore插屏->codeId = " + codeId);
            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setCodeId(codeId)
                    .setInteractionAdClickCloseDialog(clickCloseDialog);

            // The result arrives later through this listener; load itself returns as soon as the
            // request is issued.
            DMAdSdk.getInstance().loadInteractionAdTemplate(context, adConfig, new DMLoadTemplateAdListener() {

                @Override
                public void onSuccess(DMTemplateAd dmTemplateAd) {
                    // Stored before rendering so the render callbacks and the later bidding,
                    // readiness and show calls can reach the same ad.
                    templateAd = dmTemplateAd;
                    // The listener is attached before startRender so render results reach it.
                    templateAd.setTemplateAdListener(new DMTemplateAd.AdInteractionListener() {
                        @Override
                        public void onRenderSuccess() {
                            // Load success is reported here at render success, not at load
                            // success. Under client bidding the ad's own bid price is passed as
                            // the price.
                            if (isClientBidding()) {
                                //通知外部 Bidding中标广告Ecpm
                                callLoadSuccess(templateAd.getBidPrice());
                            } else {
                                callLoadSuccess();
                            }
                        }

                        @Override
                        public void onRenderFail(int errorCode, String msg) {
                            // A render failure is reported to the mediation layer as a load
                            // failure.
                            callLoadFail(errorCode, msg);
                        }

                        @Override
                        public void onAdShow() {
                            callInterstitialShow();
                        }

                        @Override
                        public void onAdClick() {
                            callInterstitialAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            callInterstitialClosed();
                        }
                    });
                    templateAd.startRender();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callLoadFail(errorCode, msg);
                }
            });
        } catch (Throwable e) {
            // Any throwable while building or issuing the request becomes load failure code -2.
            Logger2.error("GroMore插屏->广告请求异常 : " + e);
            callLoadFail(-2, "广告请求异常");
        }
    }

    /**
     * 竞价结果回调，通知模板广告竞价成功或失败
     */
    @Override
    public void receiveBidResult(boolean winFlag, double winPrice, int loseReason, @Nullable Map<String, Object> extra) {
        super.receiveBidResult(winFlag, winPrice, loseReason, extra);
        // Only lose reasons 1 and 2 get text labels; any other code, for example 3, is logged as
        // the number itself.
        Logger2.info("GroMore插屏->竞价是否成功 : " + winFlag + " ,获胜价格 : " + winPrice + " ,失败原因 : " + ((loseReason == 1) ? "价格较低" : ((loseReason == 2) ? "广告返回超时" : loseReason)));

        // With no stored ad, the bid result is logged but not forwarded.
        if (templateAd != null) {
            // The ad's own bid price, not winPrice, is sent back in both branches. A loss always
            // uses BUY_THROUGH_OTHER_CHANNEL, whatever loseReason was.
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
        // Reports ready only when an ad is stored and says it is ready; otherwise the base class
        // decides.
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return super.isReadyCondition();
        }
    }

    public void showAd(final Activity activity) {
        // The ad is shown only if the activity passes OpenUtils.checkActivity and a ready ad is
        // stored, and the show call is posted to the activity's UI thread. Otherwise the adapter
        // only logs whether an ad is stored.
        if (OpenUtils.checkActivity(activity) && templateAd != null && templateAd.isReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    templateAd.showInteractionAd(activity);
                }
            });
        } else {
            Logger2.error("GroMore插屏->广告渲染成功,但是未准备好,展示失败 " + (templateAd != null));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the field after destroy makes isReadyCondition and showAd see no ad afterwards.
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
