/*
 * Wraps an SDK DMTemplateAd as a bidding splash ad that displays in two stages. First, showAd2
 * records the container and asks the SDK to start rendering. Then SplashLoader calls showSplash
 * when rendering succeeds, which places the ad in that container and wires its show, click and
 * close events to the base class. Bid results go back to the SDK, a loss also destroys the ad, and
 * validity lasts 30 minutes from loading.
 */
package app.ad.splash3;

import android.view.ViewGroup;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class SplashAd2 extends SplashObj<DMTemplateAd> {

    /**
     * Set by showAd2 and read by showSplash; until it is set, a render success shows nothing.
     */
    public ViewGroup splashContainer;

    public SplashAd2(DMTemplateAd ndObj, AdSlot2 slotInfo) {
        super(ndObj, slotInfo);
    }

    @Override
    public boolean supportsSplash() {
        return true;
    }

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        splashContainer = container;
        if (nativeAd != null) {
            // Rendering starts only once a container is known, so the render-success path can
            // display straight away.
            nativeAd.startRender();
        }
    }

    public void showSplash() {
        if (nativeAd != null && splashContainer != null) {
            nativeAd.showSplashAd(splashContainer);
            nativeAd.setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                @Override
                public void onAdShow() {
                    onAdExpose();
                }

                @Override
                public void onAdClick() {
                    SplashAd2.this.onAdClick();
                }

                @Override
                public void onAdClose(int type) {
                    SplashAd2.this.onAdClose();
                }
            });
        }


    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public void sendLossNotification(int secPrice, int reason, String firstAdn, BiddingReportBean biddingResult) {
        // Same mapping as the rewarded video: 2 is TIMEOUT, 0 is another channel winning, and any
        // other value is UNKNOWN.
        if (nativeAd != null) {
            if (reason == 2) {
                nativeAd.biddingFailed(secPrice, DMAdBiddingCode.TIMEOUT);
            } else if (reason == 0) {
                nativeAd.biddingFailed(secPrice,DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }else {
                nativeAd.biddingFailed(secPrice, DMAdBiddingCode.UNKNOWN);
            }
        }
        // Destroying afterwards releases the SDK ad whatever the reason, including when nativeAd
        // was already null.
        destroy();
    }

    @Override
    public void sendWinNotification(int bidPrice) {
        if (nativeAd != null) {
            nativeAd.biddingSuccess(bidPrice);
        }
    }

    /**
     * The show, completion and dismiss hooks are empty; exposure and close reach the base class
     * only through the SDK listener set in showSplash.
     */
    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdCompleted() {
    }

    @Override
    public void onAdDismissed() {

    }

    /**
     * The window is 1,800,000 ms, compared inclusively against loadTime.
     */
    @Override
    public boolean isValid() {
        // 超过30分钟视为失效
        return (System.currentTimeMillis() - loadTime) <= 30 * 60 * 1000L;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public int getPriceType() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
