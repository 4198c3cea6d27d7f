/*
 * Builds the on-screen view for each ad format by constructing the matching view class with the
 * context, ad object and listener. Each created view is discarded at once, so any attaching or
 * callback must happen inside its constructor. The template, ad-info, info-ad and generic-ad
 * methods have empty bodies, so they create nothing and never call the listener from here.
 * KsNativeAdLoader stores this factory on every wrapper it builds.
 */
package ad.kuaishou;

import android.content.Context;

import app.core.ad.base.render.factory.AdFactory;
import app.ad.nativeview.NativeAdListener;
import ad.splash.SplashAdListener;
import app.core.ad.base.render.template.TemplateListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.info.api.NativeAdInfo;
import ad.splash.SplashAd2;
import ad.template.TemplateAd;
import app.core.ad.platform.kuaishou.view.banner.KsBannerAdView;
import app.core.ad.platform.kuaishou.view.banner.KsBannerCardView;
import app.ad.kuaishou.feed.KuaishouFeedView;
import app.core.ad.platform.kuaishou.view.group.KsGroupImageCardView;
import app.core.ad.platform.kuaishou.view.group.KsGroupImageView;
import app.core.ad.platform.kuaishou.view.splash.KsSplashView;
import app.core.ad.platform.kuaishou.view.video.KsVideoAdView;
import app.core.ad.platform.kuaishou.view.video.KsVideoCardView;
import app.core.ad.platform.kuaishou.view.video.KsVideoFullView;
import app.core.ad.platform.kuaishou.view.video.KsVideoLandscapeView;

public class KsNativeFactory extends AdFactory {
    @Override
    public void createTemplate(Context context, TemplateAd nativeAdInfo, TemplateListener listener) {

    }

    @Override
    public void createSplash(Context context, SplashAd2 nativeAdInfo, SplashAdListener listener) {
        // Splash ads get KsSplashView with the splash listener, not the native listener used by
        // the other formats.
        new KsSplashView(context, nativeAdInfo, listener);
    }

    @Override
    public void createFeedAd(Context context, NativeAdBase nativeAdInfo, NativeAdListener listener) {
        // Feed ads render through KuaishouFeedView, a different view from any banner or video
        // layout below.
        new KuaishouFeedView(context, nativeAdInfo, listener);
    }

    @Override
    public void createAdInfo(Context context, NativeAdInfo nativeAdInfo, NativeAdListener listener) {

    }

    @Override
    public void createInfoAd(Context context, NativeAdInfo nativeAdInfo, NativeAdListener listener) {

    }

    @Override
    public void createBanner(Context context, NativeAdBase nativeAdInfo, NativeAdListener listener) {
        // A single banner uses KsBannerAdView, while the dual banner below uses the card variant.
        new KsBannerAdView(context, nativeAdInfo, listener);
    }

    @Override
    public void createDualBanner(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        new KsBannerCardView(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenMixtureAcross(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // Across layouts choose between the group image view here and its card variant for the
        // dual form.
        new KsGroupImageView(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenDualAcross(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        new KsGroupImageCardView(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenHighLight(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // The highlight screen layout renders through the video ad view, not an image view.
        new KsVideoAdView(context, nativeAdBase, listener);
    }

    @Override
    public void createScreenDualVertical(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // The dual vertical layout uses the video card view.
        new KsVideoCardView(context, nativeAdBase, listener);
    }

    @Override
    public void createRewardAd(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        // Reward ads use the full video view, and createVideoAd below uses the landscape one.
        new KsVideoFullView(context, nativeAdBase, listener);
    }

    @Override
    public void createVideoAd(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {
        new KsVideoLandscapeView(context, nativeAdBase, listener);
    }

    @Override
    public void createAd(Context context, NativeAdBase nativeAdBase, NativeAdListener listener) {

    }
}
