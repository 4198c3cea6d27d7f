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

import app.ad.common.util.UserAgentUtil;
import app.core.debug.DebugSettings;
import app.ad.sdk.core.SdkConfig;
import app.ad.sdk.core.api.view.widget.listener.AppEventListener;
import app.ad.sdk.core.api.view.widget.listener.BehaviorReporter;
import app.ad.sdk.core.api.view.widget.listener.DownloadEventListener;
import app.ad.sdk.core.api.view.widget.listener.VideoEventListener;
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
import app.ad.sdk.core.util.DeviceUtil;

public class DspNativeAd extends AbstractNativeAd<DspAdResponse, AdData> {
    private static final String TAG_NATIVE = "YYDspNativeAdObj";

    private static final String TAG_POSITION = "YYDspPosition";
    private static final String AES_KEY = "YOUR_AES_KEY_16B"; // 价格加密AES密钥
    private long playSecond;
    private boolean quarterReported;
    private boolean halfReported;
    private boolean threeQuarterReported;
    public String requestParam = "";

    public static long setPlaySecond(DspNativeAd ad, long playSecond) {
        ad.playSecond = playSecond;
        return playSecond;
    }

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
        String failMsg = "";
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (adData == null) {
            return url;
        }
        MacroSet macroSet = adData.macros;
        if (macroSet != null && !TextUtils.isEmpty(macroSet.winStatusMacro)) {
            url = url.replace(macroSet.winStatusMacro, String.valueOf(isSuccess ? 1 : 2));
        }
        if ("qhapi".equals(getChannel())) {
            if (isSuccess) {
                String encryptPrice = PriceCrypto.encrypt(price, "YOUR_QH_PRICEKEY");
                if (encryptPrice != null) {
                    url = url.replace("${AUCTION_PRICE}", encryptPrice);
                }
            }
        } else if ("kdxf".equals(getChannel())) {
            url = url.replace("__TYPE__", isSuccess ? "100" : "101");
        } else if ("pdd".equals(getChannel())) {
            if (SdkConfig.Debug.enabled) {
                YYLog.logD("pddBidding", "拼多多竞价成功，拼多多上报价格: " + price);
            }
            url = url.replace("%%PRICE%%", encryptPddPrice(String.valueOf(price)));
        } else if ("zyghapi".equals(getChannel())) {
            url = url.replace("__TYPE__", isSuccess ? "1" : "2");
        } else if ("bx".equals(getChannel())) {
            url = url.replace("__bid_price_plain__", String.valueOf(price))
                    .replace("__bid_price__", adData.bidPrice).replace("__bid_id__", adData.requestId);
            if (!isSuccess) {
                url = url.replace("__TYPE__", reason != 0 ? "106" : "101");
            }
        } else if ("jixin".equals(getChannel())) {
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
        if (!isSuccess && macroSet != null) {
            if (reason == 2) {
                url = url.replace(macroSet.lossReasonMacro, adData.timeoutFailReason);
            } else if ("qhapi".equals(getChannel())) {
                url = url.replace(macroSet.lossReasonMacro, adData.failReason + "_" + price);
            } else {
                url = url.replace(macroSet.lossReasonMacro, adData.failReason);
            }
        }
        return url;
    }

    private void reportClickPosition() {
        if (DebugSettings.getInstance().getSettings().isEnabled()) {
            if (!"xhlyapi".equals(getChannel())) {
                return;
            }
        } else if (!"xxlyapi".equals(getChannel())) {
            return;
        }
        if (interactionListener != null && !TextUtils.isEmpty(adData.positionReportUrl)) {
            String url = adData.positionReportUrl;
            ClickPositionInfo info = new ClickPositionInfo();
            info.width = String.valueOf(interactionListener.getWidth());
            info.height = String.valueOf(interactionListener.getHeight());
            info.downX = String.valueOf((int) interactionListener.getDownX());
            info.downY = String.valueOf((int) interactionListener.getDownY());
            info.upX = String.valueOf((int) interactionListener.getUpX());
            info.upY = String.valueOf((int) interactionListener.getUpY());
            info.title = getTitle();
            Map<String, String> params = parseQueryParams(url);
            if (params.containsKey("sid") && !TextUtils.isEmpty(params.get("sid"))) {
                info.sid = params.get("sid");
            }
            if (params.containsKey("creative_id") && !TextUtils.isEmpty(params.get("creative_id"))) {
                info.creativeId = params.get("creative_id");
            }
            DspUrlHelper.reportPosition(url, getHeaders(), info);
        }
    }

