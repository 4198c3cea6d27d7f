/*
 * Declares one load method per ad format: splash, feed, banner, interstitial, reward, native and
 * draw. Each takes a context, an AdRequestParams and a listener marked @Required, so every network
 * adapter is called the same way. All methods return void, so results can only come back through
 * the listener. loadReward alone also takes an int position.
 */
package app.ad.request;

import android.content.Context;

import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.express.ExpressAdListener;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import support.lang.annotation.Required;

/**
 * @description: 用于适配不同的广告请求，统一方法描述和用法
 */
public interface AdRequester {
    //开屏
    void loadSplash(Context context, AdRequestParams params, @Required LaunchAdListener listener);

    void loadFeed(Context context, AdRequestParams params, @Required ExpressAdListener listener);

    void loadBanner(Context context, AdRequestParams params, @Required AdListener2 listener);

    void loadInterstitial(Context context, AdRequestParams params, @Required AdListener2 listener);

    void loadReward(Context context, AdRequestParams params, int position, @Required SplashAdListener listener);

    void loadNative(Context context, AdRequestParams params, @Required AdListener2 listener);

    void loadDraw(Context context, AdRequestParams params, @Required BannerAdListener listener);

}
