/*
 * Connects the mediation framework's custom splash loader to DMAdSdk's splash template. load
 * converts the AdSlot's accepted image size from pixels to dp for the template view, requests the
 * ad and starts rendering once it loads. Only render success stores the ad in templateAd and
 * reports load success, with a price under client bidding. showAd posts to the container, attaches
 * the splash listener and shows the ad there. receiveBidResult, isReadyCondition and onDestroy act
 * on the same stored ad.
 */
package com.bririvan.sdk.adapter.gromore;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.code.ErrorResult;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.log.Logger2;

import java.util.Map;

/**
 * @Description: GroMore 自定义开屏广告 Adapter
 */
public class GMSplashAd extends MediationCustomSplashLoader {

    public String codeId;
    public DMTemplateAd templateAd;
    /**
     * Template view size in dp; each dimension stays 0 when the AdSlot gives no positive accepted
     * size.
     */
    public float templateViewWidth = 0;
    public float templateViewHeight = 0;
    public String requestId = "";

    /**
     * 具体的广告类型加载方法，sdk内部初始化和请求广告做封装，调用loadXXX方法加载广告：
     */
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig) {
        try {
            Logger2.info("GroMore开屏->发起bidding竞价请求,config =" + ((customConfig == null) ? "" : customConfig.toString()) + " ,\nadSlot = " + ((adSlot == null) ? "" : adSlot.toString()));
            if (customConfig == null || TextUtils.isEmpty(customConfig.getADNNetworkSlotId())) {
                // The failure code comes from ErrorResult.failed() rather than a literal, unlike
                // the other adapters.
                callLoadFail(ErrorResult.failed(), "ServiceConfig为空");
                return;
            }
            codeId = customConfig.getADNNetworkSlotId();

            if (adSlot != null) {
                // A width or height of 0 or below is skipped, leaving that dimension at its
                // current value, 0 on the first load.
                int templateImgWidth = adSlot.getImgAcceptedWidth();
                if (templateImgWidth > 0) {
                    templateViewWidth = OpenUtils.px2dip(context, templateImgWidth);
                }
                int templateImgHeight = adSlot.getImgAcceptedHeight();
                if (templateImgHeight > 0) {
                    templateViewHeight = OpenUtils.px2dip(context, templateImgHeight);
                }
                // Media extra from the AdSlot, passed on as the request id.
                requestId = adSlot.getMediaExtra();
            }

            Logger2.info("GroMore开屏->codeId = " + codeId);
            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setTemplateViewSize(templateViewWidth, templateViewHeight)
                    .setCodeId(codeId);

            DMAdSdk.getInstance().loadSplashAdTemplate(context, adConfig, new DMSplashAdListener() {
                @Override
                public void onLoadSuccess(DMTemplateAd dmTemplateAd) {
                    //模板开屏广告
                    if (dmTemplateAd != null) {
                        // The loaded ad is not stored here. templateAd is set only on render
                        // success, so after a render failure there is no stored ad for bidding,
                        // readiness or showing.
                        dmTemplateAd.startRender();
                    } else {
                        // A null ad goes through this listener's own onLoadFail with code -3,
                        // which reports a load failure.
                        onLoadFail(-3, "广告请求对象为空");
                    }
                }

                @Override
                public void onLoadFail(int errorCode, String msg) {
                    callLoadFail(errorCode, msg);
                }

                @Override
                public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
                    // Load success is reported only after rendering. Under client bidding the ad's
                    // bid price is passed as the price.
                    templateAd = dmTemplateAd;
                    if (isClientBidding()) {
                        //通知外部 Bidding中标广告Ecpm
                        callLoadSuccess(templateAd.getBidPrice());
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onRenderFail(int errorCode, String msg) {
                    callLoadFail(errorCode, msg);
                }
            });
        } catch (Throwable e) {
            Logger2.error("GroMore开屏->竞价广告请求异常 : " + e);
            // Any throwable while building or issuing the request is reported with the
            // ErrorResult.failed() code.
            callLoadFail(ErrorResult.failed(), "广告请求异常");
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
        Logger2.info("GroMore开屏->竞价是否成功 : " + winFlag + " ,获胜价格 : " + winPrice + " ,失败原因 : " + ((loseReason == 1) ? "价格较低" : ((loseReason == 2) ? "广告返回超时" : loseReason)));

        // If rendering never succeeded, no ad is stored and the bid result is only logged.
        // Otherwise the ad's own bid price is sent, and a loss always uses
        // BUY_THROUGH_OTHER_CHANNEL.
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
        // Reports ready only when a rendered ad is stored and says it is ready; otherwise the base
        // class decides.
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return super.isReadyCondition();
        }
    }

    public void showAd(final ViewGroup container) {
        // A null container is ignored without a log; a missing or unready ad is logged.
        if (container != null) {
            if (templateAd != null && templateAd.isReady()) {
                // The listener setup and the show call are posted to the container's message queue
                // rather than run inline.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        templateAd.setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                            @Override
                            public void onAdShow() {
                                callSplashAdShow();
                            }

                            @Override
                            public void onAdClick() {
                                callSplashAdClicked();
                            }

                            @Override
                            public void onAdClose(int closeType) {
                                // Every close, whatever its closeType, is reported as a dismiss.
                                callSplashAdDismiss();
                            }
                        });
                        templateAd.showSplashAd(container);
                    }
                });
            } else {
                Logger2.error("GroMore开屏->展示失败,templateAd是否为空 : " + (templateAd == null));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the field after destroy makes the later readiness and show checks see no ad.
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
