/*
 * Adapts one ad entry from a DSP response (dataBean) to the AbstractNativeAd contract. Getters
 * read title, images, video, app and price data, mostly from the first list entry, and fall back
 * to empty values when data is missing. Tracker URLs go through decodeParam into encodeParam,
 * which fills the response's macro placeholders with time, size, device ids, price and click
 * coordinates. DspUrlHelper.buildUrl then does a final pass, and sendGetTrack fires the URL with
 * getHeaders. Click trackers go through extractValue, which also fills click-type and acceleration
 * macros, and bidding win/loss trackers are rewritten per channel by buildBiddingUrl. The returned
 * listener objects report video, download, install and app-launch events, and quartile flags on
 * this instance keep each video quartile from being sent twice.
 */
package app.dsp.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.main.base.util.UserAgentUtil;
import app.core.debug.DebugSettings;
import core.reader.sdk.SdkConfig;
import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import ad.nativead.AbstractNativeAd;
import app.ad.sdk.core.source.dsp.ClickPositionInfo;
import app.dsp.nativead.DspAdResponse.Result.AdData;
import app.dsp.nativead.DspAdResponse.Result.AdData.AppInfoData;
import app.dsp.nativead.DspAdResponse.Result.AdData.AppInfoData.AppPermissionItem;
import app.dsp.nativead.DspAdResponse.Result.AdData.ImageInfo;
import app.dsp.nativead.DspAdResponse.Result.AdData.MacroSet;
import app.dsp.nativead.DspAdResponse.Result.AdData.VideoInfo;
import app.ad.sdk.core.source.dsp.util.PriceCrypto;
import app.ad.sdk.core.util.ByteEncoder;
import app.ad.sdk.core.util.DeviceInfo;
import app.ad.util.DeviceUtil;

public class DspNativeAd extends AbstractNativeAd<DspAdResponse, AdData> {
    /**
     * Log tag for tracker and price messages. The separate TAG_POSITION is used only for
     * coordinate and click-macro replacement, so that trace can be filtered on its own.
     */
    private static final String TAG_NATIVE = "YYDspNativeAdObj";

    private static final String TAG_POSITION = "YYDspPosition";
    /**
     * AES key for encryptPddPrice, turned into key bytes with getBytes(). If those bytes are not a
     * valid AES key length, Cipher.init throws and encryptPddPrice falls back to "0".
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B"; // 价格加密AES密钥
    /**
     * Last playback second received by onProgress. encodeParam passes it to DspUrlHelper.buildUrl,
     * so URLs built before any progress callback carry 0.
     */
    private long playSecond;
    /**
     * Quartile flags are only ever set to true here, so each progress tracker list fires at most
     * once per instance unless the static setters reset them.
     */
    private boolean quarterReported;
    private boolean halfReported;
    private boolean threeQuarterReported;
    /**
     * Value for the response's requestParam macro, also handed to DspUrlHelper.buildUrl. While it
     * stays empty, that macro is left untouched in URLs.
     */
    public String requestParam = "";

    /**
     * The static setters store into the given ad and return the stored value. This lets the
     * anonymous listeners update the enclosing instance in a single call.
     */
    public static long setPlaySecond(DspNativeAd ad, long playSecond) {
        ad.playSecond = playSecond;
        return playSecond;
    }

    /**
     * Read by onProgress to decide whether the 25% trackers still have to be sent.
     */
    public static boolean isQuarterReported(DspNativeAd ad) {
        return ad.quarterReported;
    }

    public static boolean setQuarterReported(DspNativeAd ad, boolean quarterReported) {
        ad.quarterReported = quarterReported;
        return quarterReported;
    }

    public static boolean isHalfReported(DspNativeAd ad) {
        return ad.halfReported;
    }

    public static boolean setHalfReported(DspNativeAd ad, boolean halfReported) {
        ad.halfReported = halfReported;
        return halfReported;
    }

    public static boolean isThreeQuarterReported(DspNativeAd ad) {
        return ad.threeQuarterReported;
    }

    public static boolean setThreeQuarterReported(DspNativeAd ad, boolean threeQuarterReported) {
        ad.threeQuarterReported = threeQuarterReported;
        return threeQuarterReported;
    }

