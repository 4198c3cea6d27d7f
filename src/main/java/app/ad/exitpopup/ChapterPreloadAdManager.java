/*
 * Loads one pop-up ad for a given site, book and chapter each time the owning activity resumes,
 * then shows the first ad loaded. onActivityResumed builds a request from the builder prepared in
 * the constructor, resets the pool and loads it with this manager as the callback. The pool
 * answers through onAdsLoaded, which bumps a stored counter and posts the display to the handler.
 * The display listener counts exposures in the read-screen cache and reports clicks on marked
 * full-screen ads.
 */
package app.ad.exitpopup;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;

import app.sdk.manager.AdManagerBase;
import app.sdk.manager.AdRequest;
import app.reader.ad.base.manager.config.AdRequestConfig;
import app.reader.ad.core.config.AdSdkRegistry;
import app.sdk.response.callback.AdCallbackHelper;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.sdk.response.popup.ExitAdResponse;
import app.ad.core.log.AdLogHelper;
import app.ad.store.AdKvStore;
import app.ad.insert.CheckInsertInfoManager;
import ad.cache.ReadScreenCache;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.fullscreen.FullScreenManager;

import java.util.List;

public class ChapterPreloadAdManager extends AdManagerBase<ExitAdResponse, AdRequestConfig> {
    public ChapterPreloadAdManager(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        this.setAdPool(AdSdkRegistry.getInstance().createPool(siteId, CheckInsertInfoManager.class));
        // The builder is kept so that each resume builds a fresh request with the same site, book
        // and chapter, reporting under the same site it requests.
        requestBuilder = new AdRequest.AdRequestBuilder()
                .setSiteId(this.siteId)
                .setBookId(this.bookId)
                .setChapterId(this.chapterId)
                .setReportSiteId(this.siteId)
                .setExtra("");
    }


    @Override
    public void onAdsLoaded(List<ExitAdResponse> adResponses) {
        // The counter goes up once per loaded batch, before anything is shown, so a display that
        // later fails is still counted.
        AdKvStore.incrementWelfareInsertShowTime();
        // Display is posted through the handler so that show runs on the handler's thread, not on
        // the thread that delivered the load callback.
        YYHandler.getInstance().weakHandler.post(() -> showAdOnUiThread(adResponses));
    }

    private void showAdOnUiThread(List<ExitAdResponse> adResponses) {
        // Only the first response is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        ExitAdResponse exitAdResponse = adResponses.get(0);
        exitAdResponse.show(activity, new AdInteractionListener() {
            @Override
            public void onAdRender(AdResponse adResponse) {
                AdCallbackHelper.onAdRender(this, adResponse);
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdResponse adResponse) {
                // Each exposure adds one to the insert count, separate from the welfare counter
                // bumped when the ad loaded.
                ReadScreenCache.getInstance().incrementInsertCount();
            }

            @Override
            public void onAdClicked(AdResponse adResponse) {
                // A click on the ad the full-screen rules chose counts toward their limits.
                if (adResponse instanceof NativeAd2 && ((NativeAd2) adResponse).isFullScreenMarked()) {
                    FullScreenManager.getInstance().recordClick(adResponse, 2);
                }

            }

            @Override
            public void onAdError(int code, String message) {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onAdClosed(AdResponse adResponse) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onLoad(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        AdRequest adRequest = requestBuilder.build();
        AdLogHelper.logShow(adRequest.requestType, adRequest.siteId);
        adPool.reset();
        adPool.load(activity, adRequest, false, this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAdLoadFailed(int code, String message) {

    }
}
