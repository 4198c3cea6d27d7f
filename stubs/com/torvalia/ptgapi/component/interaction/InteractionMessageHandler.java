package com.torvalia.ptgapi.component.interaction;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.InterstitialConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ptg ad SDK's InteractionMessageHandler: the interstitial ads being shown, by
 * advert hash code. The SDK registers an ad before opening its screen; the screen reads the ad from
 * here and reports show, click and render errors back to the ad's listener.
 */
public class InteractionMessageHandler {
    private static final InteractionMessageHandler INSTANCE = new InteractionMessageHandler();
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static InteractionMessageHandler getInstance() {
        return INSTANCE;
    }

    public void register(String advertHashCode, Ad ad, AdSlot adSlot, InterstitialConfig config, Listener listener) {
        entries.put(advertHashCode, new Entry(ad, adSlot, config, listener));
    }

    public InterstitialConfig getInterstitialConfig(String advertHashCode) {
        Entry entry = find(advertHashCode);
        return entry == null ? null : entry.config;
    }

    public Ad getAdvertInfo(String advertHashCode) {
        Entry entry = find(advertHashCode);
        return entry == null ? null : entry.ad;
    }

    public AdSlot getAdSlot(String advertHashCode) {
        Entry entry = find(advertHashCode);
        return entry == null ? null : entry.adSlot;
    }

    public void onAdShow(String advertHashCode) {
        Entry entry = find(advertHashCode);
        if (entry != null && entry.listener != null) {
            entry.listener.onAdShow();
        }
    }

    public void onAdClicked(String advertHashCode) {
        Entry entry = find(advertHashCode);
        if (entry != null && entry.listener != null) {
            entry.listener.onAdClicked();
        }
    }

    public void onRenderError(String advertHashCode, int code, String message) {
        Entry entry = find(advertHashCode);
        if (entry != null && entry.listener != null) {
            entry.listener.onRenderError(code, message);
        }
    }

    private Entry find(String advertHashCode) {
        return advertHashCode == null ? null : entries.get(advertHashCode);
    }

    public interface Listener {
        void onAdShow();

        void onAdClicked();

        void onRenderError(int code, String message);
    }

    private static class Entry {
        final Ad ad;
        final AdSlot adSlot;
        final InterstitialConfig config;
        final Listener listener;

        Entry(Ad ad, AdSlot adSlot, InterstitialConfig config, Listener listener) {
            this.ad = ad;
            this.adSlot = adSlot;
            this.config = config;
            this.listener = listener;
        }
    }
}
