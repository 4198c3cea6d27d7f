/*
 * Adapts one parsed feed ad (the response object plus one detail entry, passed to bindData) to the
 * AbstractNativeAd getters, and reports its events by sending GET requests to the tracker URLs the
 * detail carries. Every tracker URL goes through decodeParam just before sendGetTrack, which fills
 * time, device id and touch or sensor macros; some callers first fill their own macro such as
 * ${AUCTION_PRICE}, __TIMESTAMP__, __MP_RESULT__ or __TYPE__. Exposure is sent from bindView,
 * clicks from handleBehavior, bid results from setPrice and reportEvent, and app, applet and video
 * events from the listeners built by getVideoStats and getVideoEventSink. Those listeners read
 * dataBean when they fire and share the three quartile flags held on this ad. Getters return null,
 * "" or 0 while dataBean is null.
 */
package app.sdk.ads.api.loader.remote.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import app.ad.core.AppContext;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import app.ad.request.AdRequestParams;
import ad.nativead.AbstractNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The type arguments make nativeAd a FeedAdResponse and dataBean its FeedAdDetail, which the
 * getters and trackers below read.
 */
public class FeedNativeAd extends AbstractNativeAd<FeedAdResponse, FeedAdResponse.FeedAdDetail> {

    /**
     * These three flags are shared by every listener that getVideoEventSink returns, so each
     * quartile is sent at most once per ad; nothing in this class clears them.
     */
    private boolean firstQuartileReported;//第一个四分位上报完成
    private boolean midPointReported;//第二个四分位上报完成
    private boolean thirdQuartileReported;//第三个四分位上报完成

    /**
     * The bytes of this string are the raw AES key, so its byte length must be a valid AES key
     * size (16, 24 or 32); otherwise cipher init throws and encryptPrice returns "0".
     */
    private static final String aesKey = "AES_KEY_16_BYTES";

