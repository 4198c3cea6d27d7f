/*
 * Wraps an SDK native ad so the app can use it as a NativeAdObj. Each content getter reads the
 * SDK's native response and falls back to null, 0, 1 or an empty list when the ad or response is
 * missing. Click views are registered with the SDK once. Bidding outcomes go back to the SDK, and
 * a loss ends with destroy. Lifecycle calls are routed through AdActions.
 */
package app.ad.partner.domob.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;

public class DomobNativeAdWrapper extends NativeAdObj<DMNativeAd, View> {

    /**
     * Set to true the first time registration with the SDK succeeds, so repeated calls to
     * registerClickViews register only once.
     */
    public boolean interactionRegistered = false;
    /**
     * Set only by markReady and read only on registerClickViews calls after the first
     * registration.
     */
    public boolean readyToNotify = false;

    public DomobNativeAdWrapper(DMNativeAd dmNativeAd, AdSlot2 slot) {
        super(dmNativeAd, slot);
    }

    @Override
    public int getMaterialHeight() {
        // With no ad or no response the height falls back to 0, while the width below falls back
        // to 1.
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getHeight();
        }
        return 0;
    }

    @Override
    public int getMaterialWidth() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getWidth();
        }
        return 1;
    }

    @Override
    public void bindView(View adView) {
        AdActions.registerView(this, adView);
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public String getAdWords() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getAdWords();
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Ads stay valid for 1000*60*30 = 1,800,000 ms after loading. An ad loaded 29 minutes ago
        // is valid, one loaded 31 minutes ago is not, and one loaded exactly 30 minutes ago is
        // still valid because the test is <=.
        return System.currentTimeMillis() - getLoadTime() <= 1000 * 60 * 30;
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public void registerClickViews(View rootView, View videoView, View buttonView, List<View> clickList, List<View> creativeList, List<View> directDownloadList, final AdInteractionListener listener) {
        // The base class handles the views first, and only then does the SDK-specific registration
        // below run.
        super.registerClickViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, listener);

        // The first call registers with the SDK and never calls onAdReady. A later call reports
        // ready only after markReady. If nativeAd is null on the first call the flag stays false,
        // so a later call tries again.
        if (!interactionRegistered) {
            if (nativeAd != null) {
                interactionRegistered = true;
                // The root view's context is cast to Activity, so views attached to any other kind
                // of context throw ClassCastException here.
                nativeAd.registerNativeAdInteraction((Activity) rootView.getContext(), rootView, clickList, new DMNativeAd.NativeAdListener() {
                    @Override
                    public void onAdShow() {
                        onAdExpose();
                    }

                    @Override
                    public void onAdClick() {
                        // The call is qualified because the anonymous listener has its own
                        // onAdClick, and an unqualified call would recurse into it.
                        DomobNativeAdWrapper.this.onAdClick();
                    }
                });
            }
        } else if (readyToNotify) {
            listener.onAdReady(this);
        }
    }

    public void markReady() {
        readyToNotify = true;
    }

    @Override
    public boolean isSkipEnabled() {
        return true;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // Clearing nativeAd makes every guarded getter return its fallback afterward, and a
            // second destroy skips the SDK call.
            nativeAd.destroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public void onStart() {
        AdActions.resume(this);
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public boolean isVideoPlaying() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public YYAdAppInfo getAppInfo() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            // The app info combines this wrapper's ad identifier with the app name, developer,
            // version and package from the response. The permission, privacy and introduction URLs
            // and the size are then set on it.
            YYAdAppInfo appInfo = new YYAdAppInfo(getAdIdentifier(), nativeAd.getNativeResponse().getAppName(), nativeAd.getNativeResponse().getAppDeveloper(), nativeAd.getNativeResponse().getAppVersion(), nativeAd.getNativeResponse().getAppPackageName());
            appInfo.setPermissionsUrl(nativeAd.getNativeResponse().getAppPermissionUrl());
            appInfo.setPrivacyAgreement(nativeAd.getNativeResponse().getAppPrivacyUrl());
            appInfo.setIntroduce(nativeAd.getNativeResponse().getAppIntroductionUrl());
            appInfo.setApkSizeBytes(nativeAd.getNativeResponse().getAppSize());
            return appInfo;
        }
        return null;
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public void onReady() {
        AdActions.render(this);
    }

    @Override
    public void sendLossNotification(int wonPrice, int reason, String cacheId, BiddingReportBean reportEcpm) {
        if (nativeAd != null) {
            // Loss reasons map to SDK codes as 2 to TIMEOUT, 0 to BUY_THROUGH_OTHER_CHANNEL and
            // anything else to UNKNOWN.
            if (reason == 2) {
                nativeAd.biddingFailed(wonPrice, DMAdBiddingCode.TIMEOUT);
            } else if (reason == 0){
                nativeAd.biddingFailed(wonPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            } else {
                nativeAd.biddingFailed(wonPrice, DMAdBiddingCode.UNKNOWN);
            }
        }
        // The wrapper is destroyed after every loss, even when nativeAd was already null.
        destroy();
    }

    @Override
    public void sendWinNotification(int ecpm) {
        if (nativeAd != null) {
            // Unlike a loss, a win leaves the wrapper alive so it can still be shown.
            nativeAd.biddingSuccess(ecpm);
        }
    }

    @Override
    public void onStop() {
        AdActions.pause(this);
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getAdLogoUrl();
        }
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        // Null or empty URLs are skipped. The method always returns a list, which is empty when
        // there is no ad, no response or no URL list.
        if (nativeAd != null && nativeAd.getNativeResponse() != null && nativeAd.getNativeResponse().getImgUrlList() != null) {
            for (String url : nativeAd.getNativeResponse().getImgUrlList()) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                list.add(url);
            }
        }
        return list;
    }

    @Override
    public String getDesc() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getDesc();
        }
        return null;
    }

    @Override
    public String getLogoUrl() {
        return nativeAd.getNativeResponse().getAdLogoUrl();
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getTitle();
        }
        return null;
    }

}
