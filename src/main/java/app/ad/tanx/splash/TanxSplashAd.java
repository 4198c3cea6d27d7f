/*
 * Wraps a loaded Tanx splash express ad for the app's splash flow. showAd2 fills the container
 * with the SDK's view and turns the SDK's callbacks into the base class's exposure, click, close
 * and error reports. isValid measures the time since loading against TanxAdUtil's valid duration.
 * The win and loss notifications write the bid outcome into the ad's bidding info and hand the ad
 * back to a Tanx loader. onAttach, onDetach and release forward to AdActions resume, pause and
 * release.
 */
package app.ad.tanx.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;

import app.ad.core.AppContext;
import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import ad.partner.tanx.TanxAdUtil;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;

public class TanxSplashAd  extends SplashObj<ITanxSplashExpressAd> implements SplashAd2 {

    public TanxSplashAd(ITanxSplashExpressAd splashAd, AdSlot2 adSlot2) {
        super(splashAd, adSlot2);
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
    }

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        // If there is no ad, nothing is added to the container and no listener is set.
        if (nativeAd == null) {
            return;
        }
        // The ad view fills the container in both directions.
        container.addView(nativeAd.getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAd.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {

            /**
             * 渲染结果回调
             */
            @Override
            public void onAdRender(ITanxSplashExpressAd splashExpressAd) {

            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onAdShow() {
                onAdExpose();
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClicked() {
                // Both a tap and a shake, below, are reported as the same click.
                onAdClick();
            }

            /**
             * 广告点击跳过回调
             */
            @Override
            public void onAdClosed() {
                // The skip button and the automatic finish, below, both end in the same close
                // report.
                TanxSplashAd.this.onAdClose();
            }

            /**
             * 广告自动关闭回调
             */
            @Override
            public void onAdFinish() {
                TanxSplashAd.this.onAdClose();
            }

            /**
             * 摇一摇的回调，不需要摇一摇逻辑的直接忽略此回调，需要摇一摇逻辑的一定要处理
             */
            @Override
            public void onAdShake() {
                onAdClick();
            }

            /**
             * 模板广告展示失败回调
             */
            @Override
            public void onShowError(TanxError tanxError) {
                // The SDK's error code and message go to the base error report unchanged.
                reportError(tanxError.getCode(), tanxError.getMessage());
            }

        });
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 是否有效
     */
    @Override
    public boolean isValid() {
        // The difference is in milliseconds. For example, an ad loaded 60000 ms ago stays valid
        // while the duration exceeds 60000.
        return System.currentTimeMillis() - loadTime < TanxAdUtil.getValidDuration();
    }

    @Override
    public int getMaterialHeight() {
        // Neither width nor height is reported; both getters return 0.
        return 0;
    }

    @Override
    public boolean isReady() {
        // Always reports ready; loading readiness is signalled by the loader instead.
        return true;
    }


    @Override
    public int getMaterialWidth() {
        return 0;
    }



    /**
     * 竞价成功调用此接口
     */
    @Override
    public void sendWinNotification(int secondPrice) {
        // Nothing is sent when either the ad or its bidding info is missing.
        if (nativeAd == null) {
            return;
        }

        TanxBiddingInfo tanxBiddingInfo = nativeAd.getBiddingInfo();
        if (tanxBiddingInfo == null) {
            return;
        }

        // The outcome is set on the ad's own bidding info, then written back with
        // setBiddingResult.
        tanxBiddingInfo.setBidResult(true);
        nativeAd.setBiddingResult(tanxBiddingInfo);
        List<ITanxSplashExpressAd> splashExpressAdList = new ArrayList<>();
        splashExpressAdList.add(nativeAd);
        // biddingResult takes a list, so the single ad is wrapped in one; the result callback does
        // nothing.
        TanxSdk.getSDKManager().createAdLoader(AppContext.getContext()).biddingResult(splashExpressAdList, resultList -> {});
    }

    /**
     * 竞价失败调用此接口
     */
    @Override
    public void sendLossNotification(int secondPrice, int lossCode, String winningResponseToken, BiddingReportBean biddingReportBean) {
        if (nativeAd == null) {
            return;
        }

        TanxBiddingInfo tanxBiddingInfo = nativeAd.getBiddingInfo();
        if (tanxBiddingInfo == null) {
            return;
        }

        tanxBiddingInfo.setBidResult(false);
        // On a loss, secondPrice is recorded as the winning price.
        tanxBiddingInfo.setWinPrice(secondPrice);
        nativeAd.setBiddingResult(tanxBiddingInfo);

        List<ITanxSplashExpressAd> splashExpressAdList = new ArrayList<>();
        splashExpressAdList.add(nativeAd);
        // The loss path goes through TanxCoreSdk's request loader, while the win path uses
        // TanxSdk's ad loader.
        TanxCoreSdk.getSDKManager().createRequestLoader(AppContext.getContext()).biddingResult(splashExpressAdList, resultList -> {});
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        AdActions.release(this);
    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        super.launchIntent(intent, activity);
    }

    @Override
    public void onAttach() {
        // Attaching resumes the ad and detaching below pauses it, both through AdActions.
        AdActions.resume(this);
    }

    @Override
    public void onDetach() {
        AdActions.pause(this);
    }
}