    /**
     * Encrypts the price text with AES in ECB mode with PKCS5 padding and returns URL-safe Base64
     * without line breaks, so it can sit inside a query string; '=' padding is kept. A short price
     * such as "12.34" fills one 16-byte block and gives 24 Base64 characters.
     */
    private String encryptPrice(String price) {
        // Both the key and the price text are turned into bytes with the platform default charset.
        byte[] byte_key = aesKey.getBytes();
        try {
            // encrypt
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(byte_key, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] byte_encrypt = cipher.doFinal(price.getBytes());

            return Base64.encodeToString(byte_encrypt, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller puts this literal "0" into the URL
        // unencrypted.
        return "0";
    }

    @Override
    public long getDuration() {
        // Falls back to 0 when there is no detail or no video object.
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.duration;
        }
        return 0;
    }

    /**
     * 广告开始展示时上报，绑定时上报
     */
    @Override
    public void bindView(View container) {
        // Every call sends all exposure URLs again; the container is not used, so binding the same
        // ad twice reports exposure twice.
        if (dataBean != null && dataBean.trackers != null) {
            List<String> exposureUrls = dataBean.trackers.exposureUrls;
            if (exposureUrls != null && !exposureUrls.isEmpty()) {
                for (String url : exposureUrls) {
                    //上报值需加密
                    String encValue = encryptPrice(getEcpm() / 100.0 + "");
                    // Literal replace fills every occurrence of the macro; a URL without it is
                    // sent unchanged.
                    url = url.replace("${AUCTION_PRICE}", encValue);
                    sendGetTrack(decodeParam(url), "ViewExposed", getHeaders());
                }
            }
        }
    }

    @Override
    public void handleBehavior(Activity activity, int behavior) {
        // The superclass handling runs before the click trackers are sent.
        super.handleBehavior(activity, behavior);
        if (dataBean != null && dataBean.trackers != null) {
            List<String> clickUrls = dataBean.trackers.clickUrls;
            if (clickUrls != null && !clickUrls.isEmpty()) {
                for (String url : clickUrls) {
                    sendGetTrack(decodeParam(url), "ViewClick", getHeaders());
                }
            }
        }
    }

    @Override
    public AppEventListener getVideoStats() {
        // Each call builds a new listener; its methods read dataBean when they run, not when
        // created. Methods a, c, e, g and i do nothing here.
        return new AppEventListener() {
            @Override
            public void a() {

            }

            @Override
            public void b() {
                if (dataBean != null && dataBean.trackers != null
                        && dataBean.trackers.uninstallSchemeUrls != null && !dataBean.trackers.uninstallSchemeUrls.isEmpty()) {
                    for (String url : dataBean.trackers.uninstallSchemeUrls) {
                        // The millisecond value is put in before decodeParam runs, so
                        // decodeParam's seconds value finds no __TIMESTAMP__ left in these URLs;
                        // f, h and j do the same.
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        sendGetTrack(decodeParam(url), "onAppUninstallByScheme", getHeaders());
                    }
                }
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                if (dataBean != null && dataBean.trackers != null
                        && dataBean.trackers.weChatAppletUrls != null && !dataBean.trackers.weChatAppletUrls.isEmpty()) {
                    for (String url : dataBean.trackers.weChatAppletUrls) {
                        // d and k send the same weChatAppletUrls and differ only in MP_RESULT, 1
                        // here and 0 in k, and in the event tag.
                        url = url.replace("__MP_RESULT__", "MP_RESULT=1");
                        sendGetTrack(decodeParam(url), "onOpenWeChatAppletSuccess", getHeaders());
                    }
                }
            }

            @Override
            public void e() {

            }

            @Override
            public void f() {
                if (dataBean != null && dataBean.trackers != null
                        && dataBean.trackers.installSchemeUrls != null && !dataBean.trackers.installSchemeUrls.isEmpty()) {
                    for (String url : dataBean.trackers.installSchemeUrls) {
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        sendGetTrack(decodeParam(url), "onAppInstallByScheme", getHeaders());
                    }
                }
            }

            @Override
            public void g() {

            }

            @Override
            public void h() {
                if (dataBean != null && dataBean.trackers != null
                        && dataBean.trackers.invokeFailUrls != null && !dataBean.trackers.invokeFailUrls.isEmpty()) {
                    for (String url : dataBean.trackers.invokeFailUrls) {
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        sendGetTrack(decodeParam(url), "onInvokeAppFailByScheme", getHeaders());
                    }
                }
            }

            @Override
            public void i() {

            }

            @Override
            public void j() {
                if (dataBean != null && dataBean.trackers != null
                        && dataBean.trackers.invokeSuccessUrls != null && !dataBean.trackers.invokeSuccessUrls.isEmpty()) {
                    for (String url : dataBean.trackers.invokeSuccessUrls) {
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        sendGetTrack(decodeParam(url), "onInvokeAppSuccessByScheme", getHeaders());
                    }
                }
            }

            @Override
            public void k() {
                if (dataBean != null && dataBean.trackers != null
                        && dataBean.trackers.weChatAppletUrls != null && !dataBean.trackers.weChatAppletUrls.isEmpty()) {
                    for (String url : dataBean.trackers.weChatAppletUrls) {
                        url = url.replace("__MP_RESULT__", "MP_RESULT=0");
                        sendGetTrack(decodeParam(url), "onOpenWeChatAppletFail", getHeaders());
                    }
                }
            }
        };
    }

    @Override
    public VideoEventListener getVideoEventSink() {
        // Only d, onFinish, onPause, onResume and the progress callback a send trackers; lists are
        // null-checked, and an empty list simply sends nothing.
        return new VideoEventListener() {
            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d(boolean auto) {
                // The auto flag does not change what is sent.
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.playUrls != null) {
                    for (String playUrl : dataBean.trackers.playUrls) {
                        sendGetTrack(decodeParam(playUrl), "onPlay", getHeaders());
                    }
                }
            }

            @Override
            public void e() {

            }

            @Override
            public void f() {

            }

            @Override
            public void onFinish() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.finishUrls != null) {
                    for (String playUrl : dataBean.trackers.finishUrls) {
                        sendGetTrack(decodeParam(playUrl), "onFinish", getHeaders());
                    }
                }
            }

            @Override
            public void onMute() {

            }

