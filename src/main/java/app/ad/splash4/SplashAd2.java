/*
 * Adapts a loaded SDK splash ad to SplashObj and shows it inside a given container. showAd2() runs
 * the base logic and attaches a listener that maps a click to onAdClick, a show to onAdExpose, and
 * both skip and time-over to onAdClose. Only then does it ask the SDK to render into the
 * container. destroy() frees the SDK object and nulls the field, after which showAd2() stops right
 * after the base call.
 */
package app.ad.splash4;

import android.view.ViewGroup;

import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;

import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class SplashAd2 extends SplashObj<PtgSplashAd> {

    public SplashAd2(PtgSplashAd view, AdSlot2 adSlot) {
		super(view, adSlot);
	}

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                SplashAd2.this.onAdClick();
            }

            @Override
            public void onAdShow() {
                onAdExpose();
            }

            // Skip and time-over are the only two SDK events in this listener that report the
            // splash as closed.
            @Override
            public void onAdSkip() {
                onAdClose();
            }

            @Override
            public void onAdTimeOver() {
                onAdClose();
            }

            @Override
            public void onRenderError(AdError error) {

            }
        });
        nativeAd.showAd(container);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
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
	public boolean isValid() {
		// The ad expires 3,000,000 ms (50 * 60 * 1000, or 50 minutes) after loadTime.
		return System.currentTimeMillis() - loadTime < 50 * 60 * 1000;
	}

	@Override
	public int getPriority() {
		return 0;
	}

    @Override
    public int getBidPrice() {
        return 0;
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
    }

    @Override
    public void setBidPrice(int price) {

    }

    @Override
    public boolean isBidding() {
        return true;
    }
}
