package com.torvalia.ptgapi.manager;

import android.content.Context;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

/**
 * Stand-in for the ptg ad SDK's AdLoadCallbackHolder: one feed ad request as the ptg api loader keeps
 * it. context is the request's AdSlot (the SDK's name for it), viewContext the Android context the
 * request came from, callback the host's listener and loader the loader that sent it.
 */
public class AdLoadCallbackHolder {
    public final AdSlot context;
    public final Context viewContext;
    public final PtgAdNative.FeedAdListener callback;
    public final PtgApiAdLoader loader;

    public AdLoadCallbackHolder(AdSlot context, Context viewContext, PtgAdNative.FeedAdListener callback, PtgApiAdLoader loader) {
        this.context = context;
        this.viewContext = viewContext;
        this.callback = callback;
        this.loader = loader;
    }
}
