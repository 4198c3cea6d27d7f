package core.reader.ad;

import android.content.Context;

import com.evveza.common.YYLog;

import ad.splash.SplashAd2;
import ad.splash.SplashAdControl;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

import java.util.List;

/**
 * One splash load of a site, level by level (LevelWalk), each source through its network's splash
 * loader (AdSdkRegistry).
 */
public class SplashAdLoad extends LevelWalk<SplashAd2> implements SplashAdControl {
    private static final String TAG = "SplashAdLoad";

    /** Told the load's outcome once, on the main thread. */
    public interface Callback {
        void onSplashAd(SplashAd2 ad);

        void onNoSplashAd();

        /** The network closed the ad it had shown. */
        void onSplashClosed(SplashAd2 ad);
    }

    private final Callback callback;

    public SplashAdLoad(Context context, int siteId, List<AdContent> sources, int width, int height, Callback callback) {
        super(TAG, "splash", SplashAd2.class, context, siteId, sources, width, height);
        this.callback = callback;
    }

    @Override
    boolean load(AdSlot2 slot) {
        AdSdkRegistry.SplashLoader loader = AdSdkRegistry.getInstance().getSplashLoader(slot.config.content.cp);
        if (loader != null) {
            loader.loadSplash(context, slot, this);
        }
        return loader != null;
    }

    @Override
    void onWin(SplashAd2 ad, AdSlot2 slot) {
        callback.onSplashAd(ad);
    }

    @Override
    void onNone() {
        callback.onNoSplashAd();
    }

    /** A render reported without a load counts as the load. */
    @Override
    public void onAdReady(SplashAd2 ad) {
        onAdLoaded(ad);
    }

    @Override
    public void onSplashExposure(SplashAd2 ad) {
        YYLog.logD(TAG, "splash shown at site " + siteId);
    }

    @Override
    public void onSplashClose(SplashAd2 ad) {
        callback.onSplashClosed(ad);
    }
}
