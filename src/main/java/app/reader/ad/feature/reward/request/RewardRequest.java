package app.reader.ad.feature.reward.request;

import android.app.Activity;

import ad.cache.AdRewardController;
import app.ad.core.base.info.AdResponse;
import app.ad.info.reward.RewardAdInterface;
import app.ad.info.reward.RewardVideoListener;
import app.ad.store.AdKvStore;
import app.reader.ad.core.config.AdPool;
import app.reader.ad.core.config.AdSdkRegistry;
import app.reader.ad.core.load.listener.LoadListener;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

import java.util.List;

/**
 * A reward video request for one site, loaded through the site's pool in AdSdkRegistry. A
 * preload only fills the pool; otherwise the delivered ad is shown. A completed reward counts one
 * view for the site and grants the site's ad-free minutes.
 */
public class RewardRequest {
    private static final int REQUEST_TYPE_PRELOAD = 1;
    private static final int REQUEST_TYPE_SHOW = 4;

    public final int siteId;
    public final int bookId;
    public final int chapterId;
    public final String extra;
    public final int uReadTime;
    private LoadListener loadListener;
    private boolean preload;

    public RewardRequest(int siteId, int bookId, int chapterId, String extra, int uReadTime) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.extra = extra;
        this.uReadTime = uReadTime;
    }

    /**
     * May be null; then nobody is told when the load ends.
     */
    public RewardRequest setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public RewardRequest setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public void show(Activity activity) {
        this.preload = false;
        load(activity);
    }

    /**
     * With no pool for the site the load ends at once.
     */
    public void load(Activity activity) {
        AdPool<?> pool = AdSdkRegistry.getInstance().getAdPool(siteId);
        if (pool == null) {
            notifyLoadEnd();
            return;
        }
        loadFrom(pool, activity);
    }

    private <R extends AdResponse> void loadFrom(AdPool<R> pool, final Activity activity) {
        AdRequest request = new AdRequest.AdRequestBuilder()
                .setSiteId(siteId)
                .setReportSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setRequestType(preload ? REQUEST_TYPE_PRELOAD : REQUEST_TYPE_SHOW)
                .setExtra(extra)
                .build();
        pool.load(activity, request, preload, new PoolLoadListener<R>() {
            @Override
            public void onAdsLoaded(List<R> ads) {
                notifyLoadEnd();
                showReward(activity, ads.get(0));
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                notifyLoadEnd();
            }

            @Override
            public void onAdsCached(int count) {
                notifyLoadEnd();
            }
        });
    }

    private void notifyLoadEnd() {
        if (loadListener != null) {
            loadListener.onEndDialogLoaded();
        }
    }

    /**
     * Only a reward ad can be shown here; any other ad is released.
     */
    private void showReward(Activity activity, AdResponse ad) {
        if (!(ad instanceof RewardAdInterface)) {
            ad.destroy();
            return;
        }
        ((RewardAdInterface) ad).showReward(activity, new RewardVideoListener() {
            @Override
            public void onRewardReady() {
            }

            @Override
            public void onReward() {
                grantReward();
            }

            @Override
            public void onVideoError(int code, String message) {
            }

            @Override
            public void onAdError(int code, String msg) {
            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onAdClosed(AdResponse adResponse) {
                adResponse.destroy();
            }
        });
    }

    /**
     * Counts the view toward the site's daily limit and extends ad-free time by the site's
     * duration in minutes (none when it is 0 or less).
     */
    private void grantReward() {
        AdKvStore.incrementRewardVideoViewTimes(siteId);
        int minutes = AdRewardController.getInstance().getDuration(siteId);
        if (minutes > 0) {
            AdKvStore.saveRewardVideoViewTime(System.currentTimeMillis() + minutes * 60 * 1000L);
        }
    }
}
