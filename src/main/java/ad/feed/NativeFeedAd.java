/*
 * Adapts one SDK feed ad to the app's native-ad model for self-rendering. Content getters read the
 * SDK ad data held in nativeAd and fall back to empty values when it is absent. View registration,
 * the media view, the win notice and cleanup go through nativeAdvert, which the loader sets after
 * construction. SDK exposure and click events are forwarded to onAdExpose and onAdClick, while
 * exposure, click and impression reports are delegated to AdActions.
 */
package ad.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.ad.core.partner.rs.FeedAd;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SDK native ad for self-rendering: nativeAd supplies the content, while nativeAdvert
 * handles view registration, the win notice and cleanup.
 */
public class NativeFeedAd extends NativeAdObj<EvvitraNativeAdData, View> implements FeedAd {
    private static final String TAG = "RSFeed";
    /**
     * 原生广告的返回实例，这个是注册点击事件的时候用的
     */
    public EvvitraNativeAdvert nativeAdvert;
    /**
     * The view style the source's config asks for.
     */
    public int slotType;
    /**
     * How the ad is rendered (2: by the app, from its material).
     */
    public int templateType;

    /**
     * Passes the SDK ad data up, where it is read back as nativeAd; nativeAdvert stays null until
     * setNativeAdvert is called.
     */
    public NativeFeedAd(EvvitraNativeAdData evvitraNativeAdData, AdSlot2 adSlot) {
        super(evvitraNativeAdData, adSlot);
    }

    @Override
    public void registerClickViews(View rootParent, View acView, View downloadFrame, List<View> clickViews,
                                   List<View> creativeViews, List<View> downloadBtn,
                                   AdInteractionListener eventListener) {
        // The base registration runs first, even when nativeAd is null.
        super.registerClickViews(rootParent, acView, downloadFrame, clickViews, creativeViews, downloadBtn, eventListener);
        if (null == nativeAd) {
            return;
        }
        // rootParent must be a ViewGroup whose context is an Activity, or the casts throw
        // ClassCastException; nativeAdvert must be non-null, since only nativeAd is checked above.
        // Only clickViews are passed, so creative views and download buttons are not registered
        // with the SDK.
        nativeAdvert.registerNativeView((Activity) rootParent.getContext(), (ViewGroup) rootParent,
                clickViews, null, null, new EvvitraNativeADEventListener() {
                    // Close events from the SDK are ignored here.
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onExposure() {
                        onAdExpose();

                    }

                    @Override
                    public void onClick() {
                        onAdClick();
                    }
                });

    }

    @Override
    public void bindDislikeView(View dislikeView) {
        AdActions.bindDislikeView(this, dislikeView);
    }

    @Override
    public String getTitle() {
        // Unlike the other getters, the title also needs nativeAdvert, so a wrapper whose advert
        // was never set or was cleared by destroy returns an empty title.
        if (null == nativeAd || null == nativeAdvert) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        if (null == nativeAd) {
            return "";
        }
        return nativeAd.getDescription();
    }

    @Override
    public String getActionText() {
        // No action text is offered; callers get null, not an empty string.
        return null;
    }

    @Override
    public int getMaterialWidth() {
        if (null == nativeAd) {
            return 0;
        }
        return nativeAd.getImageWidth();
    }

    @Override
    public int getMaterialHeight() {
        if (null == nativeAd) {
            return 0;
        }
        return nativeAd.getImageHeight();
    }


    @Override
    public String getIconUrl() {
        if (null == nativeAd) {
            return "";
        }
        // The icon URL comes from the SDK brand URL.
        return nativeAd.getBrandUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (null == nativeAd) {
            // Without ad data a new empty list is returned instead of null; with data the SDK list
            // is returned directly.
            return new ArrayList<>();
        }
        return nativeAd.getImgList();
    }

    @Override
    public String getAdType() {
        if (null == nativeAd) {
            return "";
        }
        return null;
    }

    @Override
    public boolean isDirectDownload() {
        return false;
    }

    @Override
    public View createAdView(Context context) {
        View feedAd = null;
        // An adView already held by the base class wins; otherwise the SDK media view is used, and
        // the result is null when neither exists.
        if (null != adView) {
            feedAd = adView;
        } else {
            if (null != nativeAdvert) {
                feedAd = nativeAdvert.getNativeMediaAdView();
            }
        }
        return feedAd;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setNativeAdvert(EvvitraNativeAdvert nativeAdvert) {
        this.nativeAdvert = nativeAdvert;
    }

    @Override
    public void reportWinPrice() {
        if (nativeAdvert == null) {
            return;
        }
        // Sends the eCPM set by the loader, the truncated SDK price, as the winning price.
        nativeAdvert.notifyWinPrice(getEcpm(), EvvitraBidderSource.OtherReason);
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public boolean isPortrait() {
        if (null == nativeAd) {
            return false;
        }
        // Image size decides first, so 720x1280 is portrait, and 0x500 also counts as portrait.
        // Video size decides only when both image sides are 0 or less, so a 0x0 image with a
        // 1080x1920 video is portrait. When neither has a positive side, the ad counts as
        // landscape.
        if (getMaterialWidth() > 0 || getMaterialHeight() > 0) {
            return getMaterialWidth() < getMaterialHeight();
        } else if (nativeAd.getVideoWidth() > 0 || nativeAd.getVideoHeight() > 0) {
            return nativeAd.getVideoWidth() < nativeAd.getVideoHeight();
        }
        return false;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public boolean isSupportDislike() {
        return true;
    }

    @Override
    public boolean isSelfRendering() {
        return true;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public void sendLossNotification(int winPrice, int winBidOrder, String winAdn, BiddingReportBean reportBean) {

    }

    @Override
    public boolean isValid() {
        // Valid for 3 hours after loadTime: 3 * 60 * 60 = 10,800, and the final multiply by 1000L
        // is done in long, giving 10,800,000 ms.
        return System.currentTimeMillis() - loadTime < 3 * 60 * 60 * 1000L;
    }

    @Override
    public void reportExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public void reportClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void reportImpression() {
        // An impression is reported through AdActions.notifyExposed, separately from
        // reportExposure.
        AdActions.notifyExposed(this);
    }

    @Override
    public void destroy() {
        if(nativeAdvert != null) {
            // The SDK advert is destroyed and the field is cleared, so a second destroy skips it
            // and getTitle then returns an empty string.
            nativeAdvert.destroy();
            nativeAdvert = null;
        }
        super.destroy();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean hasPositiveCount() {
        return super.hasPositiveCount();
    }

    @Override
    public void notifyPrice(int price) {

    }
}
