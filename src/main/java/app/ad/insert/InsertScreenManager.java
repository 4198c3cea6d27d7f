package app.ad.insert;

import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;

import app.core.ad.base.config.AdConfig;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.error.AdErrors;
import app.core.ad.base.pool.PoolEntry;
import ad.pool.strategy.ToutiaoAdapter;
import ad.pool.type.BaseAdLoader;
import app.core.ad.base.request.AdRequest;
import app.core.ad.base.response.AdResponse;
import app.core.ad.base.slot.AdSlot;
import app.core.ad.util.PackageChecker;
import app.core.debug.DebugSettings;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.report.bidding.model.BiddingReportFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Interstitial loader. The best cached ad goes to the waiting request, and the rest of the pool is
 * discarded.
 */
public class InsertScreenManager extends BaseAdLoader<AdResponse> {
    public static final String TAG = "YYInsertScreenManager";


    @Override
    public int getPoolSize(int type) {
        return pool.size();
    }

    @Override
    public void addAd(List<AdResponse> ads) {
        for (AdResponse ad : ads) {
            // Only bidding ads are screened by isEligible; non-bidding ads always enter the pool.
            if (ad.getAd().getAdSlot().adConfig.isBidding()) {
                if (!isEligible(ad)) {
                    continue;
                }
            }
            if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                String log = "addAd 添加广告到共用列表 cp: " + ad.getAd().getCp() + " 配置代码位: " + ad.getAd().getAdCodeId() + " 实际请求代码位: " + ad.getAd().getActualRequestCodeId() + " 阶数: " + ad.getAd().getAdSlot().adConfig.adContent.adPrice + " 广告实际价格:" + ad.getAd().getEcpm() + " 广告保价:" + ad.getAd().getAdRequestEcpm();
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
        // For parallel requests, getConfigs is called again and its list is appended, so configs
        // can hold both lists.
        if (configs.get(0).isParallelRequest()) {
            List<AdConfig> tempConfigs = getConfigs(placeId);
            if (null != tempConfigs) {
                configs.addAll(tempConfigs);
            }
        }
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String log = "loadTierAd: 并发请求数量：" + configs.size();
        }

        super.loadAds(context, handleSlot);
        List<AdSlot> slots = new ArrayList<>();
        for (AdConfig config : configs) {
            AdContent adContent = config.adContent;
            int site = adContent.adSite;
            if (site == 0) {
                site = 13;
            }
            if (site == 13) {
                // Toutiao slot extras are passed only when the adapter is a ToutiaoAdapter and the
                // cp is "toutiao"; otherwise null.
                AdSlot slot = buildSlot(config, handleSlot, site, 690, 338, adapter instanceof ToutiaoAdapter && "toutiao".equals(adContent.cp) ? ((ToutiaoAdapter) adapter).getSlotExtra(config.adContent) : null).setOrientation(0).build();
                registerSlot(slot.slotInfo);
                slots.add(slot);

                if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                    String log = (config.isBidding() ? "loadBidding ad " : "loading ad ") + " 缓存池开始请求广告 cp: " + config.adContent.cp + " placeId: " + config.adContent.placeId + " 数量: " + config.adContent.count + " 阶数: " + config.adContent.adPrice + " 位置: " + config.adContent.position + " 请求数量：" + config.adContent.count;
                }
            }
        }
        for (AdSlot slot : slots) {
            loadSlot(slot);
        }
    }

    @Override
    public void onRequestNext() {
        super.onRequestNext();
        // Delivery errors are printed, never thrown, so the timeout callback and base flow keep
        // running.
        try {
            sendCachedAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(int code, String message, AdSlot slot) {
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String log = "插屏广告返回错误 cp: " + slot.adConfig.adContent.cp + " 错误码: " + code + " 错误信息: " + message + " placeId: " + slot.adConfig.adContent.placeId + " 阶数: " + slot.adConfig.adContent.adPrice + " 阶数: " + slot.adConfig.adContent.adPrice + " 是否是Bidding竞价:" + slot.adConfig.isBidding();
        }
    }

    @Override
    public int getCachedCount() {
        return pool.size();
    }


    @Override
    public void startLoad(Context context) {
        super.startLoad(context);
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String log = getTimeout() / 1000 + "秒计时开始 -----";
        }
        // After getTimeout() ms, onTimeout marks the adapter as timed out and forces delivery. For
        // example, 3500 ms is logged as 3 seconds because of integer division.
        YYHandler.getInstance().weakHandler.postDelayed(this::onTimeout, getTimeout());

    }

    private void sendCachedAd() {
        // While busy, nothing is delivered and the pool is kept.
        if (isBusy()) {
            return;
        }
        if (getCachedCount() <= 0) {
            // With an empty pool and no requests left, the next tier is loaded. If requests
            // remain, the waiting entry gets 20005 POOL_EMPTY.
            if (!hasRequestsLeft()) {
                loadAds(context, poolEntry.adRequest);
                return;
            } else {
                Map.Entry<Integer, PoolEntry<AdResponse>> entry = takeEntry(true);
                if (null != entry) {
                    entry.getValue().adCallback.onError(20005, AdErrors.POOL_EMPTY);
                }
            }
            return;
        }

        sortPool(pool);
        // After sorting, the first ad is taken as the best.
        AdResponse ad = pool.get(0);
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String log = "获取最优广告 cp: " + ad.getAd().getCp() + " 配置代码位: " + ad.getAd().getAdCodeId() + " 实际请求代码位: " + ad.getAd().getActualRequestCodeId() + " 阶数: " + ad.getAd().getAdSlot().adConfig.adContent.adPrice + " 阶数: " + ad.getAd().getAdSlot().adConfig.adContent.adPrice + " 是否是Bidding竞价:" + ad.getAd().isBidding() + " 广告实际价格:" + ad.getAd().getEcpm() + " 广告保价:" + ad.getAd().getAdRequestEcpm();
        }

        Map.Entry<Integer, PoolEntry<AdResponse>> entry = takeEntry(true);
        // With no waiting entry, the pool stays intact for a later call.
        if (null == entry) {
            return;
        }
        List<AdResponse> list = new ArrayList<>();
        ad.getAd().getExtra().entryKey = entry.getKey();
        list.add(ad);
        entry.getValue().adCallback.loadSuccess(list);

        // Every other ad is discarded. The winner is only cleared from the pool, since the caller
        // now owns it.
        for (AdResponse oldAd : pool) {
            if (oldAd != ad) {
                discardResponse(oldAd);
            }
        }
        pool.clear();
    }

    private void onTimeout() {
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String log = getTimeout() / 1000 + "秒计时已到 -----";
        }
        if (adapter != null) {
            adapter.setTimeout(true);
        }
        onRequestNext();
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        super.onLoadFailed(code, msg);
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String log = "拉取广告配置失败--- " + msg;
        }
        // A config fetch failure is passed to the waiting entry with the same code and message.
        Map.Entry<Integer, PoolEntry<AdResponse>> entry = takeEntry(true);
        if (null != entry) {
            entry.getValue().adCallback.onError(code, msg);
        }
    }


    @Override
    public void onInit(Context context, boolean fromBroadcast) {
        super.onInit(context, fromBroadcast);
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
    }

    private boolean isEligible(AdResponse ad) {
        // A bid below the request eCPM is reported and invalidated, and never pooled.
        if (ad.getAd().getEcpm() < ad.getAd().getAdRequestEcpm()) {
            if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                String log = "广告价格小于保价，不放入池子中 cp: " + ad.getAd().getCp() + " 广告实际价格:" + ad.getAd().getEcpm() + " 广告保价:" + ad.getAd().getAdRequestEcpm();
            }
            String cp = ad.getAd().getCp();
            BiddingReportBean biddingReportBean = BiddingReportFactory.create(ad.getAd().getPlaceId(), cp, ad.getAd().getAdRequestEcpm(), cp, ad.getAd().isBidding(), PackageChecker.getPackageName(ad), PackageChecker.getAppName(ad), PackageChecker.getAppVersion(ad));
            ad.invalidAd(biddingReportBean.code, 0, biddingReportBean.message, biddingReportBean);
            return false;
        }
        // Ads over the configured price limit are dropped with only a log entry; invalidAd is not
        // called.
        if (ad.getAd().getAdSlot().adConfig.exceedsPriceLimit(ad.getAd().getEcpm())) {
            YYLog.logD(TAG, "广告限高，不进池子，直接丢弃, 配置限高价格: " + ad.getAd().getAdSlot().adConfig.adContent.maxPrice + " 代码位: " + ad.getAd().getAdSlot().adConfig.adContent.placeId + " 广告竞价价格: " + ad.getAd().getEcpm());
            return false;
        }
        return true;
    }

    @Override
    public int getTimeout() {
        // Without a pool entry the base timeout applies; otherwise the request's hightPriceTimeOut
        // does.
        if (null == poolEntry) {
            return super.getTimeout();
        }
        return poolEntry.adRequest.hightPriceTimeOut;
    }
}