    private String getUserAgent() {
        return adData == null ? "" : adData.userAgent;
    }

    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            for (String param : url.substring(url.indexOf("&")).split("&")) {
                int idx = param.indexOf("=");
                String name = idx > 0 ? param.substring(0, idx) : param;
                if (name.contains("+")) {
                    name = name.replace("+", " ");
                }
                String value = (idx <= 0 || param.length() <= idx + 1) ? null : param.substring(idx + 1);
                if (value != null && value.contains("+")) {
                    value = value.replace("+", " ");
                }
                params.put(name, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private boolean isBiddingAd() {
        if (adData == null) {
            return false;
        }
        return adData.bidType == 2;
    }

    private boolean shouldUseIntCoordinate(String channel) {
        if ("yj".equals(channel) || "bx".equals(channel) || "oppo".equals(channel)) {
            return true;
        }
        return adData != null && adData.intCoordFlag == 1;
    }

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

    private String replaceCoordinates(String url) {
        String paramStr = "";
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (adData != null && adData.macros != null && interactionListener != null) {
            YYLog.logD(TAG_POSITION, "@3坐标替换前url:" + url + " ClickType:" + interactionListener.getClickType());
            MacroSet macro = adData.macros;
            if (2 == interactionListener.getClickType()) {
                YYLog.logD(TAG_POSITION, "@4摇一摇类型  replaceShakeMacro" + adData.shakeMode);
                if (adData.shakeMode != 0 && !"oppo".equals(getChannel())) {
                    YYLog.logD(TAG_POSITION, "@5 摇一摇类型，需要宏替换");
                    String shakeParam = "-999";
                    if (adData.shakeMode != 1) {
                        shakeParam = (adData.shakeMode == 2 || adData.shakeMode != 3) ? "0" : "";
                    }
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
                YYLog.logD(TAG_POSITION, "@9正常点击类型");
                if (!TextUtils.isEmpty(macro.downXMacro)) {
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
                YYLog.logD(TAG_POSITION, "@7点击类型未取到坐标");
                if (adData.clickPosMode != 0) {
                    YYLog.logD(TAG_POSITION, "@8");
                    if (adData.clickPosMode == 1) {
                        paramStr = "-999";
                    } else if (adData.clickPosMode == 2 || adData.clickPosMode != 3) {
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
        if (adData == null || adData.videos == null || adData.videos.size() == 0 || adData.videos.get(0) == null) {
            return 0L;
        }
        return adData.videos.get(0).duration;
    }

    @Override
    public String getAfterUrl() {
        if (adData == null || adData.videos == null || adData.videos.size() == 0 || adData.videos.get(0) == null) {
            return null;
        }
        return adData.videos.get(0).afterUrl;
    }

    @Override
    public int getImageStyle() {
        if (adData == null) {
            return 0;
        }
        YYLog.logD(TAG_NATIVE, "isBiddingAd(): " + isBiddingAd());
        YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " banner bidding刷新时间: " + adData.biddingRefreshTime);
        if (isBiddingAd() && adData.biddingRefreshTime > 0) {
            YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " banner bidding刷新时间: " + adData.biddingRefreshTime);
            return adData.biddingRefreshTime;
        }
        YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " banner 刷新时间: " + adData.refreshTime);
        return adData.refreshTime;
    }

    @Override
    public void bindView(View view) {
        YYLog.logD(TAG_NATIVE, "onAdViewExposed");
        if (adData == null || adData.trackers == null || adData.trackers.viewExposed == null) {
            return;
        }
        for (String trackUrl : adData.trackers.viewExposed) {
            YYLog.logD(TAG_NATIVE, "onAdViewExposed cp:" + getChannel() + " before: " + trackUrl);
            String url = getMaterialText(trackUrl);
            if (!TextUtils.isEmpty(url)) {
                YYLog.logD(TAG_NATIVE, "onAdViewExposed after: " + url);
                sendGetTrack(url, "ViewExposed", getHeaders());
            }
        }
    }

    @Override
    public boolean needsRemoteFetch() {
        return adData != null && adData.behaviorType == 6;
    }

    @Override
    public void handleBehavior(Activity activity, int behaviorParameter) {
        super.handleBehavior(activity, behaviorParameter);
        if (adData == null || adData.trackers == null || adData.trackers.viewClick == null) {
            return;
        }
        for (String trackUrl : adData.trackers.viewClick) {
            YYLog.logD(TAG_NATIVE, "onAdViewClick before: " + trackUrl);
            String url = extractValue(trackUrl);
            if (!TextUtils.isEmpty(url)) {
                YYLog.logD(TAG_NATIVE, "onAdViewClick after: " + url);
                sendGetTrack(url, "ViewClick", getHeaders());
            }
        }
        reportClickPosition();
    }

    @Override
    public AppEventListener getVideoStats() {
        return new AppEventListener() {
            @Override
            public void onWechatAppletSuccess() {
                if (adData != null && adData.trackers != null && adData.trackers.openWeChatApplet != null) {
                    for (String trackUrl : adData.trackers.openWeChatApplet) {
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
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
                if (adData != null && adData.trackers != null && adData.trackers.packageStartSuccess != null) {
                    for (String trackUrl : adData.trackers.packageStartSuccess) {
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            sendGetTrack(url, "onStartAppByPackageNameSuccess", getHeaders());
                        }
                    }
                }
            }

            @Override
            public void onAppStartFail() {
                if (adData != null && adData.trackers != null && adData.trackers.appStartFail != null) {
                    for (String trackUrl : adData.trackers.appStartFail) {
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
                if (adData != null && adData.trackers != null && adData.trackers.appStartSuccess != null) {
                    for (String trackUrl : adData.trackers.appStartSuccess) {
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
                if (adData != null && adData.trackers != null && adData.trackers.openWeChatApplet != null) {
                    for (String trackUrl : adData.trackers.openWeChatApplet) {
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

    @Override
    public VideoEventListener getVideoEventSink() {
        return new VideoEventListener() {
            @Override
            public void onProgress(long second, long progress, long duration) {
                setPlaySecond(DspNativeAd.this, second);
                if (adData == null || adData.trackers == null) {
                    return;
                }
                if (progress >= 25L && !isQuarterReported(DspNativeAd.this)) {
                    setQuarterReported(DspNativeAd.this, true);
                    if (adData.trackers.videoProgress25 == null) {
                        return;
                    }
                    for (String trackUrl : adData.trackers.videoProgress25) {
                        YYLog.logD(TAG_NATIVE, "onProgress before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onProgress after: " + url);
                            sendGetTrack(url, "onVideoProgress 25%", getHeaders());
                        }
                    }
                } else if (progress >= 50L && !isHalfReported(DspNativeAd.this)) {
                    setHalfReported(DspNativeAd.this, true);
                    if (adData.trackers.videoProgress50 == null) {
                        return;
                    }
                    for (String trackUrl : adData.trackers.videoProgress50) {
                        YYLog.logD(TAG_NATIVE, "onProgress before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onProgress after: " + url);
                            sendGetTrack(url, "onVideoProgress 50%", getHeaders());
                        }
                    }
                } else if (progress >= 75L && !isThreeQuarterReported(DspNativeAd.this)) {
                    setThreeQuarterReported(DspNativeAd.this, true);
                    if (adData.trackers.videoProgress75 == null) {
                        return;
                    }
                    for (String trackUrl : adData.trackers.videoProgress75) {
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
                if (adData != null && adData.trackers != null && adData.trackers.videoPlay != null) {
                    for (String trackUrl : adData.trackers.videoPlay) {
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
                if (adData != null && adData.trackers != null && adData.trackers.videoFinish != null) {
                    for (String trackUrl : adData.trackers.videoFinish) {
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
                if (adData != null && adData.trackers != null && adData.trackers.videoPause != null) {
                    for (String trackUrl : adData.trackers.videoPause) {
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
                if (adData != null && adData.trackers != null && adData.trackers.videoResume != null) {
                    for (String trackUrl : adData.trackers.videoResume) {
                        YYLog.logD(TAG_NATIVE, "onResume before: " + trackUrl);
                        String url = DspNativeAd.this.decodeParam(trackUrl);
                        if (!TextUtils.isEmpty(url)) {
                            YYLog.logD(TAG_NATIVE, "onResume after: " + url);
                            sendGetTrack(url, "onResume", getHeaders());
                        }
                    }
                }
            }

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

    @Override
    public String getBeforeUrl() {
        if (adData == null || adData.videos == null || adData.videos.size() == 0 || adData.videos.get(0) == null) {
            return null;
        }
        return adData.videos.get(0).beforeUrl;
    }

    @Override
    public int getCreativeType() {
        if (nativeAd == null || ((DspAdResponse) nativeAd).items == null) {
            return super.getCreativeType();
        }
        return ((DspAdResponse) nativeAd).items.creativeType;
    }

    @Override
    public String getVideoUrl() {
        if (adData == null || adData.videos == null || adData.videos.size() == 0 || adData.videos.get(0) == null) {
            return null;
        }
        return adData.videos.get(0).url;
    }

    @Override
    public BehaviorReporter getExposureReporter() {
        return new BehaviorReporter() {
            @Override
            public void onStartInstall() {
                if (adData != null && adData.trackers != null && adData.trackers.startInstall != null) {
                    for (String trackUrl : adData.trackers.startInstall) {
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

    @Override
    public DownloadEventListener getBehaviorReporter() {
        return new DownloadEventListener() {
            @Override
            public void onCompleted() {
                if (adData != null && adData.trackers != null && adData.trackers.downloadCompleted != null) {
                    for (String trackUrl : adData.trackers.downloadCompleted) {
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
                if (adData != null && adData.trackers != null && adData.trackers.startDownload != null) {
                    for (String trackUrl : adData.trackers.startDownload) {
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

    @Override
    public String getPackageName() {
        return adData == null ? null : adData.packageName;
    }

    @Override
    public String getDeepLink() {
        return adData == null ? null : adData.deepLink;
    }

    @Override
    public String getLandingUrlText() {
        return (adData == null || adData.apps == null || adData.apps.size() == 0) ? "" : adData.apps.get(0).landingUrlText;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String userAgent = getUserAgent();
        headers.put("user-agent", TextUtils.isEmpty(userAgent) ? UserAgentUtil.getDefaultUserAgent() : userAgent);
        if ("shidaiapi".equals(getChannel())) {
            headers.put("X-Requested-With", "");
        }
        return headers;
    }

    @Override
    public String getWebUrl() {
        return (adData == null || adData.webUrl == null) ? "" : adData.webUrl;
    }

    @Override
    public String getAppUrl() {
        return (adData == null || adData.appUrl == null) ? "" : adData.appUrl;
    }

    @Override
    public int getPriority() {
        if (adData != null && adData.templateType == 1) {
            YYLog.logD(TAG_NATIVE, "yydsp cp" + getChannel() + " 灵敏度：" + adData.sensitivity);
            return adData.sensitivity;
        }
        return 0;
    }

    @Override
    public int getLayoutType() {
        return adData == null ? 100 : adData.layoutType;
    }

    @Override
    public int getTemplateId() {
        return adData == null ? 0 : adData.templateType;
    }

    @Override
    public int getVideoHeight() {
        if (adData == null) {
            return 0;
        }
        if (getMaterialType() == 2) {
            VideoInfo videoInfo = adData.videos.get(0);
            if (videoInfo == null) {
                return 0;
            }
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " video height: " + videoInfo.height);
            return videoInfo.height;
        } else if (adData.images == null || adData.images.size() == 0 || adData.images.get(0) == null) {
            return 0;
        } else {
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " pic height: " + adData.images.get(0).height);
            return adData.images.get(0).height;
        }
    }

    @Override
    public String encodeParam(String url) {
        if (adData == null || adData.macros == null) {
            return url;
        }
        MacroSet macroSet = adData.macros;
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
        if (!TextUtils.isEmpty(macroSet.priceMacro) && !"pdd".equals(getChannel()) && !"qhapi".equals(getChannel())) {
            if (adData.priceSource == 0) {
                url = url.replace(macroSet.priceMacro, "" + adData.originalPrice);
            } else {
                url = url.replace(macroSet.priceMacro, "" + adData.bidPrice);
            }
        }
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
        String replacedUrl = replaceCoordinates(url);
        if ("qhapi".equals(getChannel())) {
            String encryptPrice = PriceCrypto.encrypt(getPrice(), "YOUR_QH_PRICEKEY");
            if (encryptPrice != null) {
                replacedUrl = replacedUrl.replace("${AUCTION_PRICE}", encryptPrice);
            }
        }
        return DspUrlHelper.buildUrl(replacedUrl, getChannel(), playSecond, requestParam, apiSlot, getEcpm(), adData.bidPrice, getRequestId(), interactionListener);
    }

    @Override
    public String buildTimedUrl(String url, long currentTime, long duration) {
        if (adData == null || adData.macros == null) {
            return url;
        }
        String rs = encodeParam(url);
        if (getMaterialType() != 2) {
            return rs;
        }
        String timeStr = (currentTime != 0L ? currentTime / 1000L : 0L) + "";
        MacroSet macroSet = adData.macros;
        if (!TextUtils.isEmpty(macroSet.progressMacro)) {
            rs = rs.replace(macroSet.progressMacro, "" + timeStr);
        }
        if (!TextUtils.isEmpty(macroSet.durationMacro)) {
            rs = rs.replace(macroSet.durationMacro, "" + duration);
        }
        if (!TextUtils.isEmpty(macroSet.progressSecondsMacro)) {
            rs = rs.replace(macroSet.progressSecondsMacro, "" + timeStr);
        }
        if (!TextUtils.isEmpty(macroSet.durationMacro2)) {
            rs = rs.replace(macroSet.durationMacro2, "" + duration);
        }
        YYLog.logD("positionTest", "替换后url:" + url);
        return rs;
    }

    @Override
    public int getAdType() {
        return adData == null ? 0 : adData.adType;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (adData == null || adData.apps == null || adData.apps.isEmpty() || adData.apps.get(0) == null) {
            return null;
        }
        AppInfoData adAppInfo = adData.apps.get(0);
        if (TextUtils.isEmpty(adAppInfo.downloadUrl) && TextUtils.isEmpty(adAppInfo.packageName) && TextUtils.isEmpty(adAppInfo.deepLink)) {
            return null;
        }
        Map<String, String> permissions = new HashMap<>();
        if (adAppInfo.permissions != null && !adAppInfo.permissions.isEmpty()) {
            for (AppPermissionItem permissionItem : adAppInfo.permissions) {
                if (!TextUtils.isEmpty(permissionItem.key) && !TextUtils.isEmpty(permissionItem.value)) {
                    permissions.put(permissionItem.key, permissionItem.value);
                }
            }
        }
        ApiAppInfo appInfo = new ApiAppInfo(getChannel(), adAppInfo.appName, adAppInfo.downloadUrl, adAppInfo.packageName, adAppInfo.versionName, adAppInfo.deepLink, adAppInfo.versionCode, permissions);
        appInfo.setIntroduceUrl(adAppInfo.introduceUrl);
        appInfo.setIntroduceText(adAppInfo.introduceText);
        return appInfo;
    }

    @Override
    public int getBehavior() {
        if (adData == null) {
            return 0;
        }
        if (adData.behaviorType == 1) {
            return 10;
        }
        if (adData.behaviorType == 2) {
            return 13;
        }
        if (adData.behaviorType == 3) {
            return 11;
        }
        if (adData.behaviorType == 4) {
            return 14;
        }
        if (adData.behaviorType == 7) {
            return 15;
        }
        return 10;
    }

    @Override
    public int getBookId() {
        if (!"yytsapi".equals(getChannel())) {
            return 0;
        }
        return DspUrlHelper.parseBookId(getAppUrl());
    }

    @Override
    public String getDesc() {
        if (adData == null || adData.desc == null || adData.descBackup == null) {
            return "";
        }
        if ("yytsapi".equals(getChannel())) {
            return adData.desc + "|" + adData.descBackup;
        }
        if (!TextUtils.isEmpty(adData.desc)) {
            return adData.desc;
        }
        return adData.descBackup;
    }

    @Override
    public int getEcpm() {
        if (adData == null) {
            return 0;
        }
        YYLog.logD(TAG_NATIVE, "yydsp cp:" + getChannel() + " 返回的原始价格: " + adData.originalPrice);
        return adData.originalPrice;
    }

    @Override
    public String getExtra() {
        return adData == null ? "" : adData.extra;
    }

    @Override
    public String getIconUrl() {
        if (adData == null || adData.apps == null || adData.apps.size() == 0 || adData.apps.get(0) == null) {
            return null;
        }
        return adData.apps.get(0).iconUrl;
    }

    @Override
    public String getId() {
        if (adData == null) {
            return "";
        }
        YYLog.logD("crequestid", "getId: " + adData.requestId);
        return adData.requestId;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (adData == null || adData.images == null) {
            return list;
        }
        for (ImageInfo bean : adData.images) {
            if (bean != null && !TextUtils.isEmpty(bean.url)) {
                list.add(bean.url);
            }
        }
        return list;
    }

    @Override
    public String getLogoUrl() {
        return adData == null ? "" : adData.logoUrl;
    }

    @Override
    public int getMaterialType() {
        if (adData != null && !isEmptyAd()) {
            if (adData.materialType == 2 && adData.videos != null && adData.videos.size() > 0) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public String getScore() {
        return adData == null ? "" : adData.score;
    }

    @Override
    public String getTitle() {
        return (adData == null || adData.title == null) ? "" : adData.title;
    }

    @Override
    public int getVideoWidth() {
        if (adData == null) {
            return 0;
        }
        if (getMaterialType() == 2) {
            VideoInfo videoInfo = adData.videos.get(0);
            if (videoInfo == null) {
                return 0;
            }
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " video width: " + videoInfo.width);
            return videoInfo.width;
        } else if (adData.images == null || adData.images.size() == 0 || adData.images.get(0) == null) {
            return 0;
        } else {
            YYLog.logD(TAG_NATIVE, "cp:" + getChannel() + " pic width: " + adData.images.get(0).width);
            return adData.images.get(0).width;
        }
    }

    @Override
    public boolean isEmptyAdOrBidding() {
        return isBiddingAd();
    }

    @Override
    public boolean isValid() {
        if (adData == null) {
            return false;
        }
        return System.currentTimeMillis() - createTime < adData.validMinutes * 60000L;
    }

    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String extractValue(String url) {
        YYLog.logD(TAG_POSITION, "=============================替换开始=================================");
        YYLog.logD(TAG_POSITION, "替换前url:" + url + " interactionListener:" + interactionListener);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (adData == null || adData.macros == null) {
            return url;
        }
        YYLog.logD(TAG_POSITION, "dataBean.macro:" + new Gson().toJson(adData.macros));
        YYLog.logD(TAG_POSITION, "@1 clickMacro:" + adData.clickMacro + " shakeMacro:" + adData.shakeMacro + " interactiveMode:" + adData.macros.clickTypeMacro);
        String unifiedUrl = decodeParam(url);
        MacroSet macro = adData.macros;
        if (!TextUtils.isEmpty(macro.clickTypeMacro) && !TextUtils.isEmpty(adData.clickMacro) && !TextUtils.isEmpty(adData.shakeMacro)) {
            YYLog.logD(TAG_POSITION, "@2开始点击类型替换，点击类型宏:" + interactionListener.getClickType());
            if (2 == interactionListener.getClickType()) {
                unifiedUrl = unifiedUrl.replace(macro.clickTypeMacro, adData.shakeMacro);
            } else {
                unifiedUrl = unifiedUrl.replace(macro.clickTypeMacro, adData.clickMacro);
            }
        }
        url = replaceCoordinates(unifiedUrl);
        if (2 == interactionListener.getClickType() && !TextUtils.isEmpty(macro.accXMacro) && !TextUtils.isEmpty(macro.accYMacro) && !TextUtils.isEmpty(macro.accZMacro)) {
            int x = (int) (interactionListener.getAccX() * 100.0f);
            int y = (int) (interactionListener.getAccY() * 100.0f);
            int z = (int) (interactionListener.getAccZ() * 100.0f);
            if (x == 0 && y == 0 && z == 0) {
                y = -999;
                z = -999;
                x = -999;
            }
            YYLog.logD(TAG_POSITION, "@11 x加速度:" + x + " y加速度:" + y + " z加速度:" + z);
            url = url.replace(macro.accXMacro, String.valueOf(x)).replace(macro.accYMacro, String.valueOf(y)).replace(macro.accZMacro, String.valueOf(z));
        }
        if (2 != interactionListener.getClickType() && "oppo".equals(getChannel())) {
            url = url.replace(macro.accXMacro, "").replace(macro.accYMacro, "").replace(macro.accZMacro, "").replace(macro.clickTypeMacro, adData.clickMacro);
        }
        YYLog.logD(TAG_POSITION, "@12 替换后url:" + url);
        return url;
    }

    @Override
    public String getChannel() {
        return adData == null ? "" : adData.channel;
    }

    @Override
    public void biddingSuccess(int price) {
        super.biddingSuccess(price);
        YYLog.logD(TAG_NATIVE, "biddingSuccess price:" + price);
        if (adData != null && adData.trackers != null && adData.trackers.biddingWin != null
                && adData.trackers.biddingWin.size() != 0) {
            for (String trackUrl : adData.trackers.biddingWin) {
                YYLog.logD(TAG_NATIVE, "biddingSuccess before: " + trackUrl);
                String url = decodeParam(trackUrl);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                String biddingUrl = buildBiddingUrl(url, price, true, 0);
                YYLog.logD(TAG_NATIVE, "biddingSuccess after: " + biddingUrl);
                sendGetTrack(biddingUrl, "biddingSuccess", getHeaders());
            }
        }
    }

    @Override
    public String getTag() {
        return adData.tag;
    }

    @Override
    public String decodeParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return encodeParam(url);
    }

    @Override
    public String getProgressUrl(String url, int progress) {
        return decodeParam(url);
    }

    @Override
    public String getMaterialText(String url) {
        return decodeParam(url);
    }

    @Override
    public void biddingFail(int price, int reason, String winAd) {
        if (adData != null && adData.trackers != null && adData.trackers.biddingLoss != null
                && adData.trackers.biddingLoss.size() != 0) {
            YYLog.logD(TAG_NATIVE, "biddingFail cp:" + getChannel());
            for (String trackUrl : adData.trackers.biddingLoss) {
                YYLog.logD(TAG_NATIVE, "biddingFail before: " + trackUrl);
                String url = decodeParam(trackUrl);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                String biddingUrl = buildBiddingUrl(url, price, false, reason);
                YYLog.logD(TAG_NATIVE, "biddingFail after: " + biddingUrl);
                sendGetTrack(biddingUrl, "biddingFail", getHeaders());
            }
            return;
        }
        YYLog.logD(TAG_NATIVE, "biddingFail cp:" + getChannel() + " 连接为空: ");
    }

    @Override
    public int getCategory() {
        if (adData == null || adData.videos == null || adData.videos.size() <= 0) {
            return super.getCategory();
        }
        return adData.videos.get(0).category;
    }

    @Override
    public String getSubTitle() {
        if (adData == null || adData.apps == null || adData.apps.isEmpty() || adData.apps.get(0) == null) {
            return null;
        }
        return adData.apps.get(0).appName;
    }

    @Override
    public String getTagline() {
        return adData == null ? null : adData.tagline;
    }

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

    @Override
    public void onAdClose() {
    }

    @Override
    public int getRenderMode() {
        return 0;
    }
}
