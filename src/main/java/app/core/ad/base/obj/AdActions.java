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
     * Registers the views that take clicks, main view first; a null list clears them.
     */
    public static void setClickableViews(BaseAd<?> ad, List<View> views, int clickMode) {
        ad.clickableViews = views == null ? new ArrayList<>() : views;
        ad.clickMode = clickMode;
    }

    /**
     * Registers the one view the ad is shown in, keeping the ad's click mode.
     */
    public static void registerView(BaseAd<?> ad, View view) {
        setClickableViews(ad, view == null ? null : new ArrayList<>(Collections.singletonList(view)), ad.clickMode);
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
    }

    public static void resume(BaseAd<?> ad) {
        ad.paused = false;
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
}