    // 替换竞价成功/失败上报链接中的渠道宏
    private String buildBiddingUrl(String url, int price, boolean isSuccess, int reason) {
        // Only the "jixin" branch sets failMsg. If URL encoding throws there, it stays "".
        String failMsg = "";
        // An empty tracker yields "", and the callers skip empty URLs.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Without response data no macro names are known, so the URL is sent as received.
        if (dataBean == null) {
            return url;
        }
        MacroSet macroSet = dataBean.macros;
        // The win-status macro becomes 1 on a win and 2 on a loss, for every channel.
        if (macroSet != null && !TextUtils.isEmpty(macroSet.winStatusMacro)) {
            url = url.replace(macroSet.winStatusMacro, String.valueOf(isSuccess ? 1 : 2));
        }
        // Channel-specific placeholders follow. Each channel checks only its own literal tokens,
        // so URLs from other channels pass through unchanged.
        if ("qhapi".equals(getChannel())) {
            if (isSuccess) {
                // For "qhapi" the price is encrypted only on a win. If PriceCrypto returns null,
                // ${AUCTION_PRICE} stays in the URL.
                String encryptPrice = PriceCrypto.encrypt(price, "YOUR_QH_PRICEKEY");
                if (encryptPrice != null) {
                    url = url.replace("${AUCTION_PRICE}", encryptPrice);
                }
            }
        } else if ("kdxf".equals(getChannel())) {
            // "kdxf" marks the outcome with 100 for a win and 101 for a loss.
            url = url.replace("__TYPE__", isSuccess ? "100" : "101");
        } else if ("pdd".equals(getChannel())) {
            if (SdkConfig.Debug.enabled) {
                YYLog.logD("pddBidding", "拼多多竞价成功，拼多多上报价格: " + price);
            }
            // The %%PRICE%% token is filled for "pdd" whether the bid won or lost, using
            // encryptPddPrice, which yields "0" when encryption fails.
            url = url.replace("%%PRICE%%", encryptPddPrice(String.valueOf(price)));
        } else if ("zyghapi".equals(getChannel())) {
            url = url.replace("__TYPE__", isSuccess ? "1" : "2");
        } else if ("bx".equals(getChannel())) {
            // "bx" gets the plain price, the response bidPrice and the requestId. On a loss,
            // __TYPE__ becomes 106 for any non-zero reason and 101 for reason 0.
            url = url.replace("__bid_price_plain__", String.valueOf(price))
                    .replace("__bid_price__", dataBean.bidPrice).replace("__bid_id__", dataBean.requestId);
            if (!isSuccess) {
                url = url.replace("__TYPE__", reason != 0 ? "106" : "101");
            }
        } else if ("jixin".equals(getChannel())) {
            // For "jixin", reason 1 gives code 0 with message low_price, and any other reason,
            // including 0, gives code 4. This branch runs on wins too.
            int failCode = 0;
            try {
                if (reason == 1) {
                    failMsg = URLEncoder.encode("low_price", "UTF-8");
                } else {
                    failCode = 4;
                    failMsg = URLEncoder.encode("tiem_out", "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = url.replace("__fail_code__", String.valueOf(failCode)).replace("__fail_msg__", failMsg);
        }
        // Loss-reason handling only runs for losses. An empty lossReasonMacro returns early, so
        // nothing below applies.
        if (!isSuccess && macroSet != null) {
            if (TextUtils.isEmpty(macroSet.lossReasonMacro)) {
                return url;
            }
            // Reason 2 takes timeoutFailReason. Otherwise "qhapi" appends the price, so failReason
            // "x" with price 350 gives "x_350", and other channels use failReason alone, with null
            // turned into "".
            if (reason == 2) {
                url = url.replace(macroSet.lossReasonMacro, dataBean.timeoutFailReason == null ? "" : dataBean.timeoutFailReason);
            } else if ("qhapi".equals(getChannel())) {
                url = url.replace(macroSet.lossReasonMacro, dataBean.failReason + "_" + price);
            } else {
                url = url.replace(macroSet.lossReasonMacro, dataBean.failReason == null ? "" : dataBean.failReason);
            }
        }
        return url;
    }

    /**
     * Click positions are only posted for one channel, and which one depends on whether the debug
     * settings are enabled: "xhlyapi" when on, "xxlyapi" when off.
     */
    private void reportClickPosition() {
        if (DebugSettings.getInstance().getSettings().isEnabled()) {
            if (!"xhlyapi".equals(getChannel())) {
                return;
            }
        } else if (!"xxlyapi".equals(getChannel())) {
            return;
        }
        // Fields come from interactionListener, with coordinates truncated to int; for example
        // downX 120.8f is sent as "120". The ad title is added as well.
        if (interactionListener != null && !TextUtils.isEmpty(dataBean.positionReportUrl)) {
            String url = dataBean.positionReportUrl;
            ClickPositionInfo info = new ClickPositionInfo();
            info.width = String.valueOf(interactionListener.getWidth());
            info.height = String.valueOf(interactionListener.getHeight());
            info.downX = String.valueOf((int) interactionListener.getDownX());
            info.downY = String.valueOf((int) interactionListener.getDownY());
            info.upX = String.valueOf((int) interactionListener.getUpX());
            info.upY = String.valueOf((int) interactionListener.getUpY());
            info.title = getTitle();
            // sid and creative_id are copied from the report URL's own query only when present and
            // non-empty; otherwise ClickPositionInfo keeps its defaults.
            Map<String, String> params = parseQueryParams(url);
            if (params.containsKey("sid") && !TextUtils.isEmpty(params.get("sid"))) {
                info.sid = params.get("sid");
            }
            if (params.containsKey("creative_id") && !TextUtils.isEmpty(params.get("creative_id"))) {
                info.creativeId = params.get("creative_id");
            }
            // Posting is delegated to DspUrlHelper with the same headers the trackers use.
            DspUrlHelper.reportPosition(url, getHeaders(), info);
        }
    }

    /**
     * May return a null userAgent field. getHeaders treats null like empty and substitutes the
     * default agent.
     */
    private String getUserAgent() {
        return dataBean == null ? "" : dataBean.userAgent;
    }

    /**
     * Splits the part after the first "?" on "&". If there is no "?", indexOf gives -1 and the
     * whole string is parsed. Example: "h?sid=a+b&x&c=" gives sid→"a b", x→null, c→null. Only "+"
     * is turned into a space; no percent-decoding happens. A repeated key keeps its last value,
     * and LinkedHashMap preserves first-insertion order.
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            for (String param : url.substring(url.indexOf("?") + 1).split("&")) {
                int idx = param.indexOf("=");
                String name = idx > 0 ? param.substring(0, idx) : param;
                if (name.contains("+")) {
                    name = name.replace("+", " ");
                }
                // Value is null when there is no "=", when "=" is the first character (the whole
                // piece then becomes the name), or when nothing follows "=".
                String value = (idx <= 0 || param.length() <= idx + 1) ? null : param.substring(idx + 1);
                if (value != null && value.contains("+")) {
                    value = value.replace("+", " ");
                }
                params.put(name, value);
            }
        } catch (Exception e) {
            // A null URL throws inside the try block and is caught, so callers receive an empty
            // map instead of an exception.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Bidding ads are those with bidType 2. This drives the refresh-time choice in getImageStyle
     * and isClickable.
     */
    private boolean isBiddingAd() {
        if (dataBean == null) {
            return false;
        }
        return dataBean.bidType == 2;
    }

    /**
     * Coordinates are written as truncated ints for "yj", "bx" and "oppo", or whenever the
     * response sets intCoordFlag to 1. Otherwise Float.toString output such as "120.5" is used.
     */
    private boolean shouldUseIntCoordinate(String channel) {
        if ("yj".equals(channel) || "bx".equals(channel) || "oppo".equals(channel)) {
            return true;
        }
        return dataBean != null && dataBean.intCoordFlag == 1;
    }

    /**
     * Encrypts the decimal price string with AES/ECB/PKCS5Padding and the class key, then encodes
     * the cipher bytes with ByteEncoder. Any failure is logged and yields "0".
     */
    private String encryptPddPrice(String price) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(), "AES"));
            return ByteEncoder.encode(cipher.doFinal(price.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Fills the four down/up coordinate macros. There are three cases: shake clicks (click type 2)
     * use shakeMode, clicks with real coordinates use the listener values, and clicks with no
     * coordinates fall back to clickPosMode. Both encodeParam and extractValue call this.
     */
    private String replaceCoordinates(String url) {
        // paramStr stays "" unless a mode below assigns it, so macros can be replaced with an
        // empty string.
        String paramStr = "";
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Without macros or an interaction listener, the URL is returned unchanged.
        if (dataBean != null && dataBean.macros != null && interactionListener != null) {
            YYLog.logD(TAG_POSITION, "@3坐标替换前url:" + url + " ClickType:" + interactionListener.getClickType());
            MacroSet macro = dataBean.macros;
            if (2 == interactionListener.getClickType()) {
                YYLog.logD(TAG_POSITION, "@4摇一摇类型  replaceShakeMacro" + dataBean.shakeMode);
                // shakeMode 0, or the "oppo" channel, leaves the coordinate macros in place for
                // shake clicks.
                if (dataBean.shakeMode != 0 && !"oppo".equals(getChannel())) {
                    YYLog.logD(TAG_POSITION, "@5 摇一摇类型，需要宏替换");
                    // shakeMode 1 gives "-999" and 3 gives "". Every other non-zero mode,
                    // including 2, gives "0".
                    String shakeParam = "-999";
                    if (dataBean.shakeMode != 1) {
                        shakeParam = (dataBean.shakeMode == 2 || dataBean.shakeMode != 3) ? "0" : "";
                    }
                    // For "kdxf", paramStr is never assigned, so shake clicks blank the coordinate
                    // macros regardless of shakeMode.
                    if (!"kdxf".equals(getChannel())) {
                        paramStr = shakeParam;
                    }
                    if (!TextUtils.isEmpty(macro.downXMacro)) {
                        url = url.replace(macro.downXMacro, paramStr);
                    }
                    if (!TextUtils.isEmpty(macro.downYMacro)) {
                        url = url.replace(macro.downYMacro, paramStr);
                    }
                    if (!TextUtils.isEmpty(macro.upXMacro)) {
                        url = url.replace(macro.upXMacro, paramStr);
                    }
                    if (!TextUtils.isEmpty(macro.upYMacro)) {
                        url = url.replace(macro.upYMacro, paramStr);
                    }
                    YYLog.logD(TAG_POSITION, "@6摇一摇替换坐标后url：" + url);
                }
            } else if (interactionListener.getDownX() != 0.0f || interactionListener.getDownY() != 0.0f || interactionListener.getUpX() != 0.0f || interactionListener.getUpY() != 0.0f) {
                // Reached when at least one of the four coordinates is non-zero. Each existing
                // macro gets its own listener value.
                YYLog.logD(TAG_POSITION, "@9正常点击类型");
                if (!TextUtils.isEmpty(macro.downXMacro)) {
                    // Example: downX 120.7f becomes "120" for int channels and "120.7" otherwise.
                    if (shouldUseIntCoordinate(getChannel())) {
                        url = url.replace(macro.downXMacro, String.valueOf((int) interactionListener.getDownX()));
                    } else {
                        url = url.replace(macro.downXMacro, String.valueOf(interactionListener.getDownX()));
                    }
                }
                if (!TextUtils.isEmpty(macro.downYMacro)) {
                    if (shouldUseIntCoordinate(getChannel())) {
                        url = url.replace(macro.downYMacro, String.valueOf((int) interactionListener.getDownY()));
                    } else {
                        url = url.replace(macro.downYMacro, String.valueOf(interactionListener.getDownY()));
                    }
                }
                if (!TextUtils.isEmpty(macro.upXMacro)) {
                    if (shouldUseIntCoordinate(getChannel())) {
                        url = url.replace(macro.upXMacro, String.valueOf((int) interactionListener.getUpX()));
                    } else {
                        url = url.replace(macro.upXMacro, String.valueOf(interactionListener.getUpX()));
                    }
                }
                if (!TextUtils.isEmpty(macro.upYMacro)) {
                    if (shouldUseIntCoordinate(getChannel())) {
                        url = url.replace(macro.upYMacro, String.valueOf((int) interactionListener.getUpY()));
                    } else {
                        url = url.replace(macro.upYMacro, String.valueOf(interactionListener.getUpY()));
                    }
                }
            } else {
                // A normal click with all four coordinates 0.0 uses clickPosMode. Mode 0 leaves
                // the macros for DspUrlHelper.buildUrl or the server to deal with.
                YYLog.logD(TAG_POSITION, "@7点击类型未取到坐标");
                if (dataBean.clickPosMode != 0) {
                    YYLog.logD(TAG_POSITION, "@8");
                    // Mode 1 gives "-999" and mode 3 keeps "". Any other non-zero mode gives "0".
                    if (dataBean.clickPosMode == 1) {
                        paramStr = "-999";
                    } else if (dataBean.clickPosMode == 2 || dataBean.clickPosMode != 3) {
                        paramStr = "0";
                    }
                    if (!TextUtils.isEmpty(macro.downXMacro)) {
                        YYLog.logD(TAG_POSITION, "点击替换坐标前url：" + url);
                        url = url.replace(macro.downXMacro, paramStr);
                    }
                    if (!TextUtils.isEmpty(macro.downYMacro)) {
                        url = url.replace(macro.downYMacro, paramStr);
                    }
                    if (!TextUtils.isEmpty(macro.upXMacro)) {
                        url = url.replace(macro.upXMacro, paramStr);
                    }
                    if (!TextUtils.isEmpty(macro.upYMacro)) {
                        url = url.replace(macro.upYMacro, paramStr);
                        YYLog.logD(TAG_POSITION, "点击替换坐标后url：" + url);
                    }
                }
            }
            YYLog.logD(TAG_POSITION, "@10 替换坐标后url:" + url);
        }
        return url;
    }

    @Override
    public long getDuration() {
        // Video fields come only from the first entry of videos. A missing list, empty list or
        // null entry gives 0 here and null in the URL getters.
        if (dataBean == null || dataBean.videos == null || dataBean.videos.size() == 0 || dataBean.videos.get(0) == null) {
            return 0L;
        }
        return dataBean.videos.get(0).duration;
    }

    /**
     * Returns the first video's afterUrl, or null when there is no first video.
     */
    @Override
    public String getAfterUrl() {
        if (dataBean == null || dataBean.videos == null || dataBean.videos.size() == 0 || dataBean.videos.get(0) == null) {
            return null;
        }
        return dataBean.videos.get(0).afterUrl;
    }

    /**
     * Bidding ads with a positive biddingRefreshTime return that value. All others, including
     * bidding ads with 0, return refreshTime. Without data the result is 0.
     */
    @Override
    public int getImageStyle() {
        if (dataBean == null) {
            return 0;
        }
        YYLog.logD(TAG_NATIVE, "isBiddingAd(): " + isBiddingAd());
        YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " banner bidding刷新时间: " + dataBean.biddingRefreshTime);
        if (isBiddingAd() && dataBean.biddingRefreshTime > 0) {
            YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " banner bidding刷新时间: " + dataBean.biddingRefreshTime);
            return dataBean.biddingRefreshTime;
        }
        YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " banner 刷新时间: " + dataBean.refreshTime);
        return dataBean.refreshTime;
    }

