package ads.yyvir.insert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.ad.partner.yyvir.insert.InsertBottomView;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.util.Util;

import core.common.task.run.Scheduler;
import app.ad.core.AppContext;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.response.loaded.AdLoadResult;
import app.core.ad.base.response.loaded.AdShowListener;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Wraps a loaded interstitial and forwards bidding and close calls to nativeAd. It shows the ad
 * itself once a view is bound, and tracks the activity the ad SDK opens so it can add a
 * swipe-to-close view.
 */
public class YyvirInsertNativeAd extends NativeAdObj<AdLoadResult, View> {
    public WeakReference<Activity> activityRef;
    private boolean exposureStarted = false;
    public boolean released = false;

    public YyvirInsertNativeAd(AdLoadResult response) {
        super(response, (response.getAdInfo().getAdSlot()));
        AdInfo2 adInfo = response.getAdInfo();
        setAdType(adInfo.getAdStyle());
        setMaterialType(adInfo.getMaterialType());
        setBehavior(adInfo.getBehavior());
        setRequestId(adInfo.getRequestId());
        setPlacementId(adInfo.getRealCodeSlot());
        setEcpm(adInfo.getEcpm());

        // Custom render, because createAdView returns null and this object builds no view of its
        // own.
        getAdConfig().customRender = true;
    }

    @Override
    public void registerClickViews(View rootView, View videoView, View closeIcon, List<View> clickViews, List<View> creativeViews, List<View> directDownloadView, AdInteractionListener listener) {
        super.registerClickViews(rootView, videoView, closeIcon, clickViews, creativeViews, directDownloadView, listener);
    }

    @Override
    public void bindView(View clickView) {
        if (nativeAd != null) {
            nativeAd.bindClickView(clickView);
            nativeAd.getAdInfo().getExtra().scene = getAdInfo().getExtra().scene;
            if (getAdInfo().getExtra().position != 0) {
                nativeAd.getAdInfo().getExtra().position = getAdInfo().getExtra().position;
                nativeAd.getAdInfo().setPositionInfo(getAdInfo().getPositionInfo());
            }
        }
        // Show waits 800 ms on the main thread. showAd ignores repeat calls, so this path and
        // onAdShown together still show the ad only once.
        Scheduler.runDelayed(Dispatcher.MAIN, this::showAd, 800);
    }

