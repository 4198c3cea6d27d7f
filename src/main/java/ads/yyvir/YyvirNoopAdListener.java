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
    public void onNativeAdLoaded(Context context, NativeAdInfo adInfo, NativeAdListener listener) {

    }

    @Override
    public void onNativeAdRendered(Context context, SplashAd2 ad, SplashAdListener listener) {

    }

    @Override
    public void onAdShowed(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onAdClicked(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onAdClosed(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onAdExposed(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onVideoStart(Context context, TemplateAd ad, TemplateListener listener) {

    }

    @Override
    public void onVideoPause(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onVideoResume(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onVideoComplete(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onVideoError(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onAdSkipped(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onAdDownloadStart(Context context, NativeAdBase ad, NativeAdListener listener) {

    }

    @Override
    public void onAdRewardVerify(Context context, NativeAdInfo adInfo, NativeAdListener listener) {

    }
}
