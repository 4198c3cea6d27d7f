package ad.oppo.feed;

import android.content.Context;

import ad.oppo.feed.banner.OppoBannerDual;
import ad.oppo.feed.banner.OppoBannerNormal;
import ad.oppo.feed.shelf.OppoBookShelfCover;
import ad.oppo.feed.shelf.OppoBookShelfList;
import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;
import ad.template.TemplateAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.info.api.NativeAdInfo;
import app.ad.nativeview.NativeAdListener;
import app.ad.screen.ScreenDualAcrossView;
import app.ad.screen.ScreenDualVerticalView;
import app.ad.screen.ScreenHighLightView;
import app.ad.screen.ScreenMixtureAcrossView;
import app.ad.signin.SignInView;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.render.template.TemplateListener;
import app.sdk.ad.vendor.oppo.nativead.OppoNativeAd;

/**
 * Builds the OPPO network's native ads into its own views: the bookshelf cover and list, the banner
 * and the dual banner. Reward and the screen views use the shared views as the BeiZi factory does;
 * the OPPO splash shows itself, and the other formats render nothing for this network.
 */
public class OppoAdFactory extends AdFactory {

    @Override
    public void createSplash(Context context, SplashAd2 ad, SplashAdListener listener) {
    }

    @Override
    public void createBookshelfCover(Context context, NativeAdBase ad, NativeAdListener listener) {
        new OppoBookShelfCover(context, ad, listener);
    }

    @Override
    public void createBookshelfList(Context context, NativeAdBase ad, NativeAdListener listener) {
        new OppoBookShelfList(context, ad, listener);
    }

    /**
     * The single banner takes the OPPO ads the network's loader makes.
     */
    @Override
    public void createBanner(Context context, NativeAdBase ad, NativeAdListener listener) {
        new OppoBannerNormal(context, (OppoNativeAd<?>) ad, listener);
    }

    @Override
    public void createDualBanner(Context context, NativeAdBase ad, NativeAdListener listener) {
        new OppoBannerDual(context, ad, listener);
    }

    @Override
    public void createRewardAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        new SignInView(context, ad, listener);
    }

    @Override
    public void createScreenDualAcross(Context context, NativeAdBase ad, NativeAdListener listener) {
        new ScreenDualAcrossView(context, ad, listener);
    }

    @Override
    public void createScreenHighLight(Context context, NativeAdBase ad, NativeAdListener listener) {
        new ScreenHighLightView(context, ad, listener);
    }

    @Override
    public void createScreenMixtureAcross(Context context, NativeAdBase ad, NativeAdListener listener) {
        new ScreenMixtureAcrossView(context, ad, listener);
    }

    @Override
    public void createScreenDualVertical(Context context, NativeAdBase ad, NativeAdListener listener) {
        new ScreenDualVerticalView(context, ad, listener);
    }

    @Override
    public void createAdInfo(Context context, NativeAdInfo ad, NativeAdListener listener) {
    }

    @Override
    public void createInfoAd(Context context, NativeAdInfo ad, NativeAdListener listener) {
    }

    @Override
    public void createTemplate(Context context, TemplateAd ad, TemplateListener listener) {
    }
}
