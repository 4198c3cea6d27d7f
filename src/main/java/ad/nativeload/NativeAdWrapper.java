/*
 * Adapts one loaded API-layer native ad to the app's NativeAdObj and item contract. Most getters
 * forward to the wrapped ad and fall back to a fixed default when it is null. When the slot's
 * configured cp is not "yydsp", or the slot config is missing, pricing, text, slot and cp getters
 * defer to the superclass instead. Ads whose own cp is "yytsapi" are treated as self-rendered,
 * non-download ads with style 1 and no dialog. registerClickViews connects the ad's events to the
 * wrapper's reporting methods and may then start a download. unbind, dismiss and destroy pass
 * release steps through to the ad.
 */
package ad.nativeload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.lib.ad.channel.api.item.AdItemContract;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.main.sdk.ad.bridge.AdExtraInfo;
import app.ad.core.AdManager;
import app.lib.thirdparty.api.result.list.ListAdInteractionListener;
import app.lib.thirdparty.api.result.list.ListNativeAd;
import ad.player.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends NativeAdObj<ListNativeAd, View>
    implements AdItemContract {

  public NativeAdWrapper(ListNativeAd nativeAd, AdSlot2 adSlot) {
    super(nativeAd, adSlot);
  }

  /**
   * A download starts only when the ad reports ready and the shared extra has not already marked
   * one as started.
   */
  private void tryStartDownload(Context context) {
    if (isLoaded()) {
      if (!getAdInfo().getExtra().downloadStarted) {
        nativeAd.startDownload();
      }
    }
  }

  /**
   * A missing slot, config or content counts as a non-"yydsp" channel, which sends those getters
   * to the superclass.
   */
  private boolean isNonYydspChannel() {
    if (this.adSlot == null || this.adSlot.config == null || this.adSlot.config.content == null) {
      return true;
    }

    return !"yydsp".equals(this.adSlot.config.content.cp);
  }

  @Override
  public void registerClickViews(View rootView, View videoView, View buttonView,
      List<View> clickList, List<View> creativeList, List<View> directDownloadList,
      AdInteractionListener listener) {
    // The superclass registers first, so a null ad still gets the base registration before the
    // early return.
    super.registerClickViews(rootView, videoView, buttonView, clickList,
        creativeList, directDownloadList, listener);

    if (nativeAd == null) {
      return;
    }

    // The listener forwards the ad's events to this wrapper's own tips, click, error, exposure and
    // download methods; close, skip and progress are ignored.
    nativeAd.registerViews(rootView, videoView, buttonView, clickList,
        creativeList, directDownloadList, new ListAdInteractionListener() {
          @Override
          public void onDownloadTipsDismissed() {
            dismissDownloadTips();
          }

          @Override
          public void onAdClose() {
          }

          @Override
          public void onAdSkip() {
          }

          @Override
          public void onDownloadTipsShown() {
            showDownloadTips();
          }

          @Override
          public void onAdClick() {
            // Click info is stored in the extra before onAdClick runs, so click handling can read
            // it. Exceptions are printed and swallowed, so nothing is thrown back into the ad's
            // callback.
            try{
              if(nativeAd != null){
                getAdInfo().getExtra().clickInfo = nativeAd.clickInfo();
              }
              NativeAdWrapper.this.onAdClick();
            }catch (Exception e){
              e.printStackTrace();
            }
          }

          @Override
          public void onAdError(int code, String message) {
            reportError(code, message);
          }

          @Override
          public void onAdExposed() {
            onAdExpose();
          }

          @Override
          public void onDownloadProgress(int progress) {
          }

          @Override
          public void onStartDownload() {
            startDownload();
          }
        });

    // Runs after the views are registered, so any started download belongs to an ad whose views
    // are bound.
    tryStartDownload(rootView.getContext());
  }

  @Override
  public boolean isTemplateRender() {
    if(isTsApi()){
      return false;
    }
    return super.isTemplateRender();
  }

  @Override
  public void onViewShown(View view) {
    // The show is reported before the null check, so it is counted even when there is no ad to
    // record an impression.
    AdActions.reportShown(this, view);

    if (nativeAd == null) {
      return;
    }

    nativeAd.recordImpression(view);
  }

  @Override
  public View createAdView(Context context) {
    if (nativeAd == null) {
      return null;
    }
    // Layouts 230, 232 and 302 get loading style 2 and all others get 1; for example, layout 232
    // gives 2. Autoplay follows the current Wi-Fi state.
    int layout = nativeAd.getLayout();
    int autoPlay = 1;
    if (layout == 230 || layout == 232 || layout == 302) {
      autoPlay = 2;
    }
    VideoConfig videoOption = new VideoConfig.VideoConfigBuilder()
        .setAutoPlay(Util.Network.isWifiConnected())
        .setLoadingStyle(autoPlay)
        .build();
    return nativeAd.createView(context, videoOption);
  }

  @Override
  public boolean isTsApi() {
    if (nativeAd == null) {
      return false;
    }

    return "yytsapi".equals(nativeAd.getCp());
  }

  @Override
  public int getEcpm() {
    // For a "yydsp" slot with no ad, the price falls back to 100.
    if(isNonYydspChannel()){
      return super.getEcpm();
    }
    if (nativeAd == null) {
      return 100;
    }
    return nativeAd.getEcpm();
  }

  @Override
  public boolean isAdSourceValid() {
    if (nativeAd == null) {
      return false;
    }
    // Validity is decided by the API manager from this wrapper's cp, as returned by getCp, paired
    // with the ad's own cp.
    return AdManager.getApiManager()
        .isSourceValid(getCp(), nativeAd.getCp());
  }

  @Override
  public int getCacheLevel() {
    if (nativeAd == null) {
      return 0;
    }
    return nativeAd.cacheLevel();
  }

  /**
   * The wrapped ad is released before the superclass tears down.
   */
  @Override
  public void destroy() {
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    super.destroy();
  }

  @Override
  public AdExtraInfo getMediaInfo() {
    if (nativeAd == null) {
      return null;
    }
    return nativeAd.mediaInfo();
  }

  /**
   * The unregister report is sent even when there is no ad whose views need unbinding.
   */
  @Override
  public void unbind() {
    AdActions.onUnregister(this);

    if (nativeAd == null) {
      return;
    }
    nativeAd.unbindViews();
  }

  @Override
  public int getAdType3() {
    if (nativeAd == null) {
      return 0;
    }

    return nativeAd.getAdStyle();
  }

  @Override
  public String getActionText() {
    if(isNonYydspChannel()){
      return super.getActionText();
    }
    if (nativeAd == null) {
      return "";
    }

    return nativeAd.actionText();
  }

  @Override
  public int getGuaranteedPrice() {
    if(isNonYydspChannel()){
      return super.getGuaranteedPrice();
    }
    if (nativeAd == null) {
      return 100;
    }

    return nativeAd.floorPrice();
  }

  @Override
  public YYAdAppInfo getAppInfo() {
    // Because isDownload is false for "yytsapi" ads, those ads never return app info.
    if (!isDownload()) {
      return null;
    }

    if(nativeAd == null){
      return null;
    }

    ApiAppInfo appInfo = nativeAd.getAppInfo();
    if(appInfo == null){
      return null;
    }
    YYAdAppInfo yyAdAppInfo = new YYAdAppInfo(appInfo.channel, appInfo.appName, appInfo.developer,
            appInfo.version,appInfo.packageName);
    yyAdAppInfo.setPermissionsUrl(appInfo.privacyUrl);
    if(appInfo.permissions!=null) {
      yyAdAppInfo.setPermissionsMap(appInfo.permissions);
    }
    yyAdAppInfo.setPrivacyAgreement(appInfo.protocolUrl);
    // An introduce URL takes priority. Text is used only when the URL is empty, and is then
    // flagged with setIntroduceTxt(true). When both are empty, no introduce is set.
    if (!TextUtils.isEmpty(appInfo.introduceUrl)) {
      yyAdAppInfo.setIntroduce(appInfo.introduceUrl);
    } else if (!TextUtils.isEmpty(appInfo.introduceText)) {
      yyAdAppInfo.setIntroduceTxt(true);
      yyAdAppInfo.setIntroduce(appInfo.introduceText);
    }

    yyAdAppInfo.setApkSizeBytes(appInfo.apkSize);
    return yyAdAppInfo;
  }

  @Override
  public boolean canShowDialog() {
    if (isTsApi()) {
      return false;
    }

    // Both "yytsapi" ads and the "yueyoukuaiyingyong" cp suppress the dialog before the superclass
    // is consulted.
    if ("yueyoukuaiyingyong".equals(getCp())){
      return false;
    }

    return super.canShowDialog();
  }

  @Override
  public int getAdPlatform() {
    if (nativeAd == null) {
      return 0;
    }
    return nativeAd.platform();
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
  public String getTitle() {
    if (nativeAd == null) {
      return "";
    }
    return nativeAd.getTitle();
  }

  @Override
  public int getSourceType() {
    if (nativeAd == null) {
      return 0;
    }
    return nativeAd.sourceType();
  }

  @Override
  public String getBrandName() {
    if (nativeAd == null) {
      return "";
    }
    return nativeAd.brandName();
  }

  /**
   * For a "yydsp" slot with no ad, autoplay defaults to true.
   */
  @Override
  public boolean isAutoPlay() {
    if(isNonYydspChannel()){
      return super.isAutoPlay();
    }
    if (nativeAd == null) {
      return true;
    }
    return nativeAd.isAutoPlayEnabled();
  }

  @Override
  public int getAdStyle() {
    if (isTsApi()) {
      return 1;
    }
    return super.getAdStyle();
  }

  @Override
  public boolean isValid() {
    if (nativeAd == null) {
      return false;
    }
    return nativeAd.isValid();
  }

  @Override
  public int getPriceLevel() {
    if (nativeAd == null) {
      return 0;
    }
    return nativeAd.getEcpmLevel();
  }

  @Override
  public boolean needsDownloadConfirm() {
    // This cp skips confirmation, as it skips the dialog in canShowDialog.
    if ("yueyoukuaiyingyong".equals(getCp())){
      return false;
    }
    return AdActions.needsConfirm(this);
  }

  @Override
  public void dismiss() {
    // The close is reported before the null check, so it is counted even without an ad.
    AdActions.reportClose(this);
    if (nativeAd == null) {
      return;
    }
    nativeAd.onAdClose();
  }

  @Override
  public void sendLossNotification(int price, int code, String winAd,
      BiddingReportBean biddingReportBean) {
    if (nativeAd == null) {
      return;
    }

    // Only code 2 is passed through unchanged; every other code is sent as 1. For example, code 3
    // is sent as 1.
    if (code == 2) {
      nativeAd.sendBidResult(price, 2, winAd);
    } else {
      nativeAd.sendBidResult(price, 1, winAd);
    }
  }

  @Override
  public boolean isSdkAvailable() {
    if (nativeAd == null) {
      return false;
    }
    return AdManager.getApiManager().isChannelAvailable(getCp());
  }

  @Override
  public String getCp() {
    if(isNonYydspChannel()){
      return super.getCp();
    }
    // Reaching this line means the slot's configured cp equals "yydsp", so that value is returned.
    return adSlot != null && adSlot.config != null && adSlot.config.content != null ? adSlot.config.content.cp : "";
  }

  @Override
  public boolean isClosable() {
    return true;
  }

  @Override
  public void setBidPrice(int price) {
    if (nativeAd == null) {
      return;
    }
    nativeAd.updateBidPrice(price);
  }

  @Override
  public int getRealEcpm() {
    if (nativeAd == null) {
      return 0;
    }
    // For "yytsapi" ads, the real price is the plain eCPM instead of realEcpm.
    if ("yytsapi".equals(nativeAd.getCp())){
        return nativeAd.getEcpm();
    }
    return nativeAd.realEcpm();
  }

  @Override
  public void pause() {
    if (nativeAd == null) {
      return;
    }

    nativeAd.pause();
  }

  @Override
  public boolean isLowPrice() {
    if (nativeAd == null) {
      return false;
    }

    // An ad counts as low-priced when its source type is at or below its cache level; for example,
    // source type 1 with cache level 2 gives true.
    return nativeAd.sourceType() <= nativeAd.cacheLevel();
  }

  @Override
  public void resume() {
    if (nativeAd == null) {
      return;
    }

    nativeAd.resume();
  }

  @Override
  public String getRealCodeSlot() {
    if(isNonYydspChannel()){
      return super.getRealCodeSlot();
    }
    if (nativeAd == null) {
      return "";
    }

    return nativeAd.slotId();
  }

  @Override
  public Bitmap getLogoBitmap(Context context) {
    return null;
  }

  /**
   * tryStartDownload uses this readiness check before it starts a download.
   */
  @Override
  public boolean isLoaded() {
    if (nativeAd == null) {
      return false;
    }

    return nativeAd.isReady();
  }

  @Override
  public boolean isDownload() {
    // Forcing false here also makes getAppInfo return null for "yytsapi" ads.
    if(isTsApi()){
      return false;
    }
    return super.isDownload();
  }

  /**
   * Unlike unbind, only the unregister report is made; the ad's views stay bound.
   */
  @Override
  public void unregister() {
    AdActions.onUnregister(this);
  }

  @Override
  public boolean isAutoDownload() {
    return false;
  }

  @Override
  public boolean isVideoAd() {
    return false;
  }

  @Override
  public View getIconView() {
    return null;
  }

  @Override
  public View getCloseView() {
    return null;
  }

  @Override
  public String getAdType() {
    return null;
  }
}
