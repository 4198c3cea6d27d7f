/*
 * Base for one native ad that wraps a parsed ad bean B and a data bean T, turns clicks into host
 * actions and builds its video view. bindData must run first, because handleBehavior,
 * createMediaView and the tracking calls read apiSlot and headers from it, and setBehaviorListener
 * must run before any click, since every click path calls behaviorListener without a null check.
 * Subclasses supply the URLs, text and media fields through the abstract getters, and the base
 * class picks among them. Network work goes through AdHttp with the shared headers map, and
 * playback events go to the sink that getVideoEventSink returns.
 */
package ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;
import com.google.gson.JsonParseException;

import org.jetbrains.annotations.NotNull;

import app.main.base.util.UserAgentUtil;
import app.ad.core.AdManager;
import ad.response.AdBean;
import app.main.sdk.ad.bridge.AdExtraInfo;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import app.main.sdk.ad.http.AdHttp;
import ad.player.MediaListener;
import ad.player.MediaListenerHelper;
import ad.player.config.VideoConfig;
import app.ad.request.AdRequestParams;
import app.ad.source.ApiResponse2;
import ad.huawei.HuaweiApi;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractNativeAd<B extends AdBean, T> implements NativeAd2 {

    /**
     * Set by bindData; onDestroy sets it back to null, and nothing else is released there.
     */
    public B nativeAd;
    public T dataBean;
    public BridgeSlot bridgeSlot;
    public AdActionHandler behaviorListener;
    public TouchInfo interactionListener;
    public AdRequestParams apiSlot;
    public int price;
    public String requestId;

    public final String logTag = "ApiNativeAdObj";
    /**
     * Starts empty and is only replaced by resolveRedirect, which stores the clickId from the
     * fetched answer.
     */
    public String landingUrl = "";
    /**
     * One map for the object's whole life: bindData empties and refills it, and getHeaders returns
     * this same instance rather than a copy.
     */
    public Map<String, String> headers;
    /**
     * Position in milliseconds from the latest onProgress callback of the media view; it stays 0
     * until playback reports progress.
     */
    public long playPosition = 0L;
    /**
     * Wall-clock milliseconds at construction.
     */
    public long createTime = 0;

    public AbstractNativeAd() {
        headers = new HashMap<>();
        createTime = System.currentTimeMillis();
    }

    public abstract String getTemplateUrl(String url, int h);

    public abstract String getLandingUrlText();

    public abstract String getMaterialText(String path);

    public abstract String getPackageName();
    public abstract String getDeepLink();
    public abstract String getWebUrl();
    public abstract String getAppUrl();

    public abstract String encodeParam(String appUrl);

    public abstract String getSubTitle();

    public abstract String decodeParam(String landingUrlText);

    public abstract String buildTimedUrl(String videoPath, long firstQuartile, long duration);

    public abstract String extractValue(String videoUrl);

    /** A URL the ad opens at once in place of its landing page; none unless its answer names one. */
    public String getOpenUrl() {
        return null;
    }


    // Fetches the real target link first, then opens it
    private void resolveRedirect(String url) {
        // Expects a JSON body that maps to ApiResponse2. If the body parses to null or has no
        // data, nothing is opened, and a failed request is ignored, so the click then ends with no
        // visible action.
        getAsync(url, getHeaders(), new AdHttp.ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    String result = body.string();
                    ApiResponse2 response = Util.Gson.fromJson(result, ApiResponse2.class);
                    if (response == null || response.data == null) {
                        return;
                    }
                    // landingUrl is updated before the link opens, so it already holds the clickId
                    // when openLink runs.
                    landingUrl = response.data.clickId;
                    behaviorListener.openLink(response.data.dstLink, "", getAppInfo());
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public AdRequestParams getAdSlot() {
        return apiSlot;
    }

    @Override
    public void handleBehavior(Activity activity, int behavior) {
        // Behavior 15 with a non-empty app URL opens the detail view and stops. Behavior 14 needs
        // both a package name and a deep link to start a download; if either is missing, or for
        // any other code, control falls through to the web-URL check below.
        if (behavior == 15) {
            String appUrl = getAppUrl();
            if (!TextUtils.isEmpty(appUrl)) {
                behaviorListener.openDetail(activity, appUrl, getTitle());
                return;
            }
        }

        if (behavior == 14) {
            String packageName = getPackageName();
            String deepLink = getDeepLink();

            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(deepLink)) {
                behaviorListener.startDownload(activity, packageName, deepLink);
                return;
            }
        }

        boolean isInstalled = false;
        String webUrl = getWebUrl();
        // True unless this ad is the one subclass that reports isDownloadType(); for a
        // download-type ad the web-URL step is skipped and the ad goes straight to the landing or
        // app-URL paths.
        boolean isHuaweiAd = true;
        if (this instanceof HuaweiApi) {
            HuaweiApi huaweiApi = (HuaweiApi) this;
            isHuaweiAd = !huaweiApi.isDownloadType();
        }

        if (!TextUtils.isEmpty(webUrl) && isHuaweiAd) {
            // The app URL and channel are registered with the lifecycle callbacks before the
            // app-open attempt. If the attempt succeeds, the next resumed activity opens that URL
            // in a web activity.
            if (apiSlot.openBrowser) {
                AdManager.getLifecycleCallbacks().setUrl(getAppUrl(), getChannel());
            }
            // Only this call can make isInstalled true; with an empty web URL or a download-type
            // ad it stays false.
            isInstalled = behaviorListener.canOpenApp(activity, webUrl);
        }
        if (!isInstalled) {
            // Reached when no app was opened, so the pending URL registered above is cleared and
            // no later resume opens it.
            AdManager.getLifecycleCallbacks().resetUrl();
            boolean processed = false;
            if (behavior == 13) {
                String urlText = getLandingUrlText();
                if (!TextUtils.isEmpty(urlText)) {
                    // Example: behavior 13, landing text "x", needsRemoteFetch false, so
                    // openLink("x", "", appInfo) runs and processed becomes true. With
                    // needsRemoteFetch true, "x" is fetched first and the returned dstLink is
                    // opened.
                    if (needsRemoteFetch()) {
                        resolveRedirect(urlText);
                    } else {
                        behaviorListener.openLink(urlText, "", getAppInfo());
                    }
                    processed = true;
                }
            }
            if (!processed) {
                String appUrl = getAppUrl();
                if (!TextUtils.isEmpty(appUrl)) {
                    // If isAutoDownload is false, the channel "shidaiapi" gets openSpecialWeb and
                    // every other channel gets openWeb; if it is true, openWebPage is used. An
                    // empty app URL leaves the click with no action.
                    if (!isAutoDownload()) {
                        if ("shidaiapi".equals(getChannel())) {
                            behaviorListener.openSpecialWeb(activity, appUrl, "");
                        } else {
                            behaviorListener.openWeb(activity, appUrl, "");
                        }
                    } else {
                        behaviorListener.openWebPage(activity, appUrl);
                    }
                }
            }
        }
    }

    @Override
    public BridgeSlot getBridgeSlot() {
        return bridgeSlot;
    }

    @Override
    public void setBehaviorListener(AdActionHandler adDownloadHandler) {
        this.behaviorListener = adDownloadHandler;
    }

    @Override
    public void setInteractionListener(TouchInfo interactionListener) {
        this.interactionListener = interactionListener;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Any exception thrown while starting the request is caught and printed here instead of
     * reaching the caller.
     */
    public void getAsync(String url, Map<String, String> headers, @NotNull AdHttp.ResponseCallback adGetListener) {
        try {
            AdHttp.get(AdManager.getContext(), url, headers, adGetListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postAsync(String url, Map<String, String> headers, Map<String, String> params, @NotNull AdHttp.ResponseCallback adPostListener) {
        try {
            FormBody formBody = AdHttp.buildFormBody(params);
            AdHttp.post(AdManager.getContext(), url, headers, formBody, adPostListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEmptyAd() {
        List<String> imageUrls = getImageUrls();
        // True only when there is no video URL and the image list is null or empty; one image with
        // no video gives false.
        return TextUtils.isEmpty(getVideoUrl()) && (imageUrls == null || imageUrls.size() <= 0);
    }

    public void sendGetTrack(String url, String tag, Map<String, String> headers) {
        // An empty or null URL sends nothing; sendPostTrack below has no such check.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            AdHttp.get(AdManager.getContext(), url, headers, new AdHttp.ResponseCallback() {
                @Override
                public void onSuccess(ResponseBody body) {
                    if (AdManager.config.debug) {
                        String errorInfoString = "返回数据成功 事件Tag: " + tag + " Get方式";
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (AdManager.config.debug) {
                        String errorInfoString = "Get 返回数据失败 事件Tag: " + tag + " Get方式 " + "错误码: " + code + " 错误信息: " + msg;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPostTrack(String url, String tag, Map<String, String> headers, Map<String, String> params) {
        try {
            FormBody formBody = AdHttp.buildFormBody(params);
            AdHttp.post(AdManager.getContext(), url, headers, formBody, new AdHttp.ResponseCallback() {
                @Override
                public void onSuccess(ResponseBody body) {
                    if (AdManager.config.debug) {
                        String errorInfoString = "返回数据成功 事件Tag: " + tag + " Post方式";
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (AdManager.config.debug) {
                        String errorInfoString = "返回数据失败 事件Tag: " + tag + " Post方式 " + "错误码: " + code + " 错误信息: " + msg;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindData(B nativeAd, T dataBean, AdRequestParams apiSlot, BridgeSlot bridgeSlot, String requestId, Map<String, String> headers) {
        this.nativeAd = nativeAd;
        this.dataBean = dataBean;
        this.apiSlot = apiSlot;
        this.bridgeSlot = bridgeSlot;
        this.requestId = requestId;
        // The map is cleared before copying, so headers from an earlier bind never carry over; the
        // headers argument must not be null, because putAll on null throws.
        this.headers.clear();
        this.headers.putAll(headers);
        // Written last, so it replaces any "user-agent" value the caller passed with exactly that
        // lowercase key.
        this.headers.put("user-agent", UserAgentUtil.getUserAgent());
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public void onDestroy() {
        nativeAd = null;
    }

    @Override
    public ApiMediaView createMediaView(Context context, VideoConfig videoConfig) {
        // Only material type 2 gets a view; every other type returns null.
        if (this.getMaterialType() != 2) {
            return null;
        }
        // A null or empty before-URL becomes "".
        String beforeUrl = TextUtils.isEmpty(this.getBeforeUrl()) ? "" : this.getBeforeUrl();
        // -1 stands for "no site" when apiSlot is null.
        int siteId = -1;
        if (this.apiSlot != null) {
            siteId = this.apiSlot.siteId;
        }
        // The sink is fetched once here, and each callback below reuses it.
        VideoEventListener eventListener = this.getVideoEventSink();
        ApiMediaView apiMediaView = new ApiMediaView(context).createView(siteId)
                .setBeforeUrl(beforeUrl)
                .setLoadingImgStyle(videoConfig.loadingStyle)
                .setAutoPlay(videoConfig.autoPlay)
                .setDataSource(this.getVideoUrl())
                .setVideoSize(this.getVideoWidth(), this.getVideoHeight());
        // The after-URL is set only when it is non-empty; the before-URL is always set.
        String afterUrl = this.getAfterUrl();
        if (!TextUtils.isEmpty(afterUrl)) {
            apiMediaView.setAfterUrl(afterUrl);
        }
        apiMediaView.setMediaListener(new MediaListener() {
            @Override
            public void onStart() {
                eventListener.onStart();
            }

            @Override
            public void onPaused(long second) {
                eventListener.onPause();
            }

            @Override
            public void onPrepared() {
                eventListener.onPrepared();
            }

            @Override
            public void onProgress(long mSecond, int progress) {
                // The position is stored before the event is forwarded, so playPosition is current
                // when the sink runs; the sink also gets the ad's total duration from getDuration.
                playPosition = mSecond;
                eventListener.onProgress(mSecond, progress, AbstractNativeAd.this.getDuration());
            }

            @Override
            public void onFinished(long secondDuration) {
                eventListener.onFinish();
            }

            @Override
            public void onAutoPlay(boolean isAutoPlay) {
                eventListener.onAutoPlay(isAutoPlay);
            }

            @Override
            public void onResumed(long mSecond) {
                eventListener.onResume();
            }

            @Override
            public void onError(int any, String s) {
                // Errors go to MediaListenerHelper.reportError instead of the event sink. Inside
                // this anonymous class, this is the listener, not the ad.
                MediaListenerHelper.reportError(this, any, s);
            }
        });

        return apiMediaView;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    public boolean isAutoDownload() {
        // Reads the global AdManager setting, so the result is the same for every ad unless a
        // subclass overrides it.
        return AdManager.isOpenBrowser();
    }


    @Override
    public AdExtraInfo getAdExtra() {
        return null;
    }

    @Override
    public String getScore() {
        return "";
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * The creative's type; for an answer that does not say, the material type (1 image, 2 video).
     */
    @Override
    public int getCreativeType() {
        return getMaterialType();
    }

    /**
     * The ad's summary line; for an answer without one, its description.
     */
    @Override
    public String getSummary() {
        return getDesc();
    }

}
