/*
 * Chooses the view class for each ad format and builds it. The built object is not stored or
 * returned here, so whatever it does starts in its own constructor with the given context, ad and
 * listener. Splash, single and dual banner, bookshelf cover and the three screen layouts each map
 * to a class. The info, generic, simple, feed, express, ad-info and template methods have empty
 * bodies, so for those formats nothing is built and the listener gets no call from this factory.
 */
package app.ad.partner.domob;

import android.content.Context;

import app.ad.info.api.NativeAdInfo;
import app.ad.core.base.info.nativead.NativeAdBase;
import ad.splash.SplashAd2;
import ad.template.TemplateAd;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import app.ad.mixbanner.DualMixBannerAd;
import app.ad.mixbanner.NormalMixBannerAd;
import app.ad.sdk.partner.domob.view.mixnative.NativeExpressAd;
import app.ad.sdk.partner.domob.view.mixnative.NativeFeedAd;
import app.ad.sdk.partner.domob.view.mixnative.NativeInteractionAd;
import app.ad.sdk.partner.domob.view.mixnative.NativeVideoAd;
import app.ad.sdk.partner.domob.view.mixsplash.SplashDomobAd;

public class DomobNativeAdFactory extends AdFactory {

    @Override
    public void createSplash(Context context, SplashAd2 splashAd, SplashAdListener listener) {
        new SplashDomobAd(context, splashAd, listener);
    }

    /**
     * No view is built for this format here, and the listener is not notified.
     */
    @Override
    public void createInfoAd(Context context, NativeAdInfo nativeAdInfo, NativeAdListener listener) {

    }

    @Override
    public void createAd(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {

    }

    @Override
    public void createSimpleAd(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {

    }

    @Override
    public void createFeedAd(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {

    }

    @Override
    public void createExpress(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {

    }

    @Override
    public void createBanner(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // Both banner kinds take the same NativeAdBase. The only difference is whether the normal
        // or the dual mixed banner class wraps it.
        new NormalMixBannerAd(context, nativeAdBase, listener);
    }

    @Override
    public void createDualBanner(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        new DualMixBannerAd(context, nativeAdBase, listener);
    }

    @Override
    public void createBookshelfCover(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // Bookshelf covers reuse the native feed view class.
        new NativeFeedAd(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenDualAcross(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // The three screen layouts map to the express, video and interaction view classes in turn.
        new NativeExpressAd(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenHighLight(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        new NativeVideoAd(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenMixtureAcross(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        new NativeInteractionAd(context, nativeAdBase, listener);
    }

    @Override
    public void createAdInfo(Context context, NativeAdInfo nativeAdInfo, NativeAdListener listener) {

    }

    /**
     * Templates are not built by this factory, so the template listener gets no call from here.
     */
    @Override
    public void createTemplate(Context context, TemplateAd templateAd, TemplateListener templateAdListener) {

    }
}
