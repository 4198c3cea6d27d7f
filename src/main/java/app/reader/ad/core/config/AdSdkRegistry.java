package app.reader.ad.core.config;

import android.content.Context;

import ad.splash.SplashAdControl;
import ad.template.TemplateAdControl;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.slot.AdSlot2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the ad pools (one per site) and of the ad providers the pools load from. Providers
 * are asked in the order they were registered.
 */
public class AdSdkRegistry {
    private static final AdSdkRegistry INSTANCE = new AdSdkRegistry();

    private final Map<Integer, AdPool<?>> pools = new HashMap<>();
    private final List<AdProvider> providers = new ArrayList<>();
    private final Map<String, SplashLoader> splashLoaders = new HashMap<>();
    private final Map<String, NativeLoader> nativeLoaders = new HashMap<>();
    private final Map<String, RewardLoader> rewardLoaders = new HashMap<>();

    /**
     * A network's splash loader: loads one splash ad for the slot and answers through control
     * (an AdProviderBase's loadSplash, or a loader of the network's own).
     */
    public interface SplashLoader {
        void loadSplash(Context context, AdSlot2 slot, SplashAdControl control);
    }

    /**
     * A network's native (feed) loader: loads the slot's native ads and answers through listener.
     */
    public interface NativeLoader {
        void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener);
    }

    /**
     * A network's reward video loader: loads one reward video for the slot and answers through
     * holder.
     */
    public interface RewardLoader {
        void loadReward(Context context, AdSlot2 slot, RewardVideoHolder holder);
    }

    private AdSdkRegistry() {
    }

    public static AdSdkRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the site's pool when it is of poolClass; otherwise creates one with poolClass's
     * no-argument constructor and registers it for the site in place of any other.
     */
    public synchronized <T extends AdPool<?>> T createPool(int siteId, Class<T> poolClass) {
        AdPool<?> existing = pools.get(siteId);
        if (poolClass.isInstance(existing)) {
            return poolClass.cast(existing);
        }
        T pool;
        try {
            pool = poolClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create pool " + poolClass.getName(), e);
        }
        pool.siteId = siteId;
        pools.put(siteId, pool);
        return pool;
    }

    /**
     * The pool registered for the site, or null when none was created.
     */
    public synchronized AdPool<?> getAdPool(int siteId) {
        return pools.get(siteId);
    }

    public synchronized void registerProvider(AdProvider provider) {
        providers.add(provider);
    }

    /**
     * A snapshot of the registered providers, in registration order.
     */
    public synchronized List<AdProvider> getProviders() {
        return Collections.unmodifiableList(new ArrayList<>(providers));
    }

    /**
     * Makes loader the splash loader of the network (the config's cp), in place of any other.
     */
    public synchronized void registerSplashLoader(String network, SplashLoader loader) {
        splashLoaders.put(network, loader);
    }

    /**
     * The network's splash loader, or null when none is registered.
     */
    public synchronized SplashLoader getSplashLoader(String network) {
        return splashLoaders.get(network);
    }

    /**
     * Makes loader the native loader of the network (the config's cp), in place of any other.
     */
    public synchronized void registerNativeLoader(String network, NativeLoader loader) {
        nativeLoaders.put(network, loader);
    }

    /**
     * The network's native loader, or null when none is registered.
     */
    public synchronized NativeLoader getNativeLoader(String network) {
        return nativeLoaders.get(network);
    }

    private final Map<String, TemplateLoader> templateLoaders = new HashMap<>();

    /**
     * A network's template loader for a native site: loads one template ad (an ad that brings its
     * own view) for the slot and answers through control.
     */
    public interface TemplateLoader {
        void loadTemplate(Context context, AdSlot2 slot, TemplateAdControl control);
    }

    /**
     * Makes loader the template loader of the network (the config's cp), in place of any other.
     */
    public synchronized void registerTemplateLoader(String network, TemplateLoader loader) {
        templateLoaders.put(network, loader);
    }

    /**
     * The network's template loader, or null when none is registered.
     */
    public synchronized TemplateLoader getTemplateLoader(String network) {
        return templateLoaders.get(network);
    }

    /**
     * Makes loader the reward video loader of the network (the config's cp), in place of any other.
     */
    public synchronized void registerRewardLoader(String network, RewardLoader loader) {
        rewardLoaders.put(network, loader);
    }

    /**
     * The network's reward video loader, or null when none is registered.
     */
    public synchronized RewardLoader getRewardLoader(String network) {
        return rewardLoaders.get(network);
    }

    private final Map<String, InteractionLoader> interactionLoaders = new HashMap<>();

    /**
     * A network's interstitial (insert) loader: loads one ad for the slot and answers through
     * callback. The context is the activity the ad is to show over.
     */
    public interface InteractionLoader {
        void loadInteraction(Context context, AdSlot2 slot, InteractionLoadCallback callback);
    }

    /**
     * Makes loader the interstitial loader of the network (the config's cp), in place of any other.
     */
    public synchronized void registerInteractionLoader(String network, InteractionLoader loader) {
        interactionLoaders.put(network, loader);
    }

    /**
     * The network's interstitial loader, or null when none is registered.
     */
    public synchronized InteractionLoader getInteractionLoader(String network) {
        return interactionLoaders.get(network);
    }
}
