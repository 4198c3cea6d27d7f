/*
 * Keeps a pool of exit-style ads loaded for ad site 13 and hands the best one to a waiting
 * request. loadAds builds one slot per matching config and registers every slot before loading any
 * of them. Each onRequestNext call does one of two things: when the pool is empty and no requests
 * are left, it starts the next request tier; otherwise sendCachedAd picks one ad, trims the pool
 * to it and delivers it to the entry taken from the loader. The pool and the entries come from
 * BaseAdLoader.
 */
package app.ad.insert;

import android.content.Context;

import com.evveza.common.YYLog;

import ad.config.AdConfig;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.error.AdErrors;
import app.core.ad.base.pool.PoolEntry;
import ad.pool.type.BaseAdLoader;
import app.sdk.manager.AdRequest;
import app.sdk.response.popup.ExitAdResponse;
import app.core.ad.base.slot.AdSlot2;
import app.core.debug.DebugSettings;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.fullscreen.FullScreenChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckInsertInfoManager extends BaseAdLoader<ExitAdResponse> {
    public static final String TAG = "CheckInsertInfo";

    @Override
    public int getCachedCount() {
        return pool.size();
    }

    @Override
    public int getPoolSize(int type) {
        return pool.size();
    }

    @Override
    public void addAd(List<ExitAdResponse> ads) {
        pool.addAll(ads);
    }


    @Override
    public void loadAds(Context context, AdRequest handleSlot) {
        List<AdConfig> configs = getConfigs(placeId);
        // Without configs or a request it returns before super.loadAds, so no load is started.
        if (configs.size() <= 0 || null == handleSlot) {
            return;
        }
        super.loadAds(context, handleSlot);
        List<AdSlot2> slots = new ArrayList<>();
        for (AdConfig config : configs) {
            int site = config.content.adSite;
            // An unset site (0) counts as site 13, and any other site gets no slot; for example
            // adSite 0 becomes 13 and is loaded, while adSite 5 is skipped.
            if (site == 0) {
                site = 13;
            }
            if (site == 13) {
                // Each slot asks for one 690x338 ad with orientation 0.
                AdSlot2 slot = buildSlot(config, handleSlot, site, 690, 338, null).setOrientation(0).setAdCount(1).build();
                registerSlot(slot);
                slots.add(slot);

                if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                    YYLog.logD(TAG, " 缓存池开始请求广告 cp: " + config.content.cp + " placeId: " + config.content.placeId + " 数量: " + config.content.count + " 阶数: " + config.content.price + " 位置: " + config.content.position + " 请求数量：" + config.content.count);
                }
            }
        }
        // The first loop registers every slot, and only then does this loop load them.
        for (AdSlot2 slot : slots) {
            loadSlot(slot);
        }

    }

    @Override
    public void onRequestNext() {
        super.onRequestNext();
        // Example: with 0 pooled ads and hasRequestsLeft() false, the next tier is requested; any
        // pooled ad, or a request still pending, leads to delivery instead.
        if (pool.size() <= 0 && !hasRequestsLeft()) {
            if(DebugSettings.getInstance().getDebugConfig().isLogEnabled()){
                YYLog.logE(TAG,"当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            loadAds(context, poolEntry.adRequest);
        }else {
            sendCachedAd();
        }

    }

    @Override
    public void onAdError(int code, String message, AdSlot2 slot) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void startLoad(Context context) {
        super.startLoad(context);
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            YYLog.logD(TAG, "startLoadAd siteCfgId: " + loadRequest.adRequest.siteId);
        }

    }

    /**
     * Synchronized so two concurrent calls cannot take entries and trim the pool at the same time.
     */
    private synchronized void sendCachedAd() {
        Map.Entry<Integer, PoolEntry<ExitAdResponse>> entry = takeEntry(true);
        // With no waiting entry, or one that has timed out, it returns and leaves the pool
        // unchanged.
        if (null == entry || entry.getValue().isTimeout) {
            return;
        }
            sortPool(pool);
            ExitAdResponse ad = pickBest(pool);
            // The full-screen rules may keep another ad of the pool to show on the full-screen site now.
            if (FullScreenChecker.isFullScreenEnabled()) {
                List<NativeAd2> candidates = new ArrayList<>();
                for (ExitAdResponse item : pool) {
                    if (item instanceof NativeAd2) {
                        candidates.add((NativeAd2) item);
                    }
                }
                NativeAd2 fullScreenAd = FullScreenChecker.selectMultiFullScreenAd(candidates);
                if (fullScreenAd != null) {
                    ad = (ExitAdResponse) fullScreenAd;
                }
            }
            // After dropOthers, an empty pool fails the entry with 20005 and POOL_EMPTY, but only
            // while isBusy() is true.
            dropOthers(pool, ad);
            if (pool.size() <= 0) {
                if (isBusy() && null != entry.getValue()) {
                    entry.getValue().adCallback.onAdLoadFailed(20005, AdErrors.POOL_EMPTY);
                }
                return;
            }

            // The delivered ad is the pool head, and it is removed from the pool so it is handed
            // out once.
            ExitAdResponse resultAd = pool.get(0);
            removeResponse(resultAd);
            List<ExitAdResponse> list = new ArrayList<>();
            ((BaseAd<?>) resultAd.getAdInfo()).getExtra().entryKey = entry.getKey();
            list.add(resultAd);
            entry.getValue().adCallback.onAdsLoaded(list);
    }

    private void removeResponse(ExitAdResponse resultAd) {
        // A null ad is ignored instead of being passed to pool.remove.
        if (resultAd == null) {
            return;
        }
        pool.remove(resultAd);
    }

}
