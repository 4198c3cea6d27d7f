/*
 * Wraps one KsNativeAd as the app's NativeAdObj. The raw ad sits in the base class's nativeAd
 * field and is null-checked by nearly every method that reads it. After registerClickViews, SDK
 * interaction callbacks are forwarded to the base class's click, exposure and download-tip hooks.
 * Lifecycle events are routed to AdActions pause and resume. For bidding, setBidPrice hands the
 * price to the SDK, and sendLossNotification builds an AdExposureFailedReason describing the
 * winner. isValid expires the wrapper twenty minutes after the base's loadTime.
 */
package ad.kuaishou.loader;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;

import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.slot.AdSlot2;
import ad.kuaishou.KsAdUtils;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends NativeAdObj<KsNativeAd, View> {

    public KsNativeAdWrapper(KsNativeAd nativeAd, AdSlot2 adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void registerClickViews(View rootView, View videoView, View buttonView, List<View> clickList, List<View> creativeList, List<View> directDownloadList, AdInteractionListener listener) {
        // Base registration runs first. Only rootView and clickList reach the SDK, so videoView,
        // buttonView, creativeList and directDownloadList have no SDK-side effect. rootView must
        // be a ViewGroup, or the cast throws ClassCastException.
        super.registerClickViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.registerViewForInteraction((ViewGroup) rootView, clickList, new KsNativeAd.AdInteractionListener() {
            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                onAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                onAdExpose();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                dismissDownloadTips();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                showDownloadTips();
            }
        });
    }

    @Override
    public void bindView(View container) {
        AdActions.registerView(this, container);
    }

    @Override
    public View createAdView(Context context) {
        // The first created view is cached, so later calls return the same adView.
        if (adView != null) {
            return adView;
        }
        if (nativeAd != null) {
            // The video view is built muted, with dataFlowAutoStart off and auto-play type 2.
            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false) //无声音视频
                    .dataFlowAutoStart(false)
                    .videoAutoPlayType(2)
                    .build();

            try {
                adView = nativeAd.getVideoView(context, playConfig);
                return adView;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return adView;
    }

    @Override
    public int getVideoHeight() {
        return nativeAd == null ? 0 : nativeAd.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return nativeAd == null ? 0 : nativeAd.getVideoWidth();
    }

    @Override
    public boolean isPortrait() {
        if (nativeAd == null) {
            return false;
        }
        // 横竖版
        if (nativeAd.getVideoWidth() > 0 || nativeAd.getVideoHeight() > 0) {
            return nativeAd.getVideoWidth() < nativeAd.getVideoHeight();
        }

        KsImage imageData = nativeAd.getVideoCoverImage();
        if (imageData != null) {
            return imageData.getWidth() < imageData.getHeight(); //竖屏
        }

        List<KsImage> images = nativeAd.getImageList();
        if (images != null && images.size() > 0) {
            imageData = images.get(0);
            if (imageData != null) {
                return imageData.getWidth() < imageData.getHeight(); //竖屏
            }
        }

        // With no ad, no video size and no images, the result is false.
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isCountPositive() {
        return hasPositiveCount();
    }

    @Override
    public void onStop() {
        // Stop and detach both pause through AdActions, and only onStart resumes. The resume() and
        // pause() overrides below have empty bodies.
        AdActions.pause(this);
    }

    @Override
    public void onDetached() {
        AdActions.pause(this);
    }

    @Override
    public void onStart() {
        AdActions.resume(this);
    }

    /**
     * priceType picks the reason code sent to the SDK. 0 sends 1 with adnType 1, 2 sends 3, and
     * any other value sends 2. adnType is 2 for every priceType other than 0.
     */
    @Override
    public void sendLossNotification(int winPrice, int priceType, String winAdNetworkId, BiddingReportBean reportBean) {
        if (nativeAd == null) {
            return;
        }
        YYLog.logD("KSBidding", "竞败回传：");
        AdExposureFailedReason bean = new AdExposureFailedReason();
        bean.winEcpm = winPrice;
        if (priceType == 0) {
            bean.adnType = 1;
            // bidType comes from the base class. When it is nonzero, getGuaranteedPrice() replaces
            // winPrice. For example, winPrice 500 with bidType 1 and a guaranteed price of 300
            // reports 300.
            if (bidType != 0) {
                bean.winEcpm = getGuaranteedPrice();
            }
        } else {
            bean.adnType = 2;
        }
        // The winner's network id is sent only when non-empty, and unknown ids are reported as
        // "other" via mapAdnName.
        if (!TextUtils.isEmpty(winAdNetworkId)) {
            YYLog.logD("KSBidding", "回传竞胜方厂商信息：" + KsAdUtils.mapAdnName(winAdNetworkId));
            bean.adnName = KsAdUtils.mapAdnName(winAdNetworkId);
        }
        // The winner's advertiser name and title are copied only when the report bean exists and
        // each field is non-empty.
        if (reportBean != null) {
            if (!TextUtils.isEmpty(reportBean.adUserName)) {
                bean.setAdUserName(reportBean.adUserName);
                YYLog.logD("KSBidding", "上报竞胜广告主名称：" + reportBean.adUserName);
            }
            if (!TextUtils.isEmpty(reportBean.adTitle)) {
                bean.setAdTitle(reportBean.adTitle);
                YYLog.logD("KSBidding", "上报竞胜广告标题：" + reportBean.adTitle);
            }
        }
        if (priceType == 0) {
            String log = "竞价广告低于底价，上报保价为: " + bean.winEcpm;
            nativeAd.reportAdExposureFailed(1, bean);
        } else if (priceType == 2) {
            nativeAd.reportAdExposureFailed(3, bean);
        } else {
            // For any priceType other than 0 or 2, winEcpm is overwritten with this ad's own eCPM
            // before reporting.
            bean.winEcpm = getEcpm();
            nativeAd.reportAdExposureFailed(2, bean);
        }
    }

    @Override
    public void setBidPrice(int price) {
        if (nativeAd != null) {
            nativeAd.setBidEcpm(price);
        }
    }

    @Override
    public List<String> getImageUrls() {
        // A held ad without images still returns null, because KsAdUtils.getImageUrls does. Only a
        // missing ad yields an empty list.
        return nativeAd == null ? new ArrayList<>() : KsAdUtils.getImageUrls(nativeAd);
    }

    @Override
    public String getTitle() {
        // The title comes from the ad's app name, not from a separate title field.
        return nativeAd == null ? "" : nativeAd.getAppName();
    }

    @Override
    public String getDesc() {
        return nativeAd == null ? "" : nativeAd.getAdDescription();
    }

    @Override
    public boolean isDirectDownload() {
        return false;

    }

    @Override
    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public View getAdLabelView() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null ? "" : nativeAd.getAppIconUrl();
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App info is built only for download ads, as reported by the base's isDownload, when an
        // ad is held. Otherwise the result is null.
        if (!isDownload() || nativeAd == null) {
            return null;
        }
        YYAdAppInfo bean = new YYAdAppInfo(getAdIdentifier(), nativeAd.getAppName(),
                nativeAd.getCorporationName(), nativeAd.getAppVersion(), nativeAd.getAppPackageName());
        bean.setPermissionsUrl(nativeAd.getPermissionInfoUrl());
        bean.setPrivacyAgreement(nativeAd.getAppPrivacyUrl());
        bean.setIntroduce(nativeAd.getIntroductionInfoUrl());
        bean.setApkSizeBytes(nativeAd.getAppPackageSize());
        return bean;
    }

    @Override
    public String getActionText() {
        if (nativeAd == null) {
            return "";
        }
        // Material type 8 gets a fixed action label. Any other type returns null, while a missing
        // ad returns an empty string.
        if (nativeAd.getMaterialType() == 8) {
            return "去直播间";
        }
        return null;
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isValid() {
        // The ad's age is measured on the wall clock against 1,200,000 ms. An ad loaded 19 minutes
        // ago is valid, and one loaded 20 or more minutes ago is not.
        return System.currentTimeMillis() - loadTime < KsAdUtils.getExpireMillis();
    }

    @Override
    public void pause() {

    }
}
