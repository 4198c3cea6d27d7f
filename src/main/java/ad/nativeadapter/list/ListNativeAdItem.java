/*
 * Adapts one feed ad from the third-party API layer (a ListNativeAd) to the app's native-ad item
 * contract, with almost every getter delegating to the wrapped ad and falling back to a fixed
 * default when it is null. Two switches change the behaviour: the slot's configured cp, tested by
 * isOtherSource, decides whether the ad id, minimum price, floor maximum, advertiser name, logo
 * flag and source key come from the wrapped ad or from the base class, and the wrapped ad's own cp
 * "yytsapi" turns off click tracking, clicks and downloads. bindInteraction links the base-class
 * callbacks to the SDK's interaction listener and then starts download tracking.
 */
package ad.nativeadapter.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import app.ad.core.AdManager;
import app.ads.api.core.model.AdExtraInfo;
import app.ads.api.core.model.feed.ListAdInteractionListener;
import app.ads.api.core.model.feed.ListNativeAd;
import ad.player.config.VideoConfig;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.slot.AdSlot2;
import app.ads.core.channel.api.contract.AdItemContract;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;

public class ListNativeAdItem extends NativeAdObj<ListNativeAd, View> implements AdItemContract {

    public ListNativeAdItem(ListNativeAd obj, AdSlot2 adSlot) {
        super(obj, adSlot);
    }

    /**
     * Runs only when the ad reports loaded and the shared extra's downloadTracked flag is false;
     * nothing in this class sets that flag, so each bind repeats the call unless other code marks
     * it.
     */
    private void initDownloadTracker(Context context) {
        if (isLoaded() && !getAdContext().getExtra().downloadTracked) {
            nativeAd.initDownloadTracker(context);
        }
    }

    /**
     * Returns true unless the slot config's content cp is exactly "yydsp"; a missing slot, config
     * or content also counts as another source, so with a null content getAdId falls back to
     * super.getAdId().
     */
    private boolean isOtherSource() {
        if (null != adSlot && null != adSlot.config && null != adSlot.config.content) {
            return !"yydsp".equals(adSlot.config.content.cp);
        }
        return true;
    }

