/*
 * Loads one BeiZi native ad per call and turns it into a BeiZiFeedAd for the app's batch listener.
 * The SDK callbacks read the loader's nativeUnifiedAd field, which is assigned before loadAd
 * starts the request. Failures go to both onLoadFailed and reportError. Later exposure and click
 * events from the SDK are forwarded to the feedAd that the successful load stored.
 */
package app.ad.beizi.feed;

import android.content.Context;

import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.evveza.common.YYLog;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.ad.beizi.BeiZiAdUtils;

import java.util.ArrayList;
import java.util.List;

public class BeiZiFeedLoader {

  public BeiZiFeedAd feedAd;
  public NativeUnifiedAd nativeUnifiedAd;

  public void loadAd(Context context, AdSlot2 slot, AdFactory factory, NativeAdBatchListener listener) {
    AdContent content = slot.config.content;
    // A timeout of zero or less becomes 3000 ms; 5000 stays 5000.
    int timeout = content.timeout <= 0 ? 3000 : content.timeout;
    nativeUnifiedAd = new NativeUnifiedAd(context, content.placeId, new NativeUnifiedAdListener() {
      @Override
      public void onAdLoaded(NativeUnifiedAdResponse ad) {
        // A response also counts as a failure when the SDK object says it is not loaded. Both
        // cases use code 0 and the same message.
        if (ad == null || !nativeUnifiedAd.isLoaded()) {
          String err = "beizi native ad is null";
          listener.onLoadFailed(0, err, slot);
          listener.reportError(0, err, slot);
          return;
        }
        List<NativeAdBase> ads = new ArrayList<>();
        feedAd = new BeiZiFeedAd(ad, slot);
        feedAd.setNativeUnifiedAd(nativeUnifiedAd);
        feedAd.setAdFactory(factory);
        feedAd.setSlotId(slot.siteId);
        // Gives 2 for video material and 1 otherwise, per BeiZiAdUtils.getAdType.
        feedAd.setAdType(BeiZiAdUtils.getAdType(ad));
        feedAd.setBidMode(0);
        feedAd.setCp("SHBZ");
        feedAd.setExtraInfo("");
        feedAd.setEcpm(ad.getECPM());
        ads.add(feedAd);
        // The single ad is reported twice: once alone, then as a one-element batch.
        listener.onAdLoaded(feedAd);
        listener.onAdsLoaded(ads);
      }

      @Override
      public void onAdFailed(int response) {
        listener.onLoadFailed(response, String.valueOf(response), slot);
        listener.reportError(response, String.valueOf(response), slot);
      }

      @Override
      public void onAdShown() {
        YYLog.logD("BZFeedTest", "onAdShown: ");
        // These can fire only after a successful load, but the null check covers a failed load
        // where feedAd was never set.
        if (feedAd != null) {
          feedAd.onAdExpose();
        }
      }

      @Override
      public void onAdClick() {
        if (feedAd != null) {
          feedAd.onAdClick();
        }
        YYLog.logD("BZFeedTest", "onAdClick: ");
      }
    }, timeout, 3);
    // The SDK's ad logo is hidden before the request starts.
    nativeUnifiedAd.setHideAdLogo(true);
    nativeUnifiedAd.loadAd();
  }

}