    /**
     * Sends every exposure tracker once per call, each expanded through getMaterialText, which
     * reaches encodeParam. Repeated calls resend them.
     */
    @Override
    public void bindView(View view) {
        YYLog.logD(TAG_NATIVE, "onAdViewExposed");
        if (dataBean == null || dataBean.trackers == null || dataBean.trackers.viewExposed == null) {
            return;
        }
        for (String trackUrl : dataBean.trackers.viewExposed) {
            YYLog.logD(TAG_NATIVE, "onAdViewExposed cp:" + getChannel() + " before: " + trackUrl);
            String url = getMaterialText(trackUrl);
            if (!TextUtils.isEmpty(url)) {
                YYLog.logD(TAG_NATIVE, "onAdViewExposed after: " + url);
                sendGetTrack(url, "ViewExposed", getHeaders());
            }
        }
    }

    /**
     * Only behaviorType 6 asks for a remote fetch. getBehavior maps that type to the default 10.
     */
    @Override
    public boolean needsRemoteFetch() {
        return dataBean != null && dataBean.behaviorType == 6;
    }

    /**
     * Runs the base click handling first. Click trackers are then expanded with extractValue, so
     * click-type and acceleration macros are filled, and finally the click position report is
     * posted.
     */
    @Override
    public void handleBehavior(Activity activity, int behaviorParameter) {
        super.handleBehavior(activity, behaviorParameter);
        if (dataBean == null || dataBean.trackers == null || dataBean.trackers.viewClick == null) {
            return;
        }
        for (String trackUrl : dataBean.trackers.viewClick) {
            YYLog.logD(TAG_NATIVE, "onAdViewClick before: " + trackUrl);
            String url = extractValue(trackUrl);
            if (!TextUtils.isEmpty(url)) {
                YYLog.logD(TAG_NATIVE, "onAdViewClick after: " + url);
                sendGetTrack(url, "ViewClick", getHeaders());
            }
        }
        reportClickPosition();
    }