    private void showAd() {
        // exposureStarted is never reset, so one instance shows at most once.
        if (nativeAd == null || exposureStarted) return;
        nativeAd.getAdInfo().getExtra().setShowing(true);
        exposureStarted = true;

        // Callbacks are registered before show, so the activity that show opens is seen in
        // onActivityCreated.
        registerLifecycleCallbacks();
        // The container must have been created with an Activity context, or this cast fails.
        Activity activity = (Activity) getAdView().view.getContext();
        nativeAd.show(activity, new AdShowListener() {
            @Override
            public void onAdError(int code, String error) {
            }

            @Override
            public void playCompletion() {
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
                onAdExpose();
            }

            @Override
            public void onAdClose(AdResponse response) {
                if (nativeAd != null) {
                    // 2 marks a close from the ad's own close event. The swipe path writes its
                    // direction code instead.
                    nativeAd.getAdInfo().getExtra().closeType = 2;
                }
                dismissAd(YyvirInsertNativeAd.this);
            }

            @Override
            public void onAdSkipped(AdResponse response) {
                // A skip closes after a delay rather than at once; see scheduleDismiss.
                dismissAdDelayed(YyvirInsertNativeAd.this);
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    @Override
    public void onShow() {
        if (nativeAd != null) nativeAd.onAdShown();
        showAd();
    }

    @Override
    public void sendWinNotification(int price) {
        if (nativeAd != null) nativeAd.bidResultWin();
    }

    @Override
    public void sendLossNotification(int priorityPrice, int winAdn, String adnTips, BiddingReportBean biddingReportBean) {
        if (nativeAd != null) {
            nativeAd.reportBidWin(priorityPrice, winAdn, adnTips, biddingReportBean);
        }
    }

    @Override
    public void setBidPrice(int price) {
        if (nativeAd != null) nativeAd.setBidPrice(price);
    }

    @Override
    public int getBidPrice() {
        if (nativeAd == null) return 0;
        return nativeAd.getAdInfo().getBidPrice();
    }

    @Override
    public void onAdClose3() {
        if (nativeAd != null) { nativeAd.onAdClose3(); }
    }

    public static void dismissAd(YyvirInsertNativeAd ad) {
        ad.release();
    }

    public void release() {
        // Runs once. The close callback and unregistering happen for whichever of close, swipe or
        // skip arrives first.
        if (released) return;
        released = true;
        if (adListener != null) adListener.onAdClosed(nativeAd);
        activityRef = null;
        unregisterLifecycleCallbacks();
    }

    public static void dismissAdDelayed(YyvirInsertNativeAd ad) {
        ad.scheduleDismiss();
    }

    private void finishActivityAndRelease() {
        Activity activity;
        // The activity is held only weakly. If it is already gone, only release runs.
        if (activityRef != null && (activity = activityRef.get()) != null) {
            activity.finish();
        }
        release();
    }

    private void scheduleDismiss() {
        // onAdClicked2 is called first, and the activity is finished 500 ms later.
        onAdClick();
        Scheduler.runDelayed(Dispatcher.MAIN, this::finishActivityAndRelease, 500);
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private void registerLifecycleCallbacks() {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only the ad SDK's stub portrait activity is tracked; all other activities are
                // ignored. The swipe view is added one second later, on the main thread.
                if (activity instanceof Stub_Standard_Portrait_Activity) {
                    activityRef = new WeakReference<>(activity);
                    Scheduler.runDelayed(Dispatcher.MAIN, () -> addSwipeView(activity), 1000);

                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

            private void addSwipeView(Activity activity) {
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                // Clipping is turned off so the added view can still draw if its margin pushes it
                // past the decor bounds.
                decorView.setClipChildren(false);
                decorView.setClipToPadding(false);
                int[] location = new int[2];
                // Screen position of the content root, used to offset the margin below.
                decorView.getChildAt(0).getLocationOnScreen(location);
                InsertBottomView bottomView = new InsertBottomView(activity, null);
                bottomView.setListener(dir -> dismissWithCode(activity, dir));
                int screenHeight = YYScreenUtil.getHeight(activity);
                // Example: screenHeight 2400 gives a bottom view 800 high.
                int segmentHeight = screenHeight / 3;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, segmentHeight);
                // Places the view over the lowest third. Example: with screenHeight 2400, content
                // top 0 and a status bar of 80, the margin is 2400 - 0 - 800 + 80 = 1680.
                layoutParams.topMargin = screenHeight - location[1] - segmentHeight
                        + Util.App.getStatusBarHeight();
                decorView.addView(bottomView, layoutParams);
            }

            private void dismissWithCode(Activity activity, int dir) {
                if (nativeAd != null) {
                    // Stores the direction InsertBottomView reports as the close type.
                    nativeAd.getAdInfo().getExtra().closeType = dir;
                }
                // Finish first, then release, which also unregisters these callbacks.
                activity.finish();
                YyvirInsertNativeAd.dismissAd(YyvirInsertNativeAd.this);
            }
        };
        AppContext.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterLifecycleCallbacks() {
        // Does nothing when no callbacks are registered, so a repeated release has no effect here.
        if (lifecycleCallbacks != null) {
            AppContext.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) return false;
        return nativeAd.isValid();
    }

    /**
     * Returns null because rendering is left to the ad SDK's activity. The descriptive getters
     * below likewise return null, zero or false.
     */
    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public int getAdType3() {
        return 0;
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public int getAdType4() {
        return 0;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getActionText() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

}
