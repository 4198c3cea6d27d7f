package app.core.ad.base.render.factory;

import android.content.Context;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;
import ad.template.TemplateAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.info.api.NativeAdInfo;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.base.render.template.TemplateListener;

/**
 * A network's view factory: builds the view of a loaded ad for each kind of ad view the app
 * shows. A provider makes it once (AdProviderBase.createAdFactory) and its loaders set it on
 * every ad they build.
 */
public abstract class AdFactory {

    public abstract void createSplash(Context context, SplashAd2 ad, SplashAdListener listener);

    public abstract void createNativeAdView(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createFeedAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createAdInfo(Context context, NativeAdInfo ad, NativeAdListener listener);

    public abstract void createTemplate(Context context, TemplateAd ad, TemplateListener listener);

    public abstract void createInfoFlowAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createVideoAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createRewardAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createDrawAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createCardAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createSimpleAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createBannerAd(Context context, NativeAdBase ad, NativeAdListener listener);

    public abstract void createInfoAd(Context context, NativeAdInfo ad, NativeAdListener listener);

    public abstract void createAd(Context context, NativeAdBase ad, NativeAdListener listener);
}
