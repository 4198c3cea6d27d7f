/*
 * Connects the BeiZi SDK to the app's ad channel layer. init starts the SDK on the UI thread.
 * loadNative and loadSplash each run shouldSkipLoad on the calling thread and return early when it
 * is true; otherwise they post the real load to the UI thread. Native loads go through a fresh
 * BeiZiFeedLoader and splash loads through the shared SplashAdLoader, both handed the provider's
 * ad factory.
 */
package app.ad.beizi;

import android.app.Application;
import android.content.Context;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.evveza.common.YYHandler;

import app.ad.core.AppContext;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.ad.beizi.feed.BeiZiFeedLoader;
import app.ad.splash2.SplashAdLoader;
import app.core.ad.channel.base.AdProviderBase;

import java.util.Map;

public class BeiZiAdProvider extends AdProviderBase {

  private void initSdk(String appId) {
    // Location and phone-state access are refused outright. The OAID and GAID answers defer to the
    // SDK's own defaults, and the OAID version is fixed. Debug mode follows AppContext.isDebug().
    BeiZis.init(AppContext.getAppContext(), appId, new BeiZiCustomController() {
      @Override
      public String getDevOaid() {
        return super.getDevOaid();
      }

      @Override
      public boolean isCanUseGaid() {
        return super.isCanUseGaid();
      }

      @Override
      public boolean isCanUseOaid() {
        return super.isCanUseOaid();
      }

      @Override
      public String getOaidVersion() {
        return "2.0.0";
      }

      @Override
      public boolean isCanUseLocation() {
        return false;
      }

      @Override
      public boolean isCanUsePhoneState() {
        return false;
      }
    }, null, AppContext.isDebug());
  }

  private void loadFeedAd(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
    // A new loader per request keeps its feedAd and nativeUnifiedAd fields from being shared
    // between overlapping loads.
    new BeiZiFeedLoader().loadAd(context, slot, getAdFactory(), listener);
  }

  private void loadExpressAd(Context context, AdSlot2 slot, SplashAdControl listener) {
    new SplashAdLoader().loadSplashAd(context, slot, getAdFactory(), listener);
  }

  @Override
  public void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
    if (shouldSkipLoad(context, slot, listener)) {
      return;
    }
    // The skip check has already run on the caller's thread; only the SDK work is posted to the UI
    // thread.
    YYHandler.getInstance().runOnUi(() -> {
      loadFeedAd(context, slot, listener);
    });
  }

  @Override
  public void loadSplash(Context context, AdSlot2 slot, SplashAdControl listener) {
    if (shouldSkipLoad(context, slot, listener)) {
      return;
    }
    YYHandler.getInstance().runOnUi(() -> {
      loadExpressAd(context, slot, listener);
    });
  }

  @Override
  public AdFactory createAdFactory() {
    return new BeiZiAdFactory();
  }

  @Override
  public void init(Application app, Context context, String appId, Map<String, String> params, boolean isTest) {
    // Only appId is used; app, context, params and isTest are ignored, and the SDK gets the
    // application context from AppContext.
    YYHandler.getInstance().runOnUi(() -> {
      initSdk(appId);
    });
  }
}
