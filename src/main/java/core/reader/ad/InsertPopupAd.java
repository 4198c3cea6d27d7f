package core.reader.ad;

import android.app.Activity;

import java.util.List;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.pool.AdPoolManager;
import app.core.ad.base.loader.SimpleAdLoadListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.request.LoadConfig;
import app.core.ad.base.response.nativead.feed.NativeAdResponse;

/**
 * The reader's full-screen popup between pages: at a chapter turn, the insert site's pool
 * (AdPoolManager, page type 80) shows its best ad when the site's served popup config
 * (AdConfigSync.getPopConfig) allows it: the day's limit, the page inserts seen before the first
 * show and between shows, and the lowest price. Its exposure is recorded as the day's show.
 */
public final class InsertPopupAd {
    static AdPoolManager pool;

    private InsertPopupAd() {
    }

    static synchronized AdPoolManager pool(Activity activity, int siteId) {
        if (pool == null) {
            pool = new AdPoolManager();
            pool.pageType = 80;
            pool.siteId = siteId;
            pool.init(activity.getApplicationContext(), true);
        }
        if (pool.hoverConfig == null) {
            pool.setHoverConfig(AdConfigSync.getPopConfig(siteId));
        }
        return pool;
    }

    /**
     * The page shown is an ad page (the chapter turn's insert). A pool holding ads is asked with
     * priority (matched at once); an empty one loads the site's sources first.
     */
    public static void offer(Activity activity, int siteId) {
        AdPoolManager adPool = pool(activity, siteId);
        if (!adPool.canShowInsert(true)) {
            return;
        }
        adPool.load(activity, new LoadConfig(siteId, adPool.getLoadedCount() > 0), false, new SimpleAdLoadListener<NativeAdResponse>() {
            @Override
            public void onSuccess(List<NativeAdResponse> ads) {
                BaseAd<?> ad = ads.get(0).getAdInfo().getAd();
                if (!(ad instanceof InterstitialAdBase) || activity.isFinishing()) {
                    adPool.resetRequestFlag();
                    return;
                }
                ((InterstitialAdBase<?>) ad).show(activity, new AdInteractionListener() {
                    @Override
                    public void onAdError(int code, String msg) {
                        adPool.resetRequestFlag();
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
                    public void onAdExposed(AdResponse response) {
                        adPool.recordInsertShow();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
