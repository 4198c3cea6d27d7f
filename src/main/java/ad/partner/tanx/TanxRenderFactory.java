/*
 * Builds a Tanx view for each placement style the app's AdFactory defines. Each create method
 * constructs one view with the context, ad and listener. The new view is neither stored nor
 * returned, so any rendering or listener calls come from the view's constructor. Native-ad methods
 * cast to TanxAdViewBinder, so a non-Tanx ad throws ClassCastException. createNativeAdView,
 * createAdInfo, createInfoAd and createTemplate have empty bodies and build nothing.
 */
package ad.partner.tanx;

import android.content.Context;

import app.ad.info.api.NativeAdInfo;
import app.ad.core.base.info.nativead.NativeAdBase;
import ad.splash.SplashAd2;
import ad.template.TemplateAd;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import ad.partner.tanx.feed.TanxAdViewBinder;
import app.ad.tanx.banner.TanxBannerDualView;
import app.ad.tanx.banner.TanxBannerNormalView;
import app.ad.tanx.bookshelf.TanxBookShelfCoverView;
import app.ad.tanx.bookshelf.TanxBookShelfListView;
import app.main.ad.partner.tanx.view.express.TanxExpressDualView;
import app.main.ad.partner.tanx.view.express.TanxExpressSideView;
import app.main.ad.partner.tanx.view.express.TanxExpressVideoView;
import app.main.ad.partner.tanx.view.express.TanxExpressView;
import app.main.ad.partner.tanx.view.feed.TanxFeedView;
import app.main.ad.partner.tanx.view.splash.TanxSplashView;

public class TanxRenderFactory extends AdFactory {

    @Override
    public void createSplash(Context context, SplashAd2 nativeAdInfo, SplashAdListener listener) {
        // Splash takes its SplashAd2 without a cast, unlike the native-ad styles.
        new TanxSplashView(context, nativeAdInfo, listener);
    }

    @Override
    public void createBanner(Context context, NativeAdBase adBase, NativeAdListener nativeAdListener) {
        // The TanxAdViewBinder cast is what every native style here depends on; passing any other
        // NativeAdBase fails at this point.
        new TanxBannerNormalView(context, (TanxAdViewBinder) adBase, nativeAdListener);
    }

    @Override
    public void createDualBanner(Context context, NativeAdBase adBase, NativeAdListener nativeAdListener) {
        new TanxBannerDualView(context, (TanxAdViewBinder) adBase, nativeAdListener);
    }

    /**
     * Empty body: this style produces no view and no listener callback from this factory.
     */
    @Override
    public void createNativeAdView(Context context, NativeAdBase adBase, NativeAdListener nativeAdListener) {

    }

    @Override
    public void createBookshelfCover(Context context, NativeAdBase adBase, NativeAdListener nativeAdListener) {
        new TanxBookShelfCoverView(context, (TanxAdViewBinder) adBase, nativeAdListener);
    }

    @Override
    public void createBookshelfList(Context context, NativeAdBase adBase, NativeAdListener nativeAdListener) {
        new TanxBookShelfListView(context, (TanxAdViewBinder) adBase, nativeAdListener);
    }

    @Override
    public void createExpress(Context context, NativeAdBase nativeAdInfo, NativeAdListener listener) {
        // Express placements come in plain, dual and side layouts, and each maps to one view class;
        // the video layout serves as the screen's highlight view.
        new TanxExpressView(context, (TanxAdViewBinder) nativeAdInfo, listener);
    }

    @Override
    public void createDualExpress(Context context, NativeAdBase nativeAdInfo, NativeAdListener listener) {
        new TanxExpressDualView(context, (TanxAdViewBinder) nativeAdInfo, listener);
    }

    @Override
    public void createSideExpress(Context context, NativeAdBase nativeAdInfo, NativeAdListener listener) {
        new TanxExpressSideView(context, (TanxAdViewBinder) nativeAdInfo, listener);
    }

    @Override
    public void createScreenHighLight(Context context, NativeAdBase nativeAdInfo, NativeAdListener listener) {
        new TanxExpressVideoView(context, (TanxAdViewBinder) nativeAdInfo, listener);
    }

    @Override
    public void createFeedAd(Context context, NativeAdBase adBase, NativeAdListener nativeAdListener) {
        new TanxFeedView(context, (TanxAdViewBinder) adBase, nativeAdListener);
    }

    /**
     * createAdInfo, createInfoAd and createTemplate take NativeAdInfo or TemplateAd rather than a
     * Tanx binder, and all three build nothing.
     */
    @Override
    public void createAdInfo(Context context, NativeAdInfo nativeAdInfo, NativeAdListener listener) {

    }

    @Override
    public void createInfoAd(Context context, NativeAdInfo nativeAdInfo, NativeAdListener listener) {

    }

    @Override
    public void createTemplate(Context context, TemplateAd templateAd, TemplateListener motherAdListener) {

    }
}
