/*
 * Maps each placement kind requested through the AdFactory overrides to a concrete view class for
 * this channel, building one new view per call. The factory holds no state and returns nothing, so
 * the caller's context, ad object and listener go straight into the view's constructor, and any
 * later rendering or callbacks are driven from there. Several methods narrow the generic
 * NativeAdBase to BaiduNativeAd before construction, so on those paths the ad must have been
 * produced by this channel.
 */
package ad.baidu;

import android.content.Context;

import app.ad.info.api.NativeAdInfo;
import app.ad.core.base.info.nativead.NativeAdBase;
import ad.splash.SplashAd2;
import ad.template.TemplateAd;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import app.core.ad.channel.baidu.view.banner.BannerTemplateView;
import app.core.ad.channel.baidu.view.banner.BannerView;
import app.core.ad.channel.baidu.view.feed.FeedView;
import app.core.ad.channel.baidu.view.info.InfoFlowItemView;
import app.core.ad.channel.baidu.view.info.InfoFlowView;
import app.core.ad.channel.baidu.view.splash.SplashView;
import app.core.ad.channel.baidu.view.template.BaiduNativeAd;
import app.core.ad.channel.baidu.view.template.TemplateCardView;
import app.core.ad.channel.baidu.view.template.TemplateDrawView;
import app.core.ad.channel.baidu.view.template.TemplateSimpleView;
import app.core.ad.channel.baidu.view.template.TemplateVideoView;

/**
 * Instances come from BaiduAdProvider.createAdFactory, which creates a new one on each call.
 */
public class BaiduAdFactory extends AdFactory {

    @Override
    public void createSplash(Context context, SplashAd2 ad, SplashAdListener listener) {
        // The created view is neither stored nor returned, so whatever it does with the listener
        // has to be set up by the view itself during construction.
        new SplashView(context, ad, listener);
    }

    @Override
    public void createNativeAdView(Context context, NativeAdBase ad, NativeAdListener listener) {
        new FeedView(context, ad, listener);
    }

    @Override
    public void createFeedAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        // createFeedAd builds a BannerView, while createNativeAdView above builds the FeedView;
        // callers get the class paired here, whatever the method name suggests.
        new BannerView(context, ad, listener);
    }

    @Override
    public void createAdInfo(Context context, NativeAdInfo ad, NativeAdListener listener) {
    }

    @Override
    public void createTemplate(Context context, TemplateAd ad, TemplateListener listener) {
    }

    @Override
    public void createInfoFlowAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        // The cast throws ClassCastException if the ad is any other NativeAdBase subtype; the
        // video, reward, draw, card and simple methods below carry the same precondition.
        new InfoFlowView(context, (BaiduNativeAd) ad, listener);
    }

    @Override
    public void createVideoAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        new InfoFlowItemView(context, (BaiduNativeAd) ad, listener);
    }

    @Override
    public void createRewardAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        new TemplateVideoView(context, (BaiduNativeAd) ad, listener);
    }

    @Override
    public void createDrawAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        new TemplateDrawView(context, (BaiduNativeAd) ad, listener);
    }

    @Override
    public void createCardAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        new TemplateCardView(context, (BaiduNativeAd) ad, listener);
    }

    @Override
    public void createSimpleAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        new TemplateSimpleView(context, (BaiduNativeAd) ad, listener);
    }

    @Override
    public void createBanner(Context context, NativeAdBase ad, NativeAdListener listener) {
        // Unlike the template methods, the banner path passes the ad without casting, so any
        // NativeAdBase is accepted.
        new BannerTemplateView(context, ad, listener);
    }

    @Override
    public void createInfoAd(Context context, NativeAdInfo ad, NativeAdListener listener) {
    }

    @Override
    public void createAd(Context context, NativeAdBase ad, NativeAdListener listener) {
    }
}
