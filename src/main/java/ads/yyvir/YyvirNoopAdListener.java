package ads.yyvir;

import android.content.Context;

import app.core.ad.base.render.factory.AdFactory;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.info.api.NativeAdInfo;
import ad.splash.SplashAd2;
import ad.template.TemplateAd;

/**
 * AdFactory whose callbacks all do nothing. Close and exposure for these ads are handled by
 * YyvirInsertNativeAd itself, through its show listener and activity lifecycle hooks. Anything
 * added here runs for every ad built by YyvirAdapter.createAd.
 */
public class YyvirNoopAdListener extends AdFactory {

    @Override
    public void createAdInfo(Context context, NativeAdInfo adInfo, NativeAdListener listener) {

    }

    @Override
    public void createSplash(Context context, SplashAd2 ad, SplashAdListener listener) {

    }

    @Override
    public void createNativeAdView(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createFeedAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createInfoFlowAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createBanner(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createTemplate(Context context, TemplateAd ad, TemplateListener listener) {

    }

    @Override
    public void createVideoAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createRewardAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createDrawAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createCardAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createSimpleAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createAd(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void createInfoAd(Context context, NativeAdInfo adInfo, NativeAdListener listener) {

    }
}
