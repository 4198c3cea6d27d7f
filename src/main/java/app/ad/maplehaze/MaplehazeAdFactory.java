/*
 * Maps each ad format that the AdFactory base exposes to the view that renders it. Each filled-in
 * create method builds one view from the context, ad data and listener, then drops the reference,
 * so any effect comes from that view's constructor. Native-style formats take a NativeAdBase and a
 * NativeAdListener. Splash requests take a SplashAd2 and a SplashAdListener instead.
 */
package app.ad.maplehaze;

import android.content.Context;

import ad.splash.SplashAd2;
import ad.template.TemplateAd;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.info.api.NativeAdInfo;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import app.banner.BannerDualAdView;
import app.banner.BannerNormalAdView;
import app.bookshelf.BookShelfCoverAdView;
import app.bookshelf.BookShelfListAdView;
import app.core.ad.partner.maplehaze.view.express.ExpressFeedView;
import app.core.ad.partner.maplehaze.view.fullscreen.FullscreenVideoView;
import app.screen.ScreenDualAcrossAdView;
import app.screen.ScreenDualVerticalAdView;
import app.screen.ScreenHighLightAdView;
import app.screen.ScreenMixtureAcrossAdView;

public class MaplehazeAdFactory extends AdFactory {
    @Override
    public void createNativeAdView(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {

    }

    @Override
    public void createAdInfo(Context context, NativeAdInfo nativeAd, NativeAdListener adListener) {


    }

    @Override
    public void createVideoAd(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        // Video requests render through a fullscreen view, unlike the banner and screen formats
        // below.
        new FullscreenVideoView(context, nativeAd, adListener);
    }

    @Override
    public void createBanner(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        new BannerNormalAdView(context, nativeAd, adListener);
    }

    @Override
    public void createDualBanner(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        // Single and dual banners get separate view classes with identical arguments, so the
        // caller's choice of method alone decides the layout.
        new BannerDualAdView(context, nativeAd, adListener);
    }

    @Override
    public void createScreenDualAcross(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        // The screen's dual across view (style 5) is ScreenDualAcrossAdView.
        new ScreenDualAcrossAdView(context, nativeAd, adListener);
    }

    @Override
    public void createScreenHighLight(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        // Highlight, mixture-across and dual-vertical screen styles each map one-to-one to their
        // own view class.
        new ScreenHighLightAdView(context, nativeAd, adListener);
    }

    @Override
    public void createScreenMixtureAcross(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        new ScreenMixtureAcrossAdView(context, nativeAd, adListener);
    }

    @Override
    public void createScreenDualVertical(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        new ScreenDualVerticalAdView(context, nativeAd, adListener);
    }

    @Override
    public void createInfoAd(Context context, NativeAdInfo nativeAd, NativeAdListener adListener) {


    }

    @Override
    public void createBookshelfCover(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        // Bookshelf cover and list layouts follow the same pattern: one view class per method.
        new BookShelfCoverAdView(context, nativeAd, adListener);
    }

    @Override
    public void createTemplate(Context context, TemplateAd nativeAd, TemplateListener adListener) {

    }

    @Override
    public void createBookshelfList(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        new BookShelfListAdView(context, nativeAd, adListener);
    }

    @Override
    public void createSplash(Context context, SplashAd2 nativeAd, SplashAdListener adListener) {
        // A splash request renders through ExpressFeedView, not a splash-specific class, and this
        // class is used for every SplashAd2 this factory receives.
        new ExpressFeedView(context, nativeAd, adListener);
    }
}
