package app.ads.sdk.core.loader.api.lx;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import ad.nativead.AbstractNativeAd;

import app.ads.sdk.core.util.DeviceInfo;

import app.ads.sdk.core.model.interact.behavior.callback.AppEventListener;
import app.ads.sdk.core.model.interact.behavior.callback.BehaviorReporter;
import app.ads.sdk.core.model.interact.behavior.callback.DownloadEventListener;
import app.ads.sdk.core.model.interact.behavior.callback.VideoEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every report is a GET request built from a track template in the response. A null or empty
 * template sends nothing.
 */
public class NativeAd2 extends AbstractNativeAd<AdResponse, AdResponse.AdItem> {

    /**
     * This flag lives on the ad, not on the listener. Once the 50% mark is sent, neither a replay
     * nor a fresh listener sends it again.
     */
    private boolean progressReported = false;

    @Override
    public void bindView(View view) {
        if (ad == null || ad.impTracks == null) {
            return;
        }
        for (String track : ad.impTracks) {
            String url = getMaterialText(track);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            sendGetTrack(url, "ViewExposed", getHeaders());
        }
    }

    @Override
    public void handleBehavior(Activity activity, int behavior) {
        // The base handling runs first, so it still happens when the ad has no click tracks.
        super.handleBehavior(activity, behavior);
        if (ad == null || ad.clickTracks == null) {
            return;
        }
        for (String track : ad.clickTracks) {
            String url = extractValue(track);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            sendGetTrack(url, "ViewClick", getHeaders());
        }
    }

    @Override
    public String getTitle() {
        return ad == null ? "" : ad.title;
    }

    @Override
    public String getDesc() {
        return ad == null ? "" : ad.content;
    }

