/*
 * Adapts one SDK NativeAd to the app's NativeAdObj contract for self-rendered, bidding ads. Text
 * getters return an empty string when no ad is held, and several material getters return fixed
 * null or 0 values. Rendering needs an order: createRootView builds the SDK NativeAdView,
 * bindCustomView places the app's layout inside it, and registerClickViews registers clicks on
 * that view with the SDK. Bidding results go to the SDK through the win and loss notifications,
 * and destroy releases the ad, the view and the base object.
 */
package app.ad.huichuan.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.noah.api.NativeAd;
import com.noah.api.NativeAdView;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.ad.partner.huichuan.HCUtils;

import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.slot.AdSlot2;
import app.ad.huichuan.nativecontract.NativeAdSource;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.List;

public class NativeAdWrapper extends NativeAdObj<NativeAd, View> implements NativeAdSource {
    /**
     * Set by sendWinNotification; stays 0 until a win is reported.
     */
    public int settlePrice;
    /**
     * Created by createRootView and then used by bindCustomView, registerClickViews and destroy.
     */
    public NativeAdView nativeAdView;
    /**
     * Filled by the loader from the SDK's download details; null when none were delivered.
     */
    public YYAdAppInfo appInfo;

    public NativeAdWrapper(NativeAd nativeAd, AdSlot2 ad) {
        super(nativeAd, ad);
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdAssets().getTitle();
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdAssets().getDescription();
    }

    @Override
    public List<String> getImageUrls() {
        // Without an ad this returns null rather than an empty list, so callers must check for
        // null.
        if (nativeAd == null) {
            return null;
        }
        return HCUtils.getImageUrls(nativeAd);
    }

    @Override
    public String getIconUrl() {
        return HCUtils.getIconUrl(nativeAd);
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public int getMaterialWidth() {
        return 0;
    }

    @Override
    public int getMaterialHeight() {
        return 0;
    }

    @Override
    public int getSettlePrice() {
        return settlePrice;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public boolean isTemplateRender() {
        return false;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public boolean isValid() {
        return HCUtils.isValid(nativeAd);
    }

    @Override
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void registerClickViews(View container, View creativeViewContainer, View downloadButton, List<View> clickViews, List<View> creativeViews, List<View> nonInteractiveViews, AdInteractionListener adInteractionListener) {
        super.registerClickViews(container, creativeViewContainer, downloadButton, clickViews, creativeViews, nonInteractiveViews, adInteractionListener);
        // The base registration above runs even when no ad is held; only the SDK registration is
        // skipped.
        if (nativeAd == null) {
            return;
        }
        // nativeAdView is assigned only by createAdContainer, so that method must run before this one.
        nativeAd.registerViewForInteraction(nativeAdView, clickViews, creativeViews);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public boolean isPortrait() {
        // Defaults to portrait when no ad is held.
        if (nativeAd == null) {
            return true;
        }
        return HCUtils.isVertical(nativeAd);
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        // The settle price comes from the scaled bid, the raw SDK price, the runner-up price and
        // the slot, and is stored for getSettlePrice.
        settlePrice = HCUtils.calcSettlePrice(getEcpm(), getExtra().ecpm, secondPrice, getAdSlot());
        if (nativeAd != null) {
            // The SDK is told one more than the stored settle price, e.g. a settle price of 700 is
            // reported as 701.
            nativeAd.sendWinNotification(settlePrice + 1);
        }
    }

    @Override
    public void sendLossNotification(int secondPrice, int lossReason, String winAdn, BiddingReportBean reportBean) {
        if (nativeAd != null) {
            // The runner-up price is passed unchanged, and the app's loss reason is mapped to the
            // SDK's code by HCUtils.
            nativeAd.sendLossNotification(secondPrice, HCUtils.toLossReason(lossReason));
        }
    }

    @Override
    public ViewGroup createRootView(Context context) {
        // Without ad data no container is made, and nativeAdView keeps its previous value.
        if (nativeAd == null) {
            return null;
        }
        nativeAdView = new NativeAdView(context);
        return nativeAdView;
    }

    @Override
    public void bindCustomView(ViewGroup adView) {
        // nativeAdView is used without a null check, so createRootView must have returned a view
        // first or this throws NullPointerException; earlier content is cleared before the custom
        // view is set.
        nativeAdView.removeAllViews();
        nativeAdView.setCustomView(adView);
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isCountPositive() {
        return hasPositiveCount();
    }

    @Override
    public void pauseDownload() {
        // Each download action delegates to AdActions with this wrapper.
        AdActions.pauseDownload(this);
    }

    @Override
    public void resumeDownload() {
        AdActions.resumeDownload(this);
    }

    @Override
    public void cancelDownload() {
        AdActions.cancelDownload(this);
    }

    @Override
    public void startDownload(View download) {
        AdActions.startDownload(this, download);
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before its view, and the base class is cleaned up last.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public String getActionText() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdAssets().getCallToAction();
    }
}
