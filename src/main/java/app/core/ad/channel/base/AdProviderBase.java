package app.core.ad.channel.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import ad.splash.SplashAdControl;
import ad.template.TemplateAdControl;
import app.ad.core.base.info.AdObject2;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

/**
 * Base of an ad network's provider: it starts the network's SDK, makes its view factory and loads
 * each kind of ad for a slot. A kind the network does not serve answers the listener with a
 * failure; AdSdkRegistry takes a provider's loadSplash as the network's splash loader.
 */
public abstract class AdProviderBase {
    /** Code of the failure answered when the network cannot load the request. */
    public static final int ERROR_CANNOT_LOAD = -1;

    private AdFactory adFactory;

    /** How long a load may wait for the network, in ms; 0 leaves it to the site's own timeout. */
    private long timeout;

    public abstract void init(Application application, Context context, String appKey, Map<String, String> extra, boolean debug);

    public abstract AdFactory createAdFactory();

    /**
     * The network's view factory, made on first use and then kept.
     */
    public synchronized AdFactory getAdFactory() {
        if (adFactory == null) {
            adFactory = createAdFactory();
        }
        return adFactory;
    }

    /**
     * True when the request cannot be loaded (no context, or no code id in the slot's config); the
     * listener has then been told of the failure.
     */
    protected boolean shouldSkipLoad(Context context, AdSlot2 slot, AdObject2 listener) {
        String reason = null;
        if (context == null) {
            reason = "context is null";
        } else if (slot == null || slot.config == null || slot.config.content == null
                || TextUtils.isEmpty(slot.config.content.placeId)) {
            reason = "no code id";
        }
        if (reason == null) {
            return false;
        }
        listener.onLoadFailed(ERROR_CANNOT_LOAD, reason, slot);
        listener.reportError(ERROR_CANNOT_LOAD, reason, slot);
        return true;
    }

    public void loadSplash(Context context, AdSlot2 slot, SplashAdControl listener) {
        unsupported(slot, listener);
    }

    public void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        unsupported(slot, listener);
    }

    public void loadNativeBatch(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        unsupported(slot, listener);
    }

    public void loadRewardVideo(Context context, AdSlot2 slot, RewardVideoHolder listener) {
        unsupported(slot, listener);
    }

    public void loadInteraction(Context context, AdSlot2 slot, InteractionLoadCallback listener) {
        unsupported(slot, listener);
    }

    /**
     * The network's full-screen form of an interstitial (a source's showType 2).
     */
    public void loadInterstitial(Context context, AdSlot2 slot, InteractionLoadCallback listener) {
        unsupported(slot, listener);
    }

    public void loadFeed(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        unsupported(slot, listener);
    }

    public void loadTemplate(Context context, AdSlot2 slot, TemplateAdControl listener) {
        unsupported(slot, listener);
    }

    public void loadBanner(Context context, AdSlot2 slot, TemplateAdControl listener) {
        unsupported(slot, listener);
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    private void unsupported(AdSlot2 slot, AdObject2 listener) {
        String reason = getClass().getSimpleName() + " serves no such ad";
        listener.onLoadFailed(ERROR_CANNOT_LOAD, reason, slot);
        listener.reportError(ERROR_CANNOT_LOAD, reason, slot);
    }
}