    @Override
    public String getTagline() {
        return null;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getChannel() {
        return "lx";
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public int getEcpm() {
        // The float price is truncated, so 7.8 gives 7. This value also fills __PRICE__.
        return ad == null ? 0 : (int) ad.price;
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_lenovo;
    }

    @Override
    public int getComLogoRes() {
        return R.mipmap.yyad_logo_com_lenovo;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return ad == null ? "" : ad.icon;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public int getMaterialType() {
        // 0 means no usable material, 2 means video and 1 means image.
        if (ad == null || isEmptyAd()) {
            return 0;
        }
        if (ad.contentType == 4 && !TextUtils.isEmpty(ad.videoUrl)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getImageStyle() {
        return 0;
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public int getBehavior() {
        if (ad == null) {
            return 0;
        }
        // Only interactType 2 or 3 gives 13; anything else, including 0 from a missing key, gives
        // 10.
        if (ad.interactType == 2 || ad.interactType == 3) {
            return 13;
        } else {
            return 10;
        }
    }

    @Override
    public int getTemplateId() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        if (ad == null || ad.images == null || ad.images.size() <= 0) {
            return new ArrayList<>();
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < ad.images.size(); i++) {
            AdResponse.AdImage image = ad.images.get(i);
            if (image != null && !TextUtils.isEmpty(image.url)) {
                urls.add(image.url);
            }
        }
        return urls;
    }

    @Override
    public String getVideoUrl() {
        return ad == null ? null : ad.videoUrl;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public long getDuration() {
        return ad == null ? 0 : ad.duration;
    }

    @Override
    public int getImageWidth() {
        // The size is read only for material type 1, so video ads report 0 even when images are
        // present.
        if (getMaterialType() == 1 && ad != null && ad.images != null && ad.images.size() > 0) {
            return ad.images.get(0).width;
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        if (getMaterialType() == 1 && ad != null && ad.images != null && ad.images.size() > 0) {
            return ad.images.get(0).height;
        }
        return 0;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String getTemplateUrl(String url, int progress) {
        return null;
    }

    @Override
    public String getAfterUrl() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getLandingUrlText() {
        return ad == null ? "" : ad.clickUrl;
    }

    @Override
    public String getAppUrl() {
        return ad == null ? "" : ad.clickUrl;
    }

    @Override
    public String getWebUrl() {
        return ad == null ? "" : ad.deepLink;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public void notifyWin(int price, int reason, String winAd) {
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public String extractValue(String value) {
        return buildTrackUrl(value, "0");
    }

    @Override
    public boolean isValid() {
        // An ad expires 10 * 60 * 1000 = 600,000 ms (ten minutes) after createTime.
        return System.currentTimeMillis() - createTime < 10 * 60 * 1000;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public String decodeParam(String param) {
        // playPosition is read at call time, so the same template gives different URLs as playback
        // moves.
        return buildTimedUrl(param, playPosition, getDuration());
    }

    @Override
    public String getMaterialText(String text) {
        return buildTrackUrl(text, "0");
    }

    @Override
    public String buildTimedUrl(String url, long progress, long duration) {
        // progress is in milliseconds. For 15300, the second-based placeholders get "15" and
        // __PROGRESS__ gets "15300".
        String timing = progress != 0 ? String.valueOf(progress / 1000) : "0";
        return encodeParam(url)
                .replace("__VIDEO_DURATION__", timing)
                .replace("__START_TIME__", timing)
                .replace("__PROGRESS__", String.valueOf(progress));
    }

    @Override
    public String encodeParam(String param) {
        long now = System.currentTimeMillis();
        // This runs on every send, so __EVENT_TIME__ is the send time. __EVENT_TIME__ cannot match
        // inside __EVENT_TIME_END__, so both get the same timestamp. Touch coordinates always go
        // out as -999.
        return param.replace("__DEVICE_ID__", DeviceInfo.getDeviceId())
                .replace("__EVENT_TIME__", now + "")
                .replace("__EVENT_TIME_END__", now + "")
                .replace("__OFFSET_X__", adSlot.getOffsetX() + "")
                .replace("__OFFSET_Y__", adSlot.getOffsetY() + "")
                .replace("__VIDEO_TIME__", getDuration() + "")
                .replace("__PRICE__", getEcpm() + "")
                .replace("__DOWN_X__", "-999")
                .replace("__DOWN_Y__", "-999")
                .replace("__UP_X__", "-999")
                .replace("__UP_Y__", "-999")
                .replace("__CLICK_ID__", landingUrl + "");
    }

    public String buildTrackUrl(String rawUrl, String eventType) {
        if (TextUtils.isEmpty(rawUrl)) {
            return "";
        }
        // Placeholders are filled in this order: device, time and price first, then playback
        // timing, then the event code. The event code fills both __EVENT__ and __ACTION_ID__. Null
        // or empty input returns "", which every caller treats as "send nothing".
        return decodeParam(rawUrl).replace("__EVENT__", eventType).replace("__ACTION_ID__", eventType);
    }

    @Override
    public AppEventListener getAppEventListener() {
        return new AppEventListener() {
            @Override
            public void onDeepLinkStart() {

            }

            @Override
            public void onDeepLinkSuccess() {

            }

            @Override
            public void onDeepLinkFail() {

            }

            @Override
            public void onAppNotInstalled() {

            }

            @Override
            public void onDeepLinkClick() {
                if (ad == null || ad.dpClickTracks == null) {
                    return;
                }
                for (String dpClickTrack : ad.dpClickTracks) {
                    String url = buildTrackUrl(dpClickTrack, "0");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    sendGetTrack(url, "deepLinkClick", getHeaders());
                }
            }

            @Override
            public void onAppInstallByScheme() {
                if (ad == null || ad.dpUpTracks == null) {
                    return;
                }
                for (int i = 0; i < ad.dpUpTracks.size(); i++) {
                    String dpUpTrack = ad.dpUpTracks.get(i);
                    String url = buildTrackUrl(dpUpTrack, "0");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    sendGetTrack(url, "onAppInstallByScheme", getHeaders());
                }
            }

            @Override
            public void onMarketOpen() {

            }

            @Override
            public void onMarketOpenFail() {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onMiniProgramOpen() {

            }

            @Override
            public void onMiniProgramFail() {

            }
        };
    }

    @Override
    public BehaviorReporter getBehaviorReporter() {
        return new BehaviorReporter() {
            @Override
            public void onStartInstall() {
                if (ad == null || ad.installTracks == null) {
                    return;
                }
                // The list used can differ from installTracks; filterTracks decides, with "6" as
                // the event code.
                List<String> installTracks = filterTracks(ad.installTracks);
                for (String installTrack : installTracks) {
                    String url = buildTrackUrl(installTrack, "6");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    sendGetTrack(url, "onStartInstall", getHeaders());
                }
            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onInstallFailed() {

            }

            @Override
            public void onAppOpened() {

            }
        };
    }

    // gdt ads are tracked through the conversion link; others fall back to the download link when no tracks are given
    private List<String> filterTracks(ArrayList<String> original) {
        if (ad == null) {
            return new ArrayList<>();
        }
        // When needsRemoteFetch() is true, only the conversion link is reported. If that link is
        // null, nothing is reported, whatever the original tracks hold.
        if (needsRemoteFetch()) {
            List<String> trackUrls = new ArrayList<>();
            if (ad.conversionLink != null) {
                trackUrls.add(ad.conversionLink);
            }
            return trackUrls;
        }
        // Callers return early on a null list, so the download-link fallback applies only to an
        // empty list.
        if (original != null && !original.isEmpty()) {
            return original;
        }
        List<String> fallback = new ArrayList<>();
        if (ad.downloadLink != null) {
            fallback.add(ad.downloadLink);
        }
        return fallback;
    }

    @Override
    public DownloadEventListener getDownloadEventListener() {
        return new DownloadEventListener() {
            @Override
            public void onDownloadPaused() {

            }

            @Override
            public void onStartDownload() {
                if (ad == null || ad.downloadStartTracks == null) {
                    return;
                }
                // Download start reports with event code "5", and completion with "7".
                List<String> downloadStartTracks = filterTracks(ad.downloadStartTracks);
                for (String startTrack : downloadStartTracks) {
                    String url = buildTrackUrl(startTrack, "5");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    sendGetTrack(url, "onStartDownload", getHeaders());
                }
            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onDownloadResumed() {

            }

            @Override
            public void onCompleted() {
                if (ad == null || ad.downloadCompleteTracks == null) {
                    return;
                }
                List<String> downloadCompleteTracks = filterTracks(ad.downloadCompleteTracks);
                for (String completeTrack : downloadCompleteTracks) {
                    String url = buildTrackUrl(completeTrack, "7");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    sendGetTrack(url, "onDownloadCompleted", getHeaders());
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        };
    }

    @Override
    public VideoEventListener getVideoEventListener() {
        return new VideoEventListener() {
            @Override
            public void onPlay(boolean auto) {
                String eventId = "";
                // An automatic start reports "2" and a user start reports "1". Pause and replay
                // report "0", finish "3" and the 50% mark "4".
                if (auto) {
                    eventId = "2";
                } else {
                    eventId = "1";
                }
                reportEvent(eventId, "onPlay");
            }

            @Override
            public void onPause() {
                String eventId = "0";
                reportEvent(eventId, "onPause");
            }

            @Override
            public void onFinish() {
                String eventId = "3";
                reportEvent(eventId, "onFinish");
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {
                // Any progress of 50 or more triggers the report, but only the first call gets
                // past the flag.
                if (progress >= 50) {
                    if (progressReported) {
                        return;
                    }
                    progressReported = true;
                    String eventId = "4";
                    reportEvent(eventId, "onProgress 50%");
                }
            }

            @Override
            public void onUnmute() {

            }

            @Override
            public void onReplay() {
                String eventId = "0";
                reportEvent(eventId, "onReplay");
            }

            @Override
            public void onBufferStart() {

            }
        };
    }

    public void reportEvent(String eventId, String eventDesc) {
        if (ad == null) {
            return;
        }
        // All video events share videoLink and differ only in the event code filled into it. An
        // empty videoLink sends nothing.
        String url = buildTrackUrl(ad.videoLink, eventId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        sendGetTrack(url, eventDesc, getHeaders());
    }

}
