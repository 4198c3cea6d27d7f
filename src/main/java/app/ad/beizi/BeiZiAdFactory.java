/*
 * Provides the BeiZi provider's AdFactory: each create call builds the view for one ad format from
 * the context, ad content and listener the caller passes. The provider builds it in
 * createAdFactory, and the feed loader stores the factory it is given on each feed ad, so
 * rendering for BeiZi ads goes through these methods. Splash is the one format given a
 * BeiZi-specific view. Every native format here is drawn with the shared views that the other
 * providers' code can also use.
 */
package app.ad.beizi;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.info.api.NativeAdInfo;
import ad.splash.SplashAd2;
import ad.template.TemplateAd;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import app.ad.banner.BannerDualView;
import app.ad.banner.BannerNormalView;
import app.ad.bookshelf.BookshelfCoverView;
import app.ad.bookshelf.BookshelfListView;
import app.ad.screen.ScreenDualAcrossView;
import app.ad.screen.ScreenDualVerticalView;
import app.ad.screen.ScreenHighLightView;
import app.ad.screen.ScreenMixtureAcrossView;
import app.ad.signin.SignInView;
import app.lib.ad.partner.beizi.view.splash.BeiZiSplashView;

/**
 * Maps each ad format to one shared view class. The view is only constructed, and the factory
 * keeps no reference to it. Formats with empty bodies (ad info, info ad, plain ad, template) render
 * nothing for this provider.
 */
public class BeiZiAdFactory extends AdFactory {

  @Override
  public void createSplash(Context context, SplashAd2 adContent, SplashAdListener listener) {
    // The splash view gets the SplashAd2 and SplashAdListener directly. The instance is dropped
    // right after, so whatever the view needs must happen during its construction.
    new BeiZiSplashView(context, adContent, listener);
  }

  /**
   * Ad info takes a NativeAdInfo rather than a NativeAdBase. Nothing here touches the listener, so
   * a caller waiting on it for this format gets no callback from this class.
   */
  @Override
  public void createAdInfo(Context context, NativeAdInfo adContent, NativeAdListener listener) {

  }

  /**
   * Same as createAdInfo: no view is built and the listener is never called here.
   */
  @Override
  public void createInfoAd(Context context, NativeAdInfo adContent, NativeAdListener listener) {

  }

  /**
   * Reward uses the sign-in view; the bookshelf, banner and screen formats use the view of their
   * name.
   */
  @Override
  public void createRewardAd(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new SignInView(context, adContent, listener);
  }

  @Override
  public void createBookshelfCover(Context context, NativeAdBase adContent, NativeAdListener listener) {
    // Each native format below passes the same three arguments straight to its view. Changing a
    // format's look means swapping only the class constructed on that line.
    new BookshelfCoverView(context, adContent, listener);
  }

  @Override
  public void createBookshelfList(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new BookshelfListView(context, adContent, listener);
  }

  @Override
  public void createBanner(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new BannerNormalView(context, adContent, listener);
  }

  @Override
  public void createDualBanner(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new BannerDualView(context, adContent, listener);
  }

  @Override
  public void createScreenDualAcross(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new ScreenDualAcrossView(context, adContent, listener);
  }

  @Override
  public void createScreenHighLight(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new ScreenHighLightView(context, adContent, listener);
  }

  @Override
  public void createScreenMixtureAcross(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new ScreenMixtureAcrossView(context, adContent, listener);
  }

  @Override
  public void createScreenDualVertical(Context context, NativeAdBase adContent, NativeAdListener listener) {
    new ScreenDualVerticalView(context, adContent, listener);
  }

  /**
   * The generic native format builds nothing for this provider.
   */
  @Override
  public void createAd(Context context, NativeAdBase adContent, NativeAdListener listener) {

  }

  /**
   * Template ads use their own content and listener types and likewise get no view here.
   */
  @Override
  public void createTemplate(Context context, TemplateAd adContent, TemplateListener listener) {

  }
}