    /**
     * Returns a new listener on each call. It reads dataBean when an event fires, not when the
     * listener is created.
     */
    @Override
    public AppEventListener getVideoStats() {
        return new AppEventListener() {
            @Override
            public void onWechatAppletSuccess() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.openWeChatApplet != null) {
                    for (String trackUrl : dataBean.trackers.openWeChatApplet) {
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            // For "kdxf" the applet result token becomes MP_RESULT=1 here and
                            // MP_RESULT=0 in the failure callback. Both callbacks send the same
                            // openWeChatApplet list.
                            if ("kdxf".equals(getChannel())) {
                                url = url.replace("__MP_RESULT__", "MP_RESULT=1");
                            }
                            sendGetTrack(url, "onOpenWeChatAppletSuccess", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onPackageStartSuccess() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.packageStartSuccess != null) {
                    for (String trackUrl : dataBean.trackers.packageStartSuccess) {
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            sendGetTrack(url, "onStartAppByPackageNameSuccess", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onAppStartFail() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.appStartFail != null) {
                    for (String trackUrl : dataBean.trackers.appStartFail) {
                        YYLog.logD(TAG_NATIVE, "onStartAppByPackageNameFail before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onStartAppByPackageNameFail after: " + url);
                            sendGetTrack(url, "onStartAppByPackageNameFail", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onAppStartSuccess() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.appStartSuccess != null) {
                    for (String trackUrl : dataBean.trackers.appStartSuccess) {
                        YYLog.logD(TAG_NATIVE, "onStartAppByPackageNameSuccess before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onStartAppByPackageNameSuccess after: " + url);
                            sendGetTrack(url, "onStartAppByPackageNameSuccess", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onWechatAppletFail() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.openWeChatApplet != null) {
                    for (String trackUrl : dataBean.trackers.openWeChatApplet) {
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            if ("kdxf".equals(getChannel())) {
                                url = url.replace("__MP_RESULT__", "MP_RESULT=0");
                            }
                            sendGetTrack(url, "onOpenWeChatAppletSuccess", getHeaders());
                        }
                    }
                }
            }

            // These app lifecycle callbacks send nothing.
            @Override
            public void onAppOpen() {
            }

            @Override
            public void onAppRestart() {
            }

            @Override
            public void onAppPause() {
            }

            @Override
            public void onAppStop() {
            }

            @Override
            public void onAppClose() {
            }

            @Override
            public void onWechatAppletOpen() {
            }
        };
    }

    /**
     * Each call creates a new listener, but the quartile flags and playSecond live on the ad, so
     * every listener instance shares them.
     */
    @Override
    public VideoEventListener getVideoEventSink() {
        return new VideoEventListener() {
            @Override
            public void onProgress(long second, long progress, long duration) {
                // The play second is stored before the null checks, so buildUrl sees it even when
                // the ad has no trackers.
                setPlaySecond(DspNativeAd.this, second);
                if (dataBean == null || dataBean.trackers == null) {
                    return;
                }
                // At most one quartile is handled per call because of the else-if chain. Example:
                // a first call with progress 80 sends only the 25% trackers, and the following
                // calls send 50% and then 75%.
                if (progress >= 25L && !isQuarterReported(DspNativeAd.this)) {
                    // The flag is set before the list null check, so a missing list still counts
                    // as reported and is never retried.
                    setQuarterReported(DspNativeAd.this, true);
                    if (dataBean.trackers.videoProgress25 == null) {
                        return;
                    }
                    for (String trackUrl : dataBean.trackers.videoProgress25) {
                        YYLog.logD(TAG_NATIVE, "onProgress before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onProgress after: " + url);
                            sendGetTrack(url, "onVideoProgress 25%", getHeaders());
                        }
                    }
                } else if (progress >= 50L && !isHalfReported(DspNativeAd.this)) {
                    setHalfReported(DspNativeAd.this, true);
                    if (dataBean.trackers.videoProgress50 == null) {
                        return;
                    }
                    for (String trackUrl : dataBean.trackers.videoProgress50) {
                        YYLog.logD(TAG_NATIVE, "onProgress before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onProgress after: " + url);
                            sendGetTrack(url, "onVideoProgress 50%", getHeaders());
                        }
                    }
                } else if (progress >= 75L && !isThreeQuarterReported(DspNativeAd.this)) {
                    setThreeQuarterReported(DspNativeAd.this, true);
                    if (dataBean.trackers.videoProgress75 == null) {
                        return;
                    }
                    for (String trackUrl : dataBean.trackers.videoProgress75) {
                        YYLog.logD(TAG_NATIVE, "onProgress before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onProgress after: " + url);
                            sendGetTrack(url, "onVideoProgress 75%", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onPlay(boolean isPlay) {
                // Play, finish, pause and resume trackers have no flags and are resent on every
                // callback.
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.videoPlay != null) {
                    for (String trackUrl : dataBean.trackers.videoPlay) {
                        YYLog.logD(TAG_NATIVE, "onPlay before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onPlay after: " + trackUrl);
                            sendGetTrack(url, "onVideoPlay", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.videoFinish != null) {
                    for (String trackUrl : dataBean.trackers.videoFinish) {
                        YYLog.logD(TAG_NATIVE, "onFinish before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onFinish after: " + url);
                            sendGetTrack(url, "onVideoFinish", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onPause() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.videoPause != null) {
                    for (String trackUrl : dataBean.trackers.videoPause) {
                        YYLog.logD(TAG_NATIVE, "onPause before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onPause after: " + url);
                            sendGetTrack(url, "onVideoPause", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onResume() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.videoResume != null) {
                    for (String trackUrl : dataBean.trackers.videoResume) {
                        YYLog.logD(TAG_NATIVE, "onResume before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onResume after: " + url);
                            sendGetTrack(url, "onResume", getHeaders());
                        }
                    }
                }
            }

            // The remaining video callbacks send nothing.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoStop() {
            }

            @Override
            public void onVideoBuffer() {
            }

            @Override
            public void onVideoReady() {
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onMute() {
            }
        };
    }

    /**
     * Returns the first video's beforeUrl, or null when there is no first video.
     */
    @Override
    public String getBeforeUrl() {
        if (dataBean == null || dataBean.videos == null || dataBean.videos.size() == 0 || dataBean.videos.get(0) == null) {
            return null;
        }
        return dataBean.videos.get(0).beforeUrl;
    }

    /**
     * Uses the creative type from the base nativeAd items when they are present, otherwise the
     * base default.
     */
    @Override
    public int getCreativeType() {
        if (nativeAd == null || nativeAd.items == null) {
            return super.getCreativeType();
        }
        return nativeAd.items.creativeType;
    }

    /**
     * Returns the first video's URL, or null when there is no first video.
     */
    @Override
    public String getVideoUrl() {
        if (dataBean == null || dataBean.videos == null || dataBean.videos.size() == 0 || dataBean.videos.get(0) == null) {
            return null;
        }
        return dataBean.videos.get(0).url;
    }

    /**
     * Only install start is tracked. The other install callbacks do nothing.
     */
    @Override
    public BehaviorReporter getExposureReporter() {
        return new BehaviorReporter() {
            @Override
            public void onStartInstall() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.startInstall != null) {
                    for (String trackUrl : dataBean.trackers.startInstall) {
                        YYLog.logD(TAG_NATIVE, "onStartInstall before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onStartInstall after: " + url);
                            sendGetTrack(url, "onStartInstall", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onInstallComplete() {
            }

            @Override
            public void onInstallPause() {
            }

            @Override
            public void onInstallResume() {
            }
        };
    }

    /**
     * Download start and completion send trackers. Pause, resume, progress and error do nothing.
     */
    @Override
    public DownloadEventListener getBehaviorReporter() {
        return new DownloadEventListener() {
            @Override
            public void onCompleted() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.downloadCompleted != null) {
                    for (String trackUrl : dataBean.trackers.downloadCompleted) {
                        YYLog.logD(TAG_NATIVE, "onCompleted before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onCompleted after: " + url);
                            sendGetTrack(url, "onCompleted", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onStartDownload() {
                if (dataBean != null && dataBean.trackers != null && dataBean.trackers.startDownload != null) {
                    for (String trackUrl : dataBean.trackers.startDownload) {
                        YYLog.logD(TAG_NATIVE, "onStartDownload before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onStartDownload after: " + url);
                            sendGetTrack(url, "onStartDownload", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onDownloadPause() {
            }

            @Override
            public void onDownloadResume() {
            }

            @Override
            public void onDownloadProgress(int progress, long millis) {
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        };
    }

    /**
     * Returns null without data, unlike the text getters further down, which return "".
     */
    @Override
    public String getPackageName() {
        return dataBean == null ? null : dataBean.packageName;
    }

    @Override
    public String getDeepLink() {
        return dataBean == null ? null : dataBean.deepLink;
    }

    /**
     * The landing text comes from the first app entry, and is "" when there is no app list.
     */
    @Override
    public String getLandingUrlText() {
        return (dataBean == null || dataBean.apps == null || dataBean.apps.size() == 0) ? "" : dataBean.apps.get(0).landingUrlText;
    }

    /**
     * Builds a new map on each call. The response's user agent is used when non-empty, otherwise
     * UserAgentUtil's default.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String userAgent = getUserAgent();
        headers.put("user-agent", TextUtils.isEmpty(userAgent) ? UserAgentUtil.getDefaultUserAgent() : userAgent);
        // "shidaiapi" requests carry an X-Requested-With header whose value is empty.
        if ("shidaiapi".equals(getChannel())) {
            headers.put("X-Requested-With", "");
        }
        return headers;
    }

    /**
     * Null URL fields become "" so callers can use isEmpty checks.
     */
    @Override
    public String getWebUrl() {
        return (dataBean == null || dataBean.webUrl == null) ? "" : dataBean.webUrl;
    }

    @Override
    public String getAppUrl() {
        return (dataBean == null || dataBean.appUrl == null) ? "" : dataBean.appUrl;
    }

    /**
     * Only templateType 1 exposes the response sensitivity. Every other template returns 0.
     */
    @Override
    public int getPriority() {
        if (dataBean != null && dataBean.templateType == 1) {
            YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " 灵敏度：" + dataBean.sensitivity);
            return dataBean.sensitivity;
        }
        return 0;
    }

    /**
     * Without data the layout type falls back to 100, not 0.
     */
    @Override
    public int getLayoutType() {
        return dataBean == null ? 100 : dataBean.layoutType;
    }

    @Override
    public int getTemplateId() {
        return dataBean == null ? 0 : dataBean.templateType;
    }

    /**
     * For video material the first video's height is used, otherwise the first image's. A missing
     * first entry gives 0.
     */
    @Override
    public int getVideoHeight() {
        if (dataBean == null) {
            return 0;
        }
        // getMaterialType returns 2 only when videos is non-empty, which makes get(0) below in
        // range.
        if (getMaterialType() == 2) {
            VideoInfo videoInfo = dataBean.videos.get(0);
            if (videoInfo == null) {
                return 0;
            }
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " video height: " + videoInfo.height);
            return videoInfo.height;
        } else if (dataBean.images == null || dataBean.images.size() == 0 || dataBean.images.get(0) == null) {
            return 0;
        } else {
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " pic height: " + dataBean.images.get(0).height);
            return dataBean.images.get(0).height;
        }
    }

    /**
     * Replaces macros in a fixed order: times, view size, device ids, bid price, request
     * parameter, then coordinates. After that come "qhapi" price encryption and the final
     * DspUrlHelper.buildUrl pass. A macro that is empty in the response is skipped, so its
     * placeholder stays in the URL.
     */
    @Override
    public String encodeParam(String url) {
        if (dataBean == null || dataBean.macros == null) {
            return url;
        }
        MacroSet macroSet = dataBean.macros;
        // Millisecond and second macros share one clock read. For example 12345678 ms gives
        // "12345678" and 12345 s, so the values in a URL always agree.
        long timestamp = System.currentTimeMillis();
        int timestampSeconds = (int) (timestamp / 1000L);
        if (!TextUtils.isEmpty(macroSet.timestampMacro)) {
            url = url.replace(macroSet.timestampMacro, "" + timestamp);
        }
        if (!TextUtils.isEmpty(macroSet.widthMacro)) {
            url = url.replace(macroSet.widthMacro, "" + interactionListener.getWidth());
        }
        if (!TextUtils.isEmpty(macroSet.heightMacro)) {
            url = url.replace(macroSet.heightMacro, "" + interactionListener.getHeight());
        }
        if (!TextUtils.isEmpty(macroSet.timestampMacro2)) {
            url = url.replace(macroSet.timestampMacro2, "" + timestamp);
        }
        if (!TextUtils.isEmpty(macroSet.secondsMacro)) {
            url = url.replace(macroSet.secondsMacro, "" + timestampSeconds);
        }
        if (!TextUtils.isEmpty(macroSet.timestampMacro3)) {
            url = url.replace(macroSet.timestampMacro3, "" + timestamp);
        }
        if (!TextUtils.isEmpty(macroSet.secondsMacro2)) {
            url = url.replace(macroSet.secondsMacro2, "" + timestampSeconds);
        }
        if (!TextUtils.isEmpty(macroSet.deviceIdMacro)) {
            url = url.replace(macroSet.deviceIdMacro, "" + DeviceInfo.getDeviceId());
        }
        if (!TextUtils.isEmpty(macroSet.userAgentMacro)) {
            url = url.replace(macroSet.userAgentMacro, "" + UserAgentUtil.getDefaultUserAgent());
        }
        // "pdd" and "qhapi" skip this macro because their price goes through buildBiddingUrl or
        // the encrypted ${AUCTION_PRICE} token. priceSource 0 inserts originalPrice, and anything
        // else inserts bidPrice.
        if (!TextUtils.isEmpty(macroSet.priceMacro) && !"pdd".equals(getChannel()) && !"qhapi".equals(getChannel())) {
            if (dataBean.priceSource == 0) {
                url = url.replace(macroSet.priceMacro, "" + dataBean.originalPrice);
            } else {
                url = url.replace(macroSet.priceMacro, "" + dataBean.bidPrice);
            }
        }
        // Device-id macros are only replaced when the id is non-empty. The encoded variants go
        // through DeviceUtil.encode.
        String imei = DeviceInfo.getImei();
        if (!TextUtils.isEmpty(macroSet.imeiMacro) && !TextUtils.isEmpty(imei)) {
            url = url.replace(macroSet.imeiMacro, "" + imei);
        }
        if (!TextUtils.isEmpty(macroSet.imeiMd5Macro) && !TextUtils.isEmpty(imei)) {
            url = url.replace(macroSet.imeiMd5Macro, "" + DeviceUtil.encode(imei));
        }
        String oaid = DeviceInfo.getOaid();
        if (!TextUtils.isEmpty(macroSet.oaidMacro) && !TextUtils.isEmpty(oaid)) {
            url = url.replace(macroSet.oaidMacro, oaid);
        }
        String androidId = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(macroSet.androidIdMacro) && !TextUtils.isEmpty(androidId)) {
            url = url.replace(macroSet.androidIdMacro, androidId);
        }
        if (!TextUtils.isEmpty(macroSet.androidIdMd5Macro) && !TextUtils.isEmpty(androidId)) {
            url = url.replace(macroSet.androidIdMd5Macro, DeviceUtil.encode(androidId));
        }
        if (!TextUtils.isEmpty(macroSet.requestParamMacro) && !TextUtils.isEmpty(requestParam)) {
            url = url.replace(macroSet.requestParamMacro, requestParam);
        }
        // Coordinate macros are filled after the device and price macros, using the current
        // interaction listener.
        String replacedUrl = replaceCoordinates(url);
        // "qhapi" encrypts the price last recorded by setPrice. If encryption returns null, the
        // placeholder stays.
        if ("qhapi".equals(getChannel())) {
            String encryptPrice = PriceCrypto.encrypt(getPrice(), "YOUR_QH_PRICEKEY");
            if (encryptPrice != null) {
                replacedUrl = replacedUrl.replace("${AUCTION_PRICE}", encryptPrice);
            }
        }
        // DspUrlHelper.buildUrl does the last channel-level pass, with play time, slot, eCPM, bid
        // price and request id.
        return DspUrlHelper.buildUrl(replacedUrl, getChannel(), playSecond, requestParam, apiSlot, getEcpm(), dataBean.bidPrice, getRequestId(), interactionListener);
    }

    /**
     * Non-video material gets only encodeParam. Video material also fills progress and duration
     * macros.
     */
    @Override
    public String buildTimedUrl(String url, long currentTime, long duration) {
        if (dataBean == null || dataBean.macros == null) {
            return url;
        }
        String result = encodeParam(url);
        if (getMaterialType() != 2) {
            return result;
        }
        // currentTime is treated as milliseconds and truncated to seconds, so 15500 gives "15".
        // duration is inserted as given, without conversion.
        String timeStr = (currentTime != 0L ? currentTime / 1000L : 0L) + "";
        MacroSet macroSet = dataBean.macros;
        if (!TextUtils.isEmpty(macroSet.progressMacro)) {
            result = result.replace(macroSet.progressMacro, "" + timeStr);
        }
        if (!TextUtils.isEmpty(macroSet.durationMacro)) {
            result = result.replace(macroSet.durationMacro, "" + duration);
        }
        if (!TextUtils.isEmpty(macroSet.progressSecondsMacro)) {
            result = result.replace(macroSet.progressSecondsMacro, "" + timeStr);
        }
        if (!TextUtils.isEmpty(macroSet.durationMacro2)) {
            result = result.replace(macroSet.durationMacro2, "" + duration);
        }
        YYLog.logD("positionTest", "替换后url:" + url);
        return result;
    }

    /**
     * Returns the response ad type, or 0 without data.
     */
    @Override
    public int getAdType() {
        return dataBean == null ? 0 : dataBean.adType;
    }

    /**
     * Builds app info from the first app entry only. It returns null when that entry lacks a
     * download URL, a package name and a deep link all at once.
     */
    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null || dataBean.apps == null || dataBean.apps.isEmpty() || dataBean.apps.get(0) == null) {
            return null;
        }
        AppInfoData adAppInfo = dataBean.apps.get(0);
        if (TextUtils.isEmpty(adAppInfo.downloadUrl) && TextUtils.isEmpty(adAppInfo.packageName) && TextUtils.isEmpty(adAppInfo.deepLink)) {
            return null;
        }
        Map<String, String> permissions = new HashMap<>();
        // Permission entries with an empty key or value are dropped. A repeated key keeps its last
        // value.
        if (adAppInfo.permissions != null && !adAppInfo.permissions.isEmpty()) {
            for (AppPermissionItem permissionItem : adAppInfo.permissions) {
                if (!TextUtils.isEmpty(permissionItem.key) && !TextUtils.isEmpty(permissionItem.value)) {
                    permissions.put(permissionItem.key, permissionItem.value);
                }
            }
        }
        // The channel is passed in so ApiAppInfo carries the source.
        ApiAppInfo appInfo = new ApiAppInfo(getChannel(), adAppInfo.appName, adAppInfo.downloadUrl, adAppInfo.packageName, adAppInfo.versionName, adAppInfo.deepLink, adAppInfo.versionCode, permissions);
        appInfo.setIntroduceUrl(adAppInfo.introduceUrl);
        appInfo.setIntroduceText(adAppInfo.introduceText);
        return appInfo;
    }

    /**
     * Maps response behavior codes to internal ones: 1→10, 2→13, 3→11, 4→14, 7→15. Every other
     * code, 6 and 0 included, gives 10, and missing data gives 0.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.behaviorType == 1) {
            return 10;
        }
        if (dataBean.behaviorType == 2) {
            return 13;
        }
        if (dataBean.behaviorType == 3) {
            return 11;
        }
        if (dataBean.behaviorType == 4) {
            return 14;
        }
        if (dataBean.behaviorType == 7) {
            return 15;
        }
        return 10;
    }

    /**
     * Only "yytsapi" ads carry a book id, parsed from the app URL by DspUrlHelper. Other channels
     * return 0.
     */
    @Override
    public int getBookId() {
        if (!"yytsapi".equals(getChannel())) {
            return 0;
        }
        return DspUrlHelper.parseBookId(getAppUrl());
    }

    /**
     * Returns "" only when data is missing or both texts are null.
     */
    @Override
    public String getDesc() {
        if (dataBean == null || (dataBean.desc == null && dataBean.descBackup == null)) {
            return "";
        }
        // "yytsapi" joins both texts as "desc|backup" and gives "" if either one is null.
        if ("yytsapi".equals(getChannel())) {
            return (dataBean.desc == null || dataBean.descBackup == null) ? "" : dataBean.desc + "|" + dataBean.descBackup;
        }
        // A non-empty desc wins. If desc is null or empty and descBackup is non-null, the backup
        // is returned. Example: desc "" with backup "b" gives "b", while desc "" with backup null
        // gives "".
        if (!TextUtils.isEmpty(dataBean.desc) || dataBean.descBackup == null) {
            return dataBean.desc;
        }
        return dataBean.descBackup;
    }

    /**
     * The eCPM is the response's original price as given, with no conversion.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0;
        }
        YYLog.logD(TAG_NATIVE, "yydsp cp:" + getChannel() + " 返回的原始价格: " + dataBean.originalPrice);
        return dataBean.originalPrice;
    }

    @Override
    public String getExtra() {
        return dataBean == null ? "" : dataBean.extra;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null || dataBean.apps == null || dataBean.apps.size() == 0 || dataBean.apps.get(0) == null) {
            return null;
        }
        return dataBean.apps.get(0).iconUrl;
    }

    /**
     * The request id doubles as the ad id, and is "" without data.
     */
    @Override
    public String getId() {
        if (dataBean == null) {
            return "";
        }
        YYLog.logD("crequestid", "getId: " + dataBean.requestId);
        return dataBean.requestId;
    }

    /**
     * Always returns a new list. Null entries and empty URLs are skipped, and the response order
     * is kept.
     */
    @Override
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (dataBean == null || dataBean.images == null) {
            return list;
        }
        for (ImageInfo bean : dataBean.images) {
            if (bean != null && !TextUtils.isEmpty(bean.url)) {
                list.add(bean.url);
            }
        }
        return list;
    }

    /**
     * Returns the response logo URL, or "" without data.
     */
    @Override
    public String getLogoUrl() {
        return dataBean == null ? "" : dataBean.logoUrl;
    }

    /**
     * Returns 2 for video only when the response says video and a video list exists. All other
     * non-empty ads are 1, and 0 means no usable ad.
     */
    @Override
    public int getMaterialType() {
        if (dataBean != null && !isEmptyAd()) {
            if (dataBean.materialType == 2 && dataBean.videos != null && dataBean.videos.size() > 0) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public String getScore() {
        return dataBean == null ? "" : dataBean.score;
    }

    @Override
    public String getTitle() {
        return (dataBean == null || dataBean.title == null) ? "" : dataBean.title;
    }

    @Override
    public int getVideoWidth() {
        if (dataBean == null) {
            return 0;
        }
        if (getMaterialType() == 2) {
            VideoInfo videoInfo = dataBean.videos.get(0);
            if (videoInfo == null) {
                return 0;
            }
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " video width: " + videoInfo.width);
            return videoInfo.width;
        } else if (dataBean.images == null || dataBean.images.size() == 0 || dataBean.images.get(0) == null) {
            return 0;
        } else {
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " pic width: " + dataBean.images.get(0).width);
            return dataBean.images.get(0).width;
        }
    }

    /**
     * Clickability follows isBiddingAd, so only bidType 2 ads report true.
     */
    @Override
    public boolean isClickable() {
        return isBiddingAd();
    }

    /**
     * Expiry is measured from the base createTime. Example: validMinutes 30 gives 1,800,000 ms,
     * and the multiplication is done in long.
     */
    @Override
    public boolean isValid() {
        if (dataBean == null) {
            return false;
        }
        return System.currentTimeMillis() - createTime < dataBean.validMinutes * 60000L;
    }

    /**
     * Returns the default ad icon mipmap resource id.
     */
    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * Expands click trackers. First the full decodeParam pass, then the click-type macro, a second
     * coordinate pass, and then the acceleration macros for shake clicks.
     */
    @Override
    public String extractValue(String url) {
        YYLog.logD(TAG_POSITION, "=============================替换开始=================================");
        YYLog.logD(TAG_POSITION, "替换前url:" + url + " interactionListener:" + interactionListener);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Without macros the URL is returned as received, without even the decodeParam pass.
        if (dataBean == null || dataBean.macros == null) {
            return url;
        }
        YYLog.logD(TAG_POSITION, "dataBean.macro:" + new Gson().toJson(dataBean.macros));
        YYLog.logD(TAG_POSITION, "@1 clickMacro:" + dataBean.clickMacro + " shakeMacro:" + dataBean.shakeMacro + " interactiveMode:" + dataBean.macros.clickTypeMacro);
        String unifiedUrl = decodeParam(url);
        MacroSet macro = dataBean.macros;
        // The click-type macro is replaced only when the macro and both replacement values are
        // present. Click type 2 takes shakeMacro, any other type takes clickMacro.
        if (!TextUtils.isEmpty(macro.clickTypeMacro) && !TextUtils.isEmpty(dataBean.clickMacro) && !TextUtils.isEmpty(dataBean.shakeMacro)) {
            YYLog.logD(TAG_POSITION, "@2开始点击类型替换，点击类型宏:" + interactionListener.getClickType());
            if (2 == interactionListener.getClickType()) {
                unifiedUrl = unifiedUrl.replace(macro.clickTypeMacro, dataBean.shakeMacro);
            } else {
                unifiedUrl = unifiedUrl.replace(macro.clickTypeMacro, dataBean.clickMacro);
            }
        }
        // encodeParam has already run replaceCoordinates, so this pass only changes coordinate
        // macros that were still left in the URL.
        url = replaceCoordinates(unifiedUrl);
        // For shake clicks, each axis is multiplied by 100 and truncated. For example 0.456f
        // becomes 45 and -9.81f becomes -981.
        if (2 == interactionListener.getClickType() && !TextUtils.isEmpty(macro.accXMacro) && !TextUtils.isEmpty(macro.accYMacro) && !TextUtils.isEmpty(macro.accZMacro)) {
            int x = (int) (interactionListener.getAccX() * 100.0f);
            int y = (int) (interactionListener.getAccY() * 100.0f);
            int z = (int) (interactionListener.getAccZ() * 100.0f);
            // All three axes truncating to 0 is treated as having no sensor data, and each is sent
            // as -999.
            if (x == 0 && y == 0 && z == 0) {
                y = -999;
                z = -999;
                x = -999;
            }
            YYLog.logD(TAG_POSITION, "@11 x加速度:" + x + " y加速度:" + y + " z加速度:" + z);
            url = url.replace(macro.accXMacro, String.valueOf(x)).replace(macro.accYMacro, String.valueOf(y)).replace(macro.accZMacro, String.valueOf(z));
        }
        // For "oppo" non-shake clicks, the acceleration macros are blanked and the click-type
        // macro is set to clickMacro.
        if (2 != interactionListener.getClickType() && "oppo".equals(getChannel())) {
            url = url.replace(macro.accXMacro, "").replace(macro.accYMacro, "").replace(macro.accZMacro, "").replace(macro.clickTypeMacro, dataBean.clickMacro);
        }
        YYLog.logD(TAG_POSITION, "@12 替换后url:" + url);
        return url;
    }

    @Override
    public String getChannel() {
        // Returns "" without data. Every channel comparison uses equals on the literal, so an
        // empty channel matches no branch.
        return dataBean == null ? "" : dataBean.channel;
    }

    /**
     * Records the winning price in the base class first, which encodeParam reads for "qhapi". Each
     * win tracker is then expanded and rewritten as a success by buildBiddingUrl.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        YYLog.logD(TAG_NATIVE, "biddingSuccess price:" + price);
        if (dataBean != null && dataBean.trackers != null && dataBean.trackers.biddingWin != null
                && dataBean.trackers.biddingWin.size() != 0) {
            for (String trackUrl : dataBean.trackers.biddingWin) {
                YYLog.logD(TAG_NATIVE, "biddingSuccess before: " + trackUrl);
                String url = decodeParam(trackUrl);
                // Trackers that expand to empty are skipped, and the remaining ones are still
                // sent.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                String biddingUrl = buildBiddingUrl(url, price, true, 0);
                YYLog.logD(TAG_NATIVE, "biddingSuccess after: " + biddingUrl);
                sendGetTrack(biddingUrl, "biddingSuccess", getHeaders());
            }
        }
    }

    /**
     * Returns the response tag as stored.
     */
    @Override
    public String getTag() {
        return dataBean.tag;
    }

    /**
     * Any empty input, null included, gives "". Everything else goes through encodeParam.
     */
    @Override
    public String decodeParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return encodeParam(url);
    }

    /**
     * The progress argument is not used; the URL gets the same expansion as any other tracker.
     */
    @Override
    public String getTemplateUrl(String url, int progress) {
        return decodeParam(url);
    }

    /**
     * Exposure trackers share the plain decodeParam expansion.
     */
    @Override
    public String getMaterialText(String url) {
        return decodeParam(url);
    }

    /**
     * Sends the loss trackers, each rewritten as a failure carrying the given price and reason
     * code. The winAd argument is not used.
     */
    @Override
    public void reportEvent(int price, int reason, String winAd) {
        if (dataBean != null && dataBean.trackers != null && dataBean.trackers.biddingLoss != null
                && dataBean.trackers.biddingLoss.size() != 0) {
            YYLog.logD(TAG_NATIVE, "biddingFail cp:" + getChannel());
            for (String trackUrl : dataBean.trackers.biddingLoss) {
                YYLog.logD(TAG_NATIVE, "biddingFail before: " + trackUrl);
                String url = decodeParam(trackUrl);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                String biddingUrl = buildBiddingUrl(url, price, false, reason);
                YYLog.logD(TAG_NATIVE, "biddingFail after: " + biddingUrl);
                sendGetTrack(biddingUrl, "biddingFail", getHeaders());
            }
            // Returns after sending so the "no loss URL" log line below only appears when the list
            // is missing or empty.
            return;
        }
        YYLog.logD(TAG_NATIVE, "biddingFail cp:" + getChannel() + " 连接为空: ");
    }

    /**
     * Returns the first video's category, or the base default when there are no videos.
     */
    @Override
    public int getCategory() {
        if (dataBean == null || dataBean.videos == null || dataBean.videos.size() <= 0) {
            return super.getCategory();
        }
        return dataBean.videos.get(0).category;
    }

    /**
     * The subtitle is the first app entry's name, or null when there is none.
     */
    @Override
    public String getSubTitle() {
        if (dataBean == null || dataBean.apps == null || dataBean.apps.isEmpty() || dataBean.apps.get(0) == null) {
            return null;
        }
        return dataBean.apps.get(0).appName;
    }

    /**
     * Returns the response tagline, or null without data.
     */
    @Override
    public String getTagline() {
        return dataBean == null ? null : dataBean.tagline;
    }

    /**
     * The remaining getters return fixed values and do not consult the response.
     */
    @Override
    public String getOpenUrl() {
        return null;
    }

    @Override
    public int getCoverHeight() {
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    /**
     * Closing the ad does nothing here and sends no tracker.
     */
    @Override
    public void onAdClose() {
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
