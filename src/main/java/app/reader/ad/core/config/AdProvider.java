package app.reader.ad.core.config;

import android.content.Context;

import app.ad.core.base.info.AdResponse;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

/**
 * An ad source registered with AdSdkRegistry (an ad network's adapter). It answers each load once
 * through the listener: onAdsLoaded with the ads, or onAdLoadFailed.
 */
public interface AdProvider {

    void loadAds(Context context, AdRequest request, PoolLoadListener<AdResponse> listener);
}
