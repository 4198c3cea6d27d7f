package app.core.ad.base.obj;

import android.content.Context;
import android.view.View;

import com.evveza.common.YYLog;

import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.core.log.AdLogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Steps the ad objects share, run on the ad object they are given.
 */
public final class AdActions {

    private AdActions() {
    }

    /**
     * Marks the ad as shown now, in the given view.
     */
    public static void reportShown(BaseAd<?> ad, View view) {
        ad.shownTime = System.currentTimeMillis();
        YYLog.logD(AdLogHelper.TAG, "广告View展示 广告商: " + ad.getCp()
                + " 请求Id: " + ad.getRequestId()
                + " View: " + (view == null ? "null" : view.getWidth() + "x" + view.getHeight()));
    }

    /**
     * Counts a click on the ad and reports it.
     */
    public static void reportClick(BaseAd<?> ad) {
        ad.clickCount++;
        AdLogHelper.report(ad, true);
    }

    /**
     * Reports the ad's exposure.
     */
    public static void reportExposure(BaseAd<?> ad) {
        AdLogHelper.report(ad, false);
    }

    /**
     * Registers the views that take clicks, main view first; a null list clears them.
     */
    public static void setClickableViews(BaseAd<?> ad, List<View> views, int clickMode) {
        ad.clickableViews = views == null ? new ArrayList<>() : views;
        ad.clickMode = clickMode;
    }

    /**
     * The ad's views no longer take its clicks.
     */
    public static void onUnregister(BaseAd<?> ad) {
        setClickableViews(ad, null, ad.clickMode);
    }

    /**
     * A download ad asks the user before its app downloads when its source says so.
     */
    public static boolean needsConfirm(BaseAd<?> ad) {
        return ad.isDownload() && ad.adSlot != null && ad.adSlot.config != null && ad.adSlot.config.supportsDownloadConfirm();
    }

    /**
     * Registers the one view the ad is shown in, keeping the ad's click mode.
     */
    public static void registerView(BaseAd<?> ad, View view) {
        setClickableViews(ad, view == null ? null : new ArrayList<>(Collections.singletonList(view)), ad.clickMode);
    }

    /**
     * A tap on the ad's close (dislike) view closes the ad.
     */
    public static void bindDislikeView(BaseAd<?> ad, View view) {
        view.setOnClickListener(v -> ad.onAdClose());
    }

    /**
     * Loaded means the SDK ad is held: from the load until destroy.
     */
    public static boolean isLoaded(BaseAd<?> ad) {
        return ad.nativeAd != null;
    }

    public static boolean isValid(BaseAd<?> ad) {
        return isLoaded(ad);
    }

    /**
     * Still loaded, but no longer valid by the ad's own rule (subclasses add their SDK's expiry
     * to isValid).
     */
    public static boolean isExpired(BaseAd<?> ad) {
        return isLoaded(ad) && !ad.isValid();
    }

    public static boolean isShown(BaseAd<?> ad) {
        return ad.shownTime > 0;
    }

    public static boolean isClicked(BaseAd<?> ad) {
        return ad.clickCount > 0;
    }

    public static void attachContext(BaseAd<?> ad, Context context) {
        ad.context = context;
    }

    public static void pause(BaseAd<?> ad) {
        ad.paused = true;
        YYLog.logD(AdLogHelper.TAG, "广告暂停 广告商: " + ad.getCp() + " 请求Id: " + ad.getRequestId());
    }

    public static void resume(BaseAd<?> ad) {
        ad.paused = false;
        YYLog.logD(AdLogHelper.TAG, "广告恢复 广告商: " + ad.getCp() + " 请求Id: " + ad.getRequestId());
    }

    public static boolean isCached(BaseAd<?> ad) {
        return ad.cached;
    }

    /**
     * Releases the ad: its destroy drops the SDK ad, the views and the attached context.
     */
    public static void release(BaseAd<?> ad) {
        ad.destroy();
    }

    /**
     * The ad's SDK counted its exposure: marks the ad shown now unless it was already.
     */
    public static void notifyExposed(BaseAd<?> ad) {
        if (ad.shownTime == 0) {
            ad.shownTime = System.currentTimeMillis();
        }
    }

    /**
     * The ad's view is on screen again: marks the ad shown now.
     */
    public static void notifyShow(BaseAd<?> ad) {
        ad.shownTime = System.currentTimeMillis();
    }

    /**
     * The SDK rendered the ad: its material is ready to show.
     */
    public static void render(BaseAd<?> ad) {
        ad.cached = true;
        YYLog.logD(AdLogHelper.TAG, "广告渲染成功 广告商: " + ad.getCp() + " 请求Id: " + ad.getRequestId());
    }

    /**
     * The SDK could not render the ad: it has no material to show.
     */
    public static void handleRenderFail(BaseAd<?> ad) {
        ad.cached = false;
        YYLog.logD(AdLogHelper.TAG, "广告渲染失败 广告商: " + ad.getCp() + " 请求Id: " + ad.getRequestId());
    }

    /**
     * The ad's video played to its end.
     */
    public static void onAdCompleted(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "广告视频播放完成 广告商: " + ad.getCp() + " 请求Id: " + ad.getRequestId());
    }

    /**
     * Logs the ad's close.
     */
    public static void reportClose(BaseAd<?> ad) {
        AdLogHelper.logClose(ad);
    }

    /**
     * The user asked for a page of the download ad's app (its privacy policy, permissions or
     * introduction). The SDKs that serve download ads show these pages themselves; the app logs
     * the request.
     */
    public static void handlePrivacy(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "打开隐私政策 广告商: " + ad.getCp());
    }

    public static void handlePermission(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "打开权限列表 广告商: " + ad.getCp());
    }

    public static void handleIntroduce(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "打开应用介绍 广告商: " + ad.getCp());
    }

    /**
     * The user paused, resumed, cancelled or started the download of a download ad's app. The
     * SDKs that serve download ads run the download themselves; the app logs the step.
     */
    public static void pauseDownload(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "暂停下载 广告商: " + ad.getCp());
    }

    public static void resumeDownload(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "继续下载 广告商: " + ad.getCp());
    }

    public static void cancelDownload(BaseAd<?> ad) {
        YYLog.logD(AdLogHelper.TAG, "取消下载 广告商: " + ad.getCp());
    }

    public static void startDownload(BaseAd<?> ad, View view) {
        YYLog.logD(AdLogHelper.TAG, "开始下载 广告商: " + ad.getCp());
    }
}
