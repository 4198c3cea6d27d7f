package ads.yyvir;

import android.app.Application;
import android.content.Context;

import app.core.ad.base.render.factory.AdFactory;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.core.ad.base.response.loaded.AdLoadResult;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.base.AdProviderBase;
import ads.yyvir.insert.YyvirInsertNativeAd;
import app.core.ad.partner.yyvir.loader.YyvirLoader;

import java.util.Map;

/**
 * Adapter that loads through YyvirLoader and wraps each loaded result in a YyvirInsertNativeAd.
 */
public class YyvirAdapter extends AdProviderBase {
    /**
     * Empty on purpose: this provider needs no setup before loadAd is called.
     */
    @Override
    public void init(Application application, Context context, String appKey, Map<String, String> extra, boolean debug) {

    }

    @Override
    public void loadRewardVideo(Context context, AdSlot2 slot, RewardVideoHolder listener) {
        new YyvirLoader().load(context, slot, listener);
    }

    @Override
    public AdFactory createAdFactory() {
        return new YyvirNoopAdListener();
    }

    /**
     * Each ad gets a new YyvirNoopAdListener as its AdFactory, so factory callbacks have no
     * effect.
     */
    public NativeAdBase createAd(AdLoadResult response) {
        YyvirInsertNativeAd ad = new YyvirInsertNativeAd(response);
        ad.setAdFactory(createAdFactory());
        return ad;
    }
}
