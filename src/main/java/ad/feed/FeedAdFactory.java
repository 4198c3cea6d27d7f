package ad.feed;

import android.content.Context;

import app.ad.beizi.BeiZiAdFactory;
import app.ad.core.partner.rs.FeedAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.mixbanner2.MixBannerDualAd;
import app.ad.mixbanner2.MixBannerNormalAd;
import app.ad.nativeview.NativeAdListener;

/**
 * The evvitra ("ruishisdk") feed ads' views: its own mix banners (app/ad/mixbanner2) for the banner
 * and dual banner formats, the shared views for the others.
 */
public class FeedAdFactory extends BeiZiAdFactory {

    @Override
    public void createBanner(Context context, NativeAdBase adContent, NativeAdListener listener) {
        new MixBannerNormalAd(context, (FeedAd) adContent, listener);
    }

    @Override
    public void createDualBanner(Context context, NativeAdBase adContent, NativeAdListener listener) {
        new MixBannerDualAd(context, (FeedAd) adContent, listener);
    }
}