            @Override
            public void onPause() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.pauseUrls != null) {
                    for (String playUrl : dataBean.trackers.pauseUrls) {
                        sendGetTrack(decodeParam(playUrl), "onPause", getHeaders());
                    }
                }
            }

            @Override
            public void onResume() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.resumeUrls != null) {
                    for (String playUrl : dataBean.trackers.resumeUrls) {
                        sendGetTrack(decodeParam(playUrl), "onResume", getHeaders());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void a(long second, long progress, long duration) {
                // The else-if chain sends at most one quartile per call, in order, so a jump from
                // 10 straight to 80 sends the first quartile now and the midpoint and third
                // quartile on the next two calls still at 80 or more. Only progress is compared;
                // second and duration are not used.
                if (progress >= 25 && !firstQuartileReported) {
                    // The flag is set before sending, so it stays set even when the URL list is
                    // null.
                    firstQuartileReported = true;
                    if (dataBean != null && dataBean.trackers != null && dataBean.trackers.firstQuartileUrls != null) {
                        for (String url : dataBean.trackers.firstQuartileUrls) {
                            sendGetTrack(decodeParam(url), "firstQuartileUrlReport", getHeaders());
                        }
                    }
                } else if (progress >= 50 && !midPointReported) {
                    midPointReported = true;
                    if (dataBean != null && dataBean.trackers != null && dataBean.trackers.midPointUrls != null) {
                        for (String url : dataBean.trackers.midPointUrls) {
                            sendGetTrack(decodeParam(url), "midPointUrlReport", getHeaders());
                        }
                    }
                } else if (progress >= 75 && !thirdQuartileReported) {
                    thirdQuartileReported = true;
                    if (dataBean != null && dataBean.trackers != null && dataBean.trackers.thirdQuartileUrls != null) {
                        for (String url : dataBean.trackers.thirdQuartileUrls) {
                            sendGetTrack(decodeParam(url), "thirdQuartileUrlReport", getHeaders());
                        }
                    }
                }
            }
        };
    }

    @Override
    public String getVideoUrl() {
        // Null when no video exists, which getMaterialType reads as an image ad.
        return (dataBean != null && dataBean.video != null) ? dataBean.video.url : null;
    }

    @Override
    public BehaviorReporter getExposureReporter() {
        // All four reporter methods are empty, so this ad sends nothing through them.
        return new BehaviorReporter() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }
        };
    }

    @Override
    public DownloadEventListener getBehaviorReporter() {
        // Every download callback is empty; download progress is not tracked for this ad.
        return new DownloadEventListener() {
            @Override
            public void a() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c(int progress, long millis) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(int code, String message) {

            }
        };
    }

    @Override
    public String getPackageName() {
        return dataBean != null ? dataBean.packageName : null;
    }

    @Override
    public String getDeepLink() {
        return dataBean != null ? dataBean.deepLink : null;
    }

    @Override
    public String getLandingUrlText() {
        return dataBean != null ? dataBean.landingUrlText : null;
    }

    @Override
    public String getWebUrl() {
        return dataBean != null ? dataBean.webUrl : null;
    }

    @Override
    public String getAppUrl() {
        return dataBean != null ? dataBean.appUrl : null;
    }

    @Override
    public int getVideoHeight() {
        // Video dimensions are used only when the video has a non-empty URL, else the image's, and
        // 0 when neither exists; getVideoWidth follows the same order.
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.video != null && !TextUtils.isEmpty(dataBean.video.url)) {
            return dataBean.video.height;
        }
        return dataBean.image != null ? dataBean.image.height : 0;
    }

    @Override
    public int getSourceType() {
        // Returns a fixed mipmap resource id from R, the same for every ad of this class.
        return R.mipmap.yyad_logo_splash_kdxf;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null) {
            return null;
        }
        // Builds a new ApiAppInfo per call, tagged with the same channel string getChannel returns
        // and an empty extra map.
        ApiAppInfo apiAppInfo = new ApiAppInfo("kdxf", dataBean.appName, dataBean.version, dataBean.developer, dataBean.privacyUrl, dataBean.permissionUrl, dataBean.md5, new HashMap<>());
        apiAppInfo.setIntroduceUrl(dataBean.introduceUrl);
        // Megabytes to bytes, truncated: 12.5 gives 12.5 × 1,048,576 = 13,107,200.
        apiAppInfo.setApkSize((long) (dataBean.apkSizeMb * 1024.0 * 1024.0));
        return apiAppInfo;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        // A non-empty webUrl wins over requestType: requestType 2 with a webUrl still gives 11.
        if (!TextUtils.isEmpty(dataBean.webUrl)) {
            return 11;
        }
        // Without a webUrl, requestType 2, 3 and 9 map to 10, 13 and 14; any other value gives 0.
        if (dataBean.requestType == 2) {
            return 10;
        } else if (dataBean.requestType == 3) {
            return 13;
        } else if (dataBean.requestType == 9) {
            return 14;
        }
        return 0;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String getAfterUrl() {
        return null;
    }

    @Override
    public int getImageStyle() {
        return 0;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public String getDesc() {
        // Unbound ads give "" here and in getTitle, not null like the other text getters.
        return dataBean != null ? dataBean.desc : "";
    }

    @Override
    public int getEcpm() {
        // Price scaled by 100 and truncated toward zero: 3.999 gives 399; bindView reverses this
        // scaling for exposure URLs.
        return dataBean == null ? 0 : (int) (dataBean.price * 100D);
    }

    @Override
    public boolean needsRemoteFetch() {
        return false;
    }

    @Override
    public String getIconUrl() {
        return (dataBean != null && dataBean.icon != null) ? dataBean.icon.url : null;
    }

    @Override
    public String getId() {
        // Reads the id from the response object, not from the detail entry.
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.id;
    }

    @Override
    public List<String> getImageUrls() {
        // A new list with at most one entry, the single image URL, which may itself be null; empty
        // when there is no image.
        List<String> urls = new ArrayList<>();
        if (dataBean != null && dataBean.image != null) {
            urls.add(dataBean.image.url);
        }
        return urls;
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public int getMaterialType() {
        // isEmptyAd comes from the superclass; otherwise a non-empty video URL gives 2 and
        // anything else, even an ad without an image, gives 1.
        if (isEmptyAd()) {
            return 0;
        }
        return !TextUtils.isEmpty(getVideoUrl()) ? 2/*视频*/ : 1/*图片*/;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getTagline() {
        return null;
    }

    @Override
    public String getTemplateUrl(String templateId, int adSize) {
        return null;
    }

    @Override
    public int getTemplateId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return dataBean != null ? dataBean.title : "";
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.video != null && !TextUtils.isEmpty(dataBean.video.url)) {
            return dataBean.video.width;
        }
        return dataBean.image != null ? dataBean.image.width : 0;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean isValid() {
        // Age is measured from createTime: 30 × 60 × 1000 = 1,800,000 ms by default, so an ad
        // created at t is valid at t + 1,799,999 and expires at t + 1,800,000; the two slot types
        // get 5,000,000 ms, about 83 minutes.
        long timeout = 30 * 60 * 1000L;
        if (bridgeSlot != null) {
            // slot types 1 and 6 stay valid longer
            if (bridgeSlot.slotType == 1 || bridgeSlot.slotType == 6) {
                timeout = 5000000L;
            }
        }
        return System.currentTimeMillis() - createTime < timeout;
    }

    @Override
    public String extractValue(String url) {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getChannel() {
        // Same channel tag as the one getAppInfo passes to ApiAppInfo.
        return "kdxf";
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getCoverHeight() {
        // Returns a fixed mipmap resource id from R; getSortOrder below does the same with another
        // id.
        return R.mipmap.yyad_logo_com_kdxf;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getMaterialText(String format) {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public String buildTimedUrl(String trackerUrl, long timestamp, long offset) {
        return null;
    }

    @Override
    public String encodeParam(String str) {
        return null;
    }

    @Override
    public void bindData(FeedAdResponse nativeAd, FeedAdResponse.FeedAdDetail dataBean, AdRequestParams adSlot, BridgeSlot bridgeSlot, String requestId, Map<String, String> headers) {
        // Delegates unchanged to the superclass; this class keeps nothing of the arguments itself.
        super.bindData(nativeAd, dataBean, adSlot, bridgeSlot, requestId, headers);
    }

    /**
     * Fills macros with literal replacement in a fixed order: device macros first, then touch or
     * sensor macros only when an interactionListener is present. A macro whose value is missing
     * stays in the URL as written. Callers run this just before sending, so time values reflect
     * send time.
     */
    @Override
    public String decodeParam(String url) {
        // One clock reading feeds both macros so they agree: 12,345,678 ms gives __TIMESTAMP__
        // 12345 and __TS__ 12345678.
        long loadTime = System.currentTimeMillis();
        // The __OS__ macro is always filled with the fixed value "0".
        url = url.replace("__OS__", "0")
                .replace("__TIMESTAMP__", (loadTime / 1000) + "")
                .replace("__TS__", loadTime + "");
        String imei = DeviceCache.getIMEI(AppContext.getApp().getContext());
        // An empty or missing IMEI leaves __IMEI__ in the URL; OAID and Android ID below follow
        // the same rule.
        if (!TextUtils.isEmpty(imei)) {
            url = url.replace("__IMEI__", imei);
        }
        String oaid = AppContext.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            url = url.replace("__OAID__", oaid);
        }
        String androidId = Util.Device.getAndroidID();
        if (!TextUtils.isEmpty(androidId)) {
            url = url.replace("__ANDROIDID__", androidId);
        }

        // Without a listener the touch, click and sensor macros are left unreplaced.
        if (interactionListener == null) {
            return url;
        }
        float sizeRatio = interactionListener.getSizeRatio();
        float downX = interactionListener.getDownX();
        float downY = interactionListener.getDownY();
        float upX = interactionListener.getUpX();
        {
            // Click type 2 or a zero in sizeRatio, downX, downY or upX sends -999 for all four
            // coordinates; upY is not part of this test, so downX 120.5, downY 300, upX 121 and
            // upY 0 send real values with __UP_Y__ as "0.0".
            if (interactionListener.getClickType() == 2 || sizeRatio == 0 || downX == 0 || downY == 0 || upX == 0) {
                url = url.replace("__DOWN_X__", String.valueOf(-999))
                        .replace("__DOWN_Y__", String.valueOf(-999))
                        .replace("__UP_X__", String.valueOf(-999))
                        .replace("__UP_Y__", String.valueOf(-999));
            } else {

                url = url.replace("__DOWN_X__", String.valueOf(downX))
                        .replace("__DOWN_Y__", String.valueOf(downY))
                        .replace("__UP_X__", String.valueOf(upX))
                        .replace("__UP_Y__", String.valueOf(interactionListener.getUpY()));
            }

            // __SLD__ is 2 for click type 2 and 0 for any other type; __CLICK_SLD__ at the end
            // uses the same rule.
            url = url.replace("__SLD__", String.valueOf(
                    interactionListener.getClickType() == 2 ? 2 : 0
            ));
            if (interactionListener.getClickType() == 2) {
                // Values come from the move and up getters in the order shown, scaled by 100 and
                // truncated toward zero: 0.456 gives 45, -1.239 gives -123. Only all three being
                // zero switches them to -999; one zero among non-zero values is sent as 0.
                int acc_x = (int) (interactionListener.getMoveY() * 100);
                int acc_y = (int) (interactionListener.getUpY() * 100);
                int acc_z = (int) (interactionListener.getMoveX() * 100);
                if (acc_x == 0 && acc_y == 0 && acc_z == 0) {
                    acc_x = acc_z = acc_y = -999;
                }

                YYLog.logD("SensorTag", "替换前url:" + url);
                YYLog.logD("SensorTag", "x加速度:" + acc_x + " y加速度:" + acc_y + " z加速度:" + acc_z);
                // In this branch the __CLICK_* coordinate macros are emptied rather than filled.
                url = url.replace("__ACC_X__", String.valueOf(acc_x))
                        .replace("__ACC_Y__", String.valueOf(acc_y))
                        .replace("__ACC_Z__", String.valueOf(acc_z))
                        .replace("__CLICK_DOWN_X__", "")
                        .replace("__CLICK_DOWN_Y__", "")
                        .replace("__CLICK_UP_X__", "")
                        .replace("__CLICK_UP_Y__", "");
                YYLog.logD("SensorTag", "替换后url:" + url);
            } else {
                // Raw float values are used even when zero, so downX 0 becomes "0.0" here, while
                // __DOWN_X__ got -999.
                url = url.replace("__CLICK_DOWN_X__", String.valueOf(downX))
                        .replace("__CLICK_DOWN_Y__", String.valueOf(downY))
                        .replace("__CLICK_UP_X__", String.valueOf(upX))
                        .replace("__CLICK_UP_Y__", String.valueOf(interactionListener.getUpY()));
            }
            url = url.replace("__CLICK_SLD__", String.valueOf(
                    interactionListener.getClickType() == 2 ? 2 : 0
            ));
        }
        return url;
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {
        // None of the arguments are used; each call sends the bidding URL with __TYPE__ 101 under
        // the biddingFail tag, and nothing when biddingUrl is empty.
        if (dataBean != null && dataBean.trackers != null && !TextUtils.isEmpty(dataBean.trackers.biddingUrl)) {
            String winUrl = dataBean.trackers.biddingUrl;
            winUrl = winUrl.replace("__TYPE__", "101");
            sendGetTrack(decodeParam(winUrl), "biddingFail", getHeaders());
        }
    }

    @Override
    public void setPrice(int price) {
        // The superclass call runs first; then the same bidding URL is sent with __TYPE__ 100,
        // again on every call.
        super.setPrice(price);
        if (dataBean != null && dataBean.trackers != null && !TextUtils.isEmpty(dataBean.trackers.biddingUrl)) {
            String winUrl = dataBean.trackers.biddingUrl;
            winUrl = winUrl.replace("__TYPE__", "100");
            sendGetTrack(decodeParam(winUrl), "biddingSuccess", getHeaders());
        }
    }
}
