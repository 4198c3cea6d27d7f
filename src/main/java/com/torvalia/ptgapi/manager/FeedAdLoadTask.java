/*
 * Wraps each Ad in the loaded AdObject in an AutoRenderFeedAd tied to this task, which gives each
 * one the holder's contexts, loader and AdObject. It then passes the first ad to the holder's
 * callback.
 */
package com.torvalia.ptgapi.manager;

import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdObject;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadTask implements Runnable {

    public final AdLoadCallbackHolder holder;
    public final AdObject adObject;

    public FeedAdLoadTask(AdLoadCallbackHolder holder, AdObject ad) {
        this.holder = holder;
        this.adObject = ad;
    }

    @Override
    public void run() {

        List<PtgFeedAd> adList = new ArrayList<>();
        List<Ad> ads = adObject.getAd();
        for (int i = 0; i < ads.size(); i++) {
            Ad ad = ads.get(i);

            PtgFeedAd nativeAd = new AutoRenderFeedAd(FeedAdLoadTask.this, ad);
            adList.add(nativeAd);
        }
        // Only element 0 is delivered, so the AdObject must hold at least one ad.
        holder.callback.onFeedAdLoad(adList.get(0));
    }
}
