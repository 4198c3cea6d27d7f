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
 * every ad they build. The eight views a native source's style names (NativeAdLoad.showIn) come
 * first; the others are the forms some networks build besides them. A network without a view of
 * a form keeps the default, which builds none, so the ad shows nothing there.
 */
public abstract class AdFactory {

    public abstract void createSplash(Context context, SplashAd2 ad, SplashAdListener listener);

    public abstract void createTemplate(Context context, TemplateAd ad, TemplateListener listener);

    public abstract void createAdInfo(Context context, NativeAdInfo ad, NativeAdListener listener);

    public abstract void createInfoAd(Context context, NativeAdInfo ad, NativeAdListener listener);

    /** Style 1: the bookshelf cover. */
    public void createBookshelfCover(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 2: the bookshelf list. */
    public void createBookshelfList(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 3: the banner. */
    public void createBanner(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 4: the dual banner. */
    public void createDualBanner(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 5: the screen's dual across view. */
    public void createScreenDualAcross(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 6: the screen's highlight view. */
    public void createScreenHighLight(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 7: the screen's mixture across view. */
    public void createScreenMixtureAcross(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    /** Style 8: the screen's dual vertical view. */
    public void createScreenDualVertical(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createNativeAdView(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createFeedAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createInfoFlowAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createVideoAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createRewardAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createDrawAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createCardAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createSimpleAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createExpress(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createDualExpress(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createSideExpress(Context context, NativeAdBase ad, NativeAdListener listener) {
    }

    public void createAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }
}
