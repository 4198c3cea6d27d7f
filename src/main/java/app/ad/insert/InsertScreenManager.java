/*
 * Pools interstitial ads for ad site 13 and delivers the best one to a waiting request. Bidding
 * ads enter the pool only if their price clears the guaranteed floor and the configured price
 * limit. startLoad schedules onTimeout, which marks the adapter as timed out and runs
 * onRequestNext. sendCachedAd then either moves to the next tier, fails the waiting entry, or
 * delivers the top ad and discards the rest of the pool.
 */
package app.ad.insert;

import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;

import ad.config.AdConfig;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.error.AdErrors;
import app.core.ad.base.pool.PoolEntry;
import ad.pool.strategy.ToutiaoAdapter;
import ad.pool.type.BaseAdLoader;
import app.sdk.manager.AdRequest;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.util.PackageChecker;
import app.core.debug.DebugSettings;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.report.bidding.model.BiddingReportFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsertScreenManager extends BaseAdLoader<InterstitialAdBase<?>> {
    public static final String TAG = "YYInsertScreenManager";


    @Override
    public int getPoolSize(int type) {
        return pool.size();
    }

    @Override
    public void addAd(List<InterstitialAdBase<?>> ads) {
        // Only bidding ads are checked by isEligible; non-bidding ads are always pooled.
        for (InterstitialAdBase<?> ad : ads) {
            if (ad.adSlot.config.isBidding()) {
                if (!isEligible(ad)) {
                    continue;
                }
            }
            pool.add(ad);
        }
    }

    @Override
    public void loadAds(Context context, AdRequest handleSlot) {
        List<AdConfig> configs = getConfigs(placeId);
        if (configs.size() <= 0 || null == handleSlot) {
            return;
        }
        // When the first config asks for a parallel request, a second getConfigs result is
        // appended, and slots are built for both sets.
        if (configs.get(0).isParallelRequest()) {
            List<AdConfig> tempConfigs = getConfigs(placeId);
            if (null != tempConfigs) {
                configs.addAll(tempConfigs);
            }
        }

        super.loadAds(context, handleSlot);
        List<AdSlot2> slots = new ArrayList<>();
        for (AdConfig config : configs) {
            AdContent adContent = config.content;
            int site = adContent.adSite;
            if (site == 0) {
                site = 13;
            }
            if (site == 13) {
                // The Toutiao slot extra is used only when the adapter is a ToutiaoAdapter and the
                // config's cp is "toutiao"; otherwise the extra is null.
                AdSlot2 slot = buildSlot(config, handleSlot, site, 690, 338, adapter instanceof ToutiaoAdapter && "toutiao".equals(adContent.cp) ? ((ToutiaoAdapter) adapter).getSlotExtra(config.content) : null).setOrientation(0).build();
                registerSlot(slot);
                slots.add(slot);

            }
        }
        for (AdSlot2 slot : slots) {
            loadSlot(slot);
        }
    }

    @Override
    public void onRequestNext() {
        super.onRequestNext();
        // Exceptions from delivery are printed and swallowed, so they do not reach the caller of
        // onRequestNext, including the timeout callback.
        try {
            sendCachedAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(int code, String message, AdSlot2 slot) {
    }

    @Override
    public int getCachedCount() {
        return pool.size();
    }


    @Override
    public void startLoad(Context context) {
        super.startLoad(context);
        // The delay comes from getTimeout, which uses the request's hightPriceTimeOut once
        // poolEntry is set.
        YYHandler.getInstance().weakHandler.postDelayed(this::onTimeout, getTimeout());

    }

    private void sendCachedAd() {
        // While isBusy() is true nothing is delivered, and the pool stays as it is.
        if (isBusy()) {
            return;
        }
        // With an empty pool and no requests left, the next tier is requested; if requests are
        // left, the waiting entry is failed with 20005 and POOL_EMPTY.
        if (getCachedCount() <= 0) {
            if (!hasRequestsLeft()) {
                loadAds(context, poolEntry.adRequest);
                return;
            } else {
                Map.Entry<Integer, PoolEntry<InterstitialAdBase<?>>> entry = takeEntry(true);
                if (null != entry) {
                    entry.getValue().adCallback.onAdLoadFailed(20005, AdErrors.POOL_EMPTY);
                }
            }
            return;
        }

        // The pool is sorted first, so index 0 is the ad that gets delivered.
        sortPool(pool);
        InterstitialAdBase<?> ad = pool.get(0);

        Map.Entry<Integer, PoolEntry<InterstitialAdBase<?>>> entry = takeEntry(true);
        // Without an entry it returns before the pool is cleared, so the sorted ads stay pooled.
        if (null == entry) {
            return;
        }
        List<InterstitialAdBase<?>> list = new ArrayList<>();
        ad.getExtra().entryKey = entry.getKey();
        list.add(ad);
        entry.getValue().adCallback.onAdsLoaded(list);

        // Every other pooled ad is discarded, and then the pool is emptied; the delivered ad is
        // skipped so it is not discarded.
        for (InterstitialAdBase<?> oldAd : pool) {
            if (oldAd != ad) {
                discardResponse(oldAd);
            }
        }
        pool.clear();
    }

    private void onTimeout() {
        // The adapter is flagged only if it exists, and onRequestNext runs either way.
        if (adapter != null) {
            adapter.setTimeout(true);
        }
        onRequestNext();
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        super.onLoadFailed(code, msg);
        // The load failure's own code and message are forwarded to the waiting entry, if there is
        // one.
        Map.Entry<Integer, PoolEntry<InterstitialAdBase<?>>> entry = takeEntry(true);
        if (null != entry) {
            entry.getValue().adCallback.onAdLoadFailed(code, msg);
        }
    }


    @Override
    public void onInit(Context context, boolean fromBroadcast) {
        super.onInit(context, fromBroadcast);
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
    }

    private boolean isEligible(InterstitialAdBase<?> ad) {
        // A bid below the guaranteed price is reported and invalidated, and never pooled.
        if (ad.getEcpm() < ad.getGuaranteedPrice()) {
            String cp = ad.getCp();
            BiddingReportBean biddingReportBean = BiddingReportFactory.create(ad.getConfigCodeSlot(), cp, ad.getGuaranteedPrice(), cp, ad.isBidding(), PackageChecker.getPackageName(ad), PackageChecker.getAppName(ad), PackageChecker.getAppVersion(ad));
            ad.sendLossNotification(biddingReportBean.code, 0, biddingReportBean.message, biddingReportBean);
            discardResponse(ad);
            return false;
        }
        // Ads over the configured price limit are dropped with only a log entry; sendLossNotification
        // is not called.
        if (ad.adSlot.config.exceedsPriceLimit(ad.getEcpm())) {
            YYLog.logD(TAG, "广告限高，不进池子，直接丢弃, 配置限高价格: " + ad.adSlot.config.content.maxPrice + " 代码位: " + ad.adSlot.config.content.placeId + " 广告竞价价格: " + ad.getEcpm());
            return false;
        }
        return true;
    }

    @Override
    public int getTimeout() {
        // Before a pool entry exists, the base loader's timeout is used.
        if (null == poolEntry) {
            return super.getTimeout();
        }
        return poolEntry.adRequest.hightPriceTimeOut;
    }
}
