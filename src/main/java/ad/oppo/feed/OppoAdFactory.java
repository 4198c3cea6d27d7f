package ad.oppo.feed;

import android.content.Context;

import ad.oppo.feed.banner.OppoBannerDual;
import ad.oppo.feed.banner.OppoBannerNormal;
import ad.oppo.feed.shelf.OppoBookShelfCover;
import ad.oppo.feed.shelf.OppoBookShelfList;
import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;
import app.ad.beizi.BeiZiAdFactory;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import app.sdk.ad.vendor.oppo.nativead.OppoNativeAd;

/**
 * Builds the OPPO network's native ads into its own views: the bookshelf cover and list, the banner
 * and the dual banner. Reward and the screen views are the shared ones of the BeiZi factory; the
 * OPPO splash shows itself, and the other formats render nothing for this network.
 */
public class OppoAdFactory extends BeiZiAdFactory {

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
}
