/*
 * Connects the Tanx ad SDK to the app's ad-provider framework. init starts the SDK with the app's
 * name, keys and OAID settings. Each load method first asks the base class whether to skip, then
 * hands the slot to a new Tanx loader for that format. Splash and feed loaders also receive the
 * factory from getAdFactory. createAdFactory returns the TanxRenderFactory that builds Tanx views,
 * and reward loading takes no factory.
 */
package ad.partner.tanx;

import android.app.Application;
import android.content.Context;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.evveza.common.YYLog;
import com.evveza.common.util.YYAppUtil;

import app.ad.core.AppContext;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.info.reward.RewardVideoHolder;
import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.base.AdProviderBase;
import ad.partner.tanx.feed.TanxFeedLoader;
import ad.partner.tanx.reward.TanxRewardLoader;
import app.ad.tanx.splash.TanxSplashLoader;

import java.util.Map;

public class TanxAdController extends AdProviderBase {

    private static final String TAG = "TanXController";
    /**
     * The appID parameter is sent as the SDK app key, while the SDK app ID comes from the "appId"
     * entry in extra; if extra is null or lacks that key, the app ID passed on is empty or null.
     */
    @Override
    public void init(Application application, final Context context, String appID, Map<String, String> extra, boolean isDebug) {
        String appId = "";
        if (extra != null) {
            appId = extra.get("appId");
        }
        // OAID reporting is on, using the value AppContext holds now, and IMEI is off. The init
        // outcome is only logged, so nothing here makes later load calls wait for succ or react to
        // error.
        TanxSdk.init(application, new TanxConfig.Builder().appName(YYAppUtil.getAppName(context))
                .appId(appId)
                .appKey(appID)
                .oaid(AppContext.getOaid())
                .oaidSwitch(true)
                .imeiSwitch(false)
                .build(), new TanxInitListener() {
            @Override
            public void error(int code, String msg) {
                YYLog.logD(TAG, "InitListener error:" + msg);
            }

            @Override
            public void succ() {
                YYLog.logD(TAG, "InitListener succ");
            }
        });
    }

    @Override
    public void loadSplash(Context context, AdSlot2 slot, SplashAdControl listener) {
        // When the base check says to skip, no request is made and this method makes no listener
        // call.
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        // A fresh loader per request means no loader state is shared between loads.
        TanxSplashLoader tanxSplashLoader = new TanxSplashLoader();
        tanxSplashLoader.load(context, slot, getAdFactory(), listener);
    }

    @Override
    public void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        TanxFeedLoader tanxFeedLoader = new TanxFeedLoader();
        tanxFeedLoader.loadFeedAd(context, slot, getAdFactory(), listener);
    }

    @Override
    public void loadRewardVideo(Context context, AdSlot2 slot, RewardVideoHolder rewardVideoHolder) {
        if (shouldSkipLoad(context, slot, rewardVideoHolder)) {
            return;
        }
        TanxRewardLoader rewardLoader = new TanxRewardLoader();
        rewardLoader.loadRewardAd2(context, slot, rewardVideoHolder);
    }

    @Override
    public AdFactory createAdFactory() {
        return new TanxRenderFactory();
    }
}