    @Override
    public void bindInteraction(final View container, final View renderView, final View templateView,
                                   final List<View> triggerClickViews,
                                   final List<View> triggerFullScreenDownloadViews,
                                   final List<View> triggerDirectDownloadViews,
                                   final AdInteractionListener adInteractionListener) {
        // The base binding runs first and always, so with a null wrapped ad the views are still
        // bound on the base side, but no SDK listener is registered and no download tracker is
        // started.
        super.bindInteraction(container, renderView, templateView, triggerClickViews, triggerFullScreenDownloadViews, triggerDirectDownloadViews, adInteractionListener);
        if (nativeAd == null) {
            return;
        }
        // Translates each SDK callback into the matching base-class hook; paused, finished and
        // progress download events have empty bodies, so they reach nothing.
        nativeAd.registerViewForInteraction(container, renderView, templateView, triggerClickViews, triggerFullScreenDownloadViews, triggerDirectDownloadViews, new ListAdInteractionListener() {

            @Override
            public void onAdExposed() {
                ListNativeAdItem.this.onAdExposed2();
            }

            @Override
            public void onDownloadTipsDismiss() {
                ListNativeAdItem.this.onDownloadTipsDismiss();
            }

            @Override
            public void onDownloadTipsShow() {
                ListNativeAdItem.this.onDownloadTipsShow();
            }

            @Override
            public void onAdClick() {
                try {
                    if (null != nativeAd) {
                        // Click info is copied onto the shared extra before onAdClicked2 so the
                        // click handling can read it; any exception is printed and swallowed so it
                        // never propagates back into the SDK's callback.
                        getAdContext().getExtra().clickInfo = nativeAd.getClickInfo();
                    }
                    ListNativeAdItem.this.onAdClicked2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                ListNativeAdItem.this.onAdFailed(code, msg);
            }

            @Override
            public void onStartDownload() {
                ListNativeAdItem.this.onStartDownloadNotify();
            }

            @Override
            public void onDownloadPaused() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
        // Runs after registration and uses the container's Context, so container must be non-null
        // here.
        initDownloadTracker(container.getContext());
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        // The layout value is matched against literal ids: for example getLayout() 232 gives
        // loading style 2, while 231 keeps the default 1.
        int style = getLayout();
        // layouts 230, 232 and 302 use loading style 2
        int loadingStyle = 1;
        if (style == 230
                || style == 232 || style == 302) {
            loadingStyle = 2;
        }
        // Autoplay is fixed from Wi-Fi state when the view is built, so a view created on mobile
        // data does not autoplay even though isAutoPlay() returns true.
        VideoConfig config = new VideoConfig.VideoConfigBuilder()
                .setAutoPlay(Util.Network.isWifiConnected())
                .setLoadingStyle(loadingStyle)
                .build();
        return nativeAd.createView(context, config);
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public Bitmap getAdBitmap(Context context) {
        return null;
    }

    @Override
    public boolean isDeepLink() {
        return false;
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public String getAdId() {
        // For a slot cp other than "yydsp" the base id is used; otherwise it is the wrapped ad's
        // id, or "" when there is none.
        if (isOtherSource()) {
            return super.getAdId();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdId();
    }

    @Override
    public String getAdLabel() {
        return null;
    }

    @Override
    public boolean canTrackClick() {
        // A wrapped ad with cp "yytsapi" disables click tracking here; canDownload and
        // isClickEnable apply the same test, and getAdSubType returns 1 for it.
        if (isTsAdType()) {
            return false;
        }
        return super.canTrackClick();
    }

    @Override
    public boolean isTsAdType() {
        if (nativeAd == null) {
            return false;
        }
        // Tests the wrapped ad's cp, not the slot cp that isOtherSource reads, so the two checks
        // can give different answers for the same item.
        return nativeAd.getCp().equals("yytsapi");
    }

    @Override
    public int getAdSubType() {
        if (isTsAdType()) {
            return 1;
        }
        return super.getAdSubType();
    }

    @Override
    public int getMinPrice() {
        // A "yydsp" slot with no wrapped ad yields 100; getFloorMax uses the same fallback.
        if (isOtherSource()) {
            return super.getMinPrice();
        }
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getMinPrice();
    }

    @Override
    public boolean canDownload() {
        if (isTsAdType()) {
            return false;
        }
        return super.canDownload();
    }


    @Override
    public boolean isClickEnable() {
        if (isTsAdType()) {
            return false;
        }
        return super.isClickEnable();
    }

    @Override
    public boolean isBidWin() {
        if (nativeAd == null) {
            return false;
        }
        // Win state is looked up in the API manager by this item's key and the wrapped cp, while
        // isBidLost looks up by key alone.
        return AdManager.getApiManager().isBidWin(getAdKey(), nativeAd.getCp());
    }

    @Override
    public int getPrice() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPrice();
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base teardown runs.
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public AdExtraInfo getMaterial() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getMaterial();
    }

    @Override
    public void registerListener() {
        // AdActions registration happens even when there is no wrapped ad; bindExposure and
        // prepareDownload follow the same order, framework call first and SDK call second.
        AdActions.registerListener(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.registerListener();
    }

    @Override
    public int getAdWidth() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getAdWidth();
    }

    @Override
    public void bindExposure(View adView) {
        AdActions.bindExposure(this, adView);
        if (nativeAd == null) {
            return;
        }
        // The impression is recorded on the same view that was handed to the exposure tracking.
        nativeAd.recordImpression(adView);
    }


    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {

        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        return nativeAd.getImageUrls();
    }

    @Override
    public String getLogoUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getLogoUrl();
    }

    @Override
    public boolean isLoaded() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isLoaded();
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public int getBidFloor() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getBidFloor();
    }

    @Override
    public int getFloorMax() {

        if (isOtherSource()) {
            return super.getFloorMax();
        }
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getFloorMax();
    }

    @Override
    public String getAdvertiserName() {
        if (isOtherSource()) {
            return super.getAdvertiserName();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdvertiserName();
    }

    @Override
    public String getBrandName() {

        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getBrandName();
    }

    @Override
    public int getAdHeight() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getAdHeight();
    }

    @Override
    public int getRenderType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getRenderType();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    @Override
    public void prepareDownload() {
        AdActions.prepareDownload(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.prepareDownload();
    }

    @Override
    public void reportBidResult(int price, int result, String reqId, BiddingReportBean reportBean) {
        if (nativeAd == null) {
            return;
        }
        // Only result 2 is forwarded as 2; every other value, such as 0 or 1, is sent as 1, with
        // price and reqId passed through unchanged.
        if (result == 2) {
            nativeAd.sendBidResult(price,
                    2, reqId);
        } else {
            nativeAd.sendBidResult(price,
                    1, reqId);
        }

    }

    @Override
    public boolean isBidLost() {
        if (nativeAd == null) {
            return false;
        }
        return AdManager.getApiManager().isBidLost(getAdKey());
    }

    @Override
    public boolean isShowLogo() {
        if (isOtherSource()) {
            return super.isShowLogo();
        }
        if (nativeAd == null) {
            return true;
        }
        return nativeAd.isShowLogo();
    }

    @Override
    public String getAdSourceKey() {
        if (isOtherSource()) {
            return super.getAdSourceKey();
        }
        // For a "yydsp" slot the source key is the slot's cp itself, i.e. "yydsp", or "" when the
        // config chain is missing.
        if (adSlot != null && adSlot.config != null && adSlot.config.content != null) {
            return adSlot.config.content.cp;
        }
        return "";
    }

    @Override
    public void notifyPrice(int price) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyPrice(price);
    }

    @Override
    public int getPriceType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPriceType();
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public boolean isBelowFloor() {
        if (nativeAd == null) {
            return false;
        }

        // Strict comparison: price 80 with floor 100 is below the floor, while 100 with 100 is
        // not.
        return nativeAd.getPrice() < nativeAd.getBidFloor();

    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App info is built only for download ads that have a wrapped ad; it copies the SDK's
        // ApiAppInfo field by field into a new YYAdAppInfo.
        if (isDownload() && nativeAd != null) {
            ApiAppInfo appInfo = nativeAd.getAppInfo();
            if (appInfo == null) {
                return null;
            }
            YYAdAppInfo info = new YYAdAppInfo(appInfo.cp, appInfo.appName, appInfo.authorName,
                    appInfo.versionName, appInfo.packageName);
            info.setPermissionsUrl(appInfo.permissionsUrl);
            // The permissions map is set only when present, so YYAdAppInfo keeps whatever it holds
            // by default otherwise.
            if (null != appInfo.permissionsMap) {
                info.setPermissionsMap(appInfo.permissionsMap);
            }
            info.setPrivacyAgreement(appInfo.privacyAgreement);
            // An introduce URL takes priority; the text is used only when the URL is empty and is
            // then flagged as text, and when both are empty no introduce value is set.
            if (!TextUtils.isEmpty(appInfo.introduceUrl)) {
                info.setIntroduce(appInfo.introduceUrl);
            } else if (!TextUtils.isEmpty(appInfo.introduceText)) {
                info.setIntroduceTxt(true);
                info.setIntroduce(appInfo.introduceText);
            }
            info.setApkSizeBytes(appInfo.apkSize);
            return info;
        }
        return null;
    }


    @Override
    public void unbind() {
        AdActions.unbind(this);
    }


    @Override
    public View getIconView() {
        return null;
    }

}
