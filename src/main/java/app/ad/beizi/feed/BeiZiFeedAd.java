/*
 * Wraps one BeiZi native response as the app's NativeAdObj, supplying text, images and the ad view
 * and relaying lifecycle events. The loader creates it, gives it the NativeUnifiedAd that produced
 * the response, and reports it to the batch listener. Click views are recorded in
 * registerClickViews but handed to the SDK only on the first onViewShown. The SDK's container from
 * createRootView is the parent into which bindCustomView puts the app's layout. destroy and
 * sendLossNotification both release the SDK object.
 */
package app.ad.beizi.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.glide.YYImageUtil;

import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.slot.AdSlot2;
import app.ad.beizi.BeiZiAdUtils;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.List;

public class BeiZiFeedAd extends NativeAdObj<NativeUnifiedAdResponse, View> {

    /**
     * Set by the loader; kept so destroy and resume can reach the SDK ad that produced this
     * response.
     */
    public NativeUnifiedAd nativeUnifiedAd;
    public List<View> clickViews;
    /**
     * Guards onViewShown so SDK registration happens at most once per ad.
     */
    public boolean isRegistered;

    public BeiZiFeedAd(NativeUnifiedAdResponse nativeAd, AdSlot2 slot) {
        super(nativeAd, slot);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void registerClickViews(View rootView, View videoView, View buttonView, List<View> clickViews, List<View> creatives, List<View> directViews, AdInteractionListener listener) {
        super.registerClickViews(rootView, videoView, buttonView, clickViews, creatives, directViews, listener);
        if (nativeAd == null) {
            return;
        }
        // Stored rather than registered now; registration with the SDK waits for the first
        // onViewShown.
        this.clickViews = clickViews;
    }

    @Override
    public void onViewShown(View view) {
        AdActions.reportShown(this, view);
        YYLog.logD("BZFeedTest", "viewAppear: isRegistered:" + isRegistered);
        // Needs both a response and stored click views. If registerClickViews was never called,
        // showing reports exposure but registers nothing.
        if (nativeAd != null && clickViews != null && !isRegistered) {
            isRegistered = true;
            YYLog.logD("BZFeedTest", "viewAppear: registerViewForInteraction:");
            nativeAd.registerViewForInteraction(clickViews);
        }
    }

    @Override
    public View createAdView(Context context) {
        if (nativeAd == null) {
            return null;
        }

        // The SDK's video view wins. Otherwise an ImageView filled from the first image URL is
        // used. With no video and no images the result is null.
        adView = nativeAd.getVideoView();
        if (adView == null) {
            List<String> imageUrls = getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                YYImageUtil.loadImage(context, imageUrls.get(0), imageView, R.mipmap.yyad_default_screen);
                adView = imageView;
            }
        }

        return adView;
    }

    @Override
    public ViewGroup createRootView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        ViewGroup viewParent = nativeAd.getViewContainer();
        // Only a FrameLayout container is reset: full width, content height, and all children
        // removed, so binding again does not stack old views inside it.
        if (viewParent instanceof FrameLayout) {
            viewParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            ((FrameLayout) viewParent).removeAllViews();
        }
        YYLog.logD("BZFeedTest", "getRootViewDynamic: " + nativeAd.getViewContainer());
        return viewParent;
    }

    /**
     * Puts the app's view of the ad into the SDK's container (createRootView), which reports the
     * exposure once it is in a window.
     */
    @Override
    public void bindCustomView(ViewGroup adView) {
        nativeAd.getViewContainer().addView(adView);
    }

    public void setNativeUnifiedAd(NativeUnifiedAd nativeUnifiedAd) {
        this.nativeUnifiedAd = nativeUnifiedAd;
    }

    @Override
    public void destroy() {
        YYLog.logD("BZFeedTest", "destroy: ");
        // Throwable is caught so super.destroy() still runs even if the SDK's destroy fails.
        try {
            if (nativeUnifiedAd != null) {
                nativeUnifiedAd.destroy();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.destroy();
    }

    @Override
    public void release() {
        AdActions.release(this);
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return null;
        }
        return BeiZiAdUtils.getImageUrls(nativeAd);
    }

    @Override
    public String getLogoUrl() {
        if (nativeAd == null) {
            return null;
        }
        // The logo uses the icon URL, so getLogoUrl and getIconUrl return the same value.
        return nativeAd.getIconUrl();
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getTitle();
    }

    @Override

    public String getActionText() {
        if (nativeAd == null) {
            return null;
        }
        // Routes through BeiZiAdUtils so empty or URL-like labels are replaced by the default
        // text.
        return BeiZiAdUtils.getActionText(nativeAd);
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public void setPrice(int price) {
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isValid() {
        // Valid for 20 minutes after loadTime (20 * 60 * 1000 = 1,200,000 ms). An ad loaded at t
        // is invalid from t + 1,200,000 onward.
        return System.currentTimeMillis() - loadTime < 20 * 60 * 1000;
    }

    @Override
    public void onExposed() {
        AdActions.notifyExposed(this);
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
        // Losing a bid destroys the SDK ad; the price, code and report bean are not used.
        destroy();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    @Override
    public void onShow() {
        AdActions.notifyShow(this);
    }

    @Override
    public View getMainView() {
        return null;
    }

    @Override
    public boolean isVideoAd() {
        // Same test as createAdView: a video ad is one whose SDK response supplies a video view.
        return nativeAd != null && nativeAd.getVideoView() != null;
    }

    @Override
    public Bitmap getCoverBitmap(Context context) {
        return null;
    }
}
