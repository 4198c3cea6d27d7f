/*
 * Answers reward-video questions for each ad site by reading that site's AdPool from AdSdkRegistry
 * and view counts or expiry times from AdKvStore, and it starts reward requests. A pool that is
 * absent or disabled yields fallbacks: 0 for max count and price, and 20 for duration. The show
 * methods build a RewardRequest and either show it at once or load it as a preload with an
 * optional LoadListener. showRewardIfNeeded gates this on the site being enabled and on remaining
 * quota, while showRewardIfAvailable gates it on quota alone.
 */
package ad.cache;

import android.app.Activity;

import app.reader.ad.core.config.AdPool;
import app.reader.ad.core.config.AdSdkRegistry;
import app.reader.ad.core.load.listener.LoadListener;
import app.reader.ad.data.record.RewardVideoViewTimes;
import app.reader.ad.feature.reward.request.RewardRequest;
import app.ad.store.AdKvStore;

public class AdRewardController {
    private static final String TAG = "AdRewardController";
    public static AdRewardController INSTANCE = new AdRewardController();

    private AdRewardController() {
    }

    public static AdRewardController getInstance() {
        return INSTANCE;
    }

    /**
     * A max count of 0 means no limit, so any view count passes; for example, a max of 5 with 5
     * views recorded gives false. A disabled pool also yields 0 from getMaxCount, so it counts as
     * having quota.
     */
    public boolean hasRemainingQuota(int siteId) {
        int maxCount = getMaxCount(siteId);
        RewardVideoViewTimes viewTimes = AdKvStore.getRewardViewTimes(siteId);
        return maxCount == 0 || viewTimes.getViewTimes() < maxCount;
    }

    public boolean isRewardEnabled(int siteId) {
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(siteId);
        return adPool != null && adPool.isEnabled();
    }

    public RewardRequest createRewardRequest(int siteId, int bookId, int chapterId, int uReadTime, String extra) {
        // The constructor takes extra before uReadTime, which is the reverse of this method's
        // parameter order.
        return new RewardRequest(siteId, bookId, chapterId, extra, uReadTime);
    }

    public int getMaxCount(int siteId) {
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(siteId);
        if (adPool == null || !adPool.isEnabled()) {
            return 0;
        }
        // limit.maxCount may be 0, which hasRemainingQuota treats as unlimited.
        return adPool.getRewardConfig().limit.maxCount;
    }

    public int getDuration(int siteId) {
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(siteId);
        if (adPool == null || !adPool.isEnabled()) {
            // 20 is the fallback duration when the site has no enabled pool.
            return 20;
        }
        return adPool.getRewardConfig().getDuration();
    }

    public int getMaxPrice() {
        // Reads site 667 whatever the caller's site is, and returns the ecpm of that pool's top
        // ad, or -1 when there is no pool or no top ad. It does not check whether the pool is
        // enabled.
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(667);
        int maxPrice = -1;
        if (adPool == null) {
            return -1;
        }
        if (adPool.getTopAd() != null) {
            maxPrice = adPool.getTopAd().getAdInfo().getEcpm();
        }
        return maxPrice;
    }

    public int getPrice(int siteId) {
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(siteId);
        if (adPool == null || !adPool.isEnabled()) {
            return 0;
        }
        return adPool.getRewardConfig().getPrice();
    }

    public int getFreeAdTimes() {
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(667);
        if (adPool == null) {
            return 0;
        }
        return adPool.getFreeAdTimes();
    }

    public boolean isAdFreeActive() {
        // Ad-free time is active while the current epoch milliseconds are below the stored
        // reward-video expiry timestamp.
        return System.currentTimeMillis() < AdKvStore.getRewardVideoViewTime();
    }

    public void showReward(Activity activity, int bookId, int chapterId, int siteId) {
        // Shows the request at once with read time 0 and an empty extra, without a listener or the
        // preload flag.
        createRewardRequest(siteId, bookId, chapterId, 0, "").show(activity);
    }

    public void showRewardIfNeeded(Activity activity, int siteId) {
        if (getInstance().isRewardEnabled(siteId) && getInstance().hasRemainingQuota(siteId)) {
            showReward(activity, 0, 0, siteId);
        }
    }

    public void showRewardIfAvailable(Activity activity, int bookId, int chapterId, int siteId) {
        if (!getInstance().hasRemainingQuota(siteId)) {
            return;
        }
        showReward(activity, bookId, chapterId, siteId);
    }

    public void showRewardDefault(Activity activity, int siteId, int bookId, int chapterId) {
        showRewardWithListener(activity, siteId, bookId, chapterId, 0, "", null);
    }

    public void showRewardWithListener(Activity activity, int siteId, int bookId, int chapterId, int uReadTime, String extra, LoadListener listener) {
        // Unlike showReward, this marks the request as a preload and calls load instead of show;
        // the listener may be null, as showRewardDefault passes it.
        createRewardRequest(siteId, bookId, chapterId, uReadTime, extra).setLoadListener(listener).setPreload(true).load(activity);
    }

    public void showRewardWithLoadState(Activity activity, int siteId, int bookId, int chapterId, LoadListener loadStateListener) {
        showRewardWithListener(activity, siteId, bookId, chapterId, 0, "", loadStateListener);
    }
}
