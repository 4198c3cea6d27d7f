/*
 * Presents one parsed ad item as a native ad and sends its tracking reports. Display getters read
 * the item held in dataBean and fall back to empty values when it is null. Each report
 * (impression, click, deep link, download, install and video playback) passes a URL template
 * through buildTrackUrl. That method chains decodeParam, buildTimedUrl and encodeParam to replace
 * placeholders with the device id, time, slot offsets, price, play position and an event code,
 * then the result goes to sendGetTrack. Empty results are skipped rather than sent.
 */
package app.ads.sdk.core.loader.api.lx;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import ad.nativead.AbstractNativeAd;

import app.ad.util.DeviceUtil;

import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAd2 extends AbstractNativeAd<AdResponse, AdResponse.AdItem> {

    /**
     * Set by the first video progress at or above 50, so that report goes out once. No code here
     * clears it, so a replay does not send it again.
     */
    private boolean progressReported = false;

    @Override
    public void bindView(View view) {
        // Without impression tracks nothing is sent. Each call sends every track again; nothing
        // here records that they were already sent.
        if (dataBean == null || dataBean.impTracks == null) {
            return;
        }
        for (String track : dataBean.impTracks) {
            // getMaterialText fills the placeholders with event code 0. It returns an empty string
            // for an empty entry, which the next check skips.
            String url = getMaterialText(track);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            sendGetTrack(url, "ViewExposed", getHeaders());
        }
    }

    @Override
    public void handleBehavior(Activity activity, int behavior) {
        // The superclass handling runs first. Click tracks are then sent on every call, with event
        // code 0 via extractValue.
        super.handleBehavior(activity, behavior);
        if (dataBean == null || dataBean.clickTracks == null) {
            return;
        }
        for (String track : dataBean.clickTracks) {
            String url = extractValue(track);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            sendGetTrack(url, "ViewClick", getHeaders());
        }
    }

    @Override
    public String getTitle() {
        return dataBean == null ? "" : dataBean.title;
    }

    @Override
    public String getDesc() {
        return dataBean == null ? "" : dataBean.content;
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
        // The float price is truncated, so 12.9 reports 12; the same value fills __PRICE__.
        return dataBean == null ? 0 : (int) dataBean.price;
    }

    @Override
    public int getSourceType() {
        return R.mipmap.yyad_logo_splash_lenovo;
    }

    @Override
    public int getCoverHeight() {
        return R.mipmap.yyad_logo_com_lenovo;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return dataBean == null ? "" : dataBean.icon;
    }

    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public int getMaterialType() {
        if (dataBean == null || isEmptyAd()) {
            return 0;
        }
        if (dataBean.contentType == 4 && !TextUtils.isEmpty(dataBean.videoUrl)) {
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
        if (dataBean == null) {
            return 0;
        }
        // Interaction types 2 and 3 give 13; any other value, including an absent one read as 0,
        // gives 10.
        if (dataBean.interactType == 2 || dataBean.interactType == 3) {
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
        // Never returns null. Null images and empty URLs are left out, so three images with one
        // blank URL give two entries.
        if (dataBean == null || dataBean.images == null || dataBean.images.size() <= 0) {
            return new ArrayList<>();
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < dataBean.images.size(); i++) {
            AdResponse.AdImage image = dataBean.images.get(i);
            if (image != null && !TextUtils.isEmpty(image.url)) {
                urls.add(image.url);
            }
        }
        return urls;
    }

    @Override
    public String getVideoUrl() {
        return dataBean == null ? null : dataBean.videoUrl;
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
        // The item's duration, or 0 without data. It also fills __VIDEO_TIME__ and, through
        // decodeParam, __VIDEO_DURATION__.
        return dataBean == null ? 0 : dataBean.duration;
    }

    @Override
    public int getVideoWidth() {
        // Only image material reports a size, taken from the first image; video material and ads
        // without images give 0.
        if (getMaterialType() == 1 && dataBean != null && dataBean.images != null && dataBean.images.size() > 0) {
            return dataBean.images.get(0).width;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (getMaterialType() == 1 && dataBean != null && dataBean.images != null && dataBean.images.size() > 0) {
            return dataBean.images.get(0).height;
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
        // Both the landing text and the app URL come from clickUrl, while the web URL below comes
        // from deepLink.
        return dataBean == null ? "" : dataBean.clickUrl;
    }

    @Override
    public String getAppUrl() {
        return dataBean == null ? "" : dataBean.clickUrl;
    }

    @Override
    public String getWebUrl() {
        return dataBean == null ? "" : dataBean.deepLink;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {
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
        // An ad expires ten minutes (600000 ms) after the inherited createTime.
        return System.currentTimeMillis() - createTime < 10 * 60 * 1000;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public String decodeParam(String param) {
        // Uses the current playPosition and the ad's duration, so video reports carry where
        // playback stood when they were built.
        return buildTimedUrl(param, playPosition, getDuration());
    }

    @Override
    public String getMaterialText(String text) {
        return buildTrackUrl(text, "0");
    }

    @Override
    public String buildTimedUrl(String url, long progress, long duration) {
        // progress is in milliseconds. For 15300, __START_TIME__ gets "15" and
        // __PROGRESS__ gets "15300".
        String timing = progress != 0 ? String.valueOf(progress / 1000) : "0";
        // encodeParam runs first, and the duration, start and progress placeholders are filled
        // afterwards; __VIDEO_DURATION__ takes the duration argument.
        return encodeParam(url)
                .replace("__VIDEO_DURATION__", String.valueOf(duration))
                .replace("__START_TIME__", timing)
                .replace("__PROGRESS__", String.valueOf(progress));
    }

    @Override
    public String encodeParam(String param) {
        // The time is read once, so the event time and event end time placeholders get the same
        // value.
        long now = System.currentTimeMillis();
        return param.replace("__DEVICE_ID__", DeviceUtil.getDeviceId())
                .replace("__EVENT_TIME__", now + "")
                .replace("__EVENT_TIME_END__", now + "")
                .replace("__OFFSET_X__", apiSlot.getOffsetX() + "")
                .replace("__OFFSET_Y__", apiSlot.getOffsetY() + "")
                .replace("__VIDEO_TIME__", getDuration() + "")
                .replace("__PRICE__", getEcpm() + "")
                .replace("__DOWN_X__", "-999")
                .replace("__DOWN_Y__", "-999")
                .replace("__UP_X__", "-999")
                .replace("__UP_Y__", "-999")
                .replace("__CLICK_ID__", landingUrl + "");
    }

    /**
     * Entry point for every tracking URL in this class. Placeholders are filled in two passes:
     * decodeParam covers the time, device, offset, price and playback placeholders, then this
     * method puts eventType into __EVENT__ and __ACTION_ID__. Example: a template ending in
     * e=__EVENT__ built with "5" ends in e=5. A null or empty template gives an empty string,
     * which callers treat as nothing to send.
     */
    public String buildTrackUrl(String rawUrl, String eventType) {
        if (TextUtils.isEmpty(rawUrl)) {
            return "";
        }
        return decodeParam(rawUrl).replace("__EVENT__", eventType).replace("__ACTION_ID__", eventType);
    }

    @Override
    public AppEventListener getVideoStats() {
        // A new listener is made on each call and reads dataBean when it fires. Only the deep link
        // click and scheme install callbacks send reports; the others do nothing.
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
                if (dataBean == null || dataBean.dpClickTracks == null) {
                    return;
                }
                for (String dpClickTrack : dataBean.dpClickTracks) {
                    // Deep link tracks use event code 0.
                    String url = buildTrackUrl(dpClickTrack, "0");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    sendGetTrack(url, "deepLinkClick", getHeaders());
                }
            }

            @Override
            public void onAppInstallByScheme() {
                if (dataBean == null || dataBean.dpUpTracks == null) {
                    return;
                }
                for (int i = 0; i < dataBean.dpUpTracks.size(); i++) {
                    String dpUpTrack = dataBean.dpUpTracks.get(i);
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
    public BehaviorReporter getExposureReporter() {
        // Only onStartInstall reports, with event code 6, after its track list passes through
        // filterTracks.
        return new BehaviorReporter() {
            @Override
            public void onStartInstall() {
                // A null list stops here, so the download link fallback in filterTracks applies
                // only when the list is present but empty.
                if (dataBean == null || dataBean.installTracks == null) {
                    return;
                }
                List<String> installTracks = filterTracks(dataBean.installTracks);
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

    /**
     * A gdt answer ("gdt": 1) gives a click link to be fetched for the real target (and is tracked
     * through its conversion link).
     */
    @Override
    public boolean needsRemoteFetch() {
        return dataBean != null && dataBean.gdtFlag == 1;
    }

    // gdt ads are tracked through the conversion link; others fall back to the download link when no tracks are given
    private List<String> filterTracks(ArrayList<String> original) {
        if (dataBean == null) {
            return new ArrayList<>();
        }
        // Example: with gdt 1 and a null conversionLink the result is empty and nothing is sent,
        // even if original has entries.
        if (needsRemoteFetch()) {
            List<String> trackUrls = new ArrayList<>();
            if (dataBean.conversionLink != null) {
                trackUrls.add(dataBean.conversionLink);
            }
            return trackUrls;
        }
        if (original != null && !original.isEmpty()) {
            // The caller's own list is returned as is, not copied.
            return original;
        }
        List<String> fallback = new ArrayList<>();
        if (dataBean.downloadLink != null) {
            fallback.add(dataBean.downloadLink);
        }
        return fallback;
    }

    @Override
    public DownloadEventListener getBehaviorReporter() {
        // Download start and completion send reports with event codes 5 and 7. Both lists pass
        // through filterTracks, so a gdt ad reports each of these to its conversion link.
        return new DownloadEventListener() {
            @Override
            public void onDownloadPaused() {

            }

            @Override
            public void onStartDownload() {
                if (dataBean == null || dataBean.downloadStartTracks == null) {
                    return;
                }
                List<String> downloadStartTracks = filterTracks(dataBean.downloadStartTracks);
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
                if (dataBean == null || dataBean.downloadCompleteTracks == null) {
                    return;
                }
                List<String> downloadCompleteTracks = filterTracks(dataBean.downloadCompleteTracks);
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
    public VideoEventListener getVideoEventSink() {
        // Playback events map to codes sent through reportEvent: manual play 1, auto play 2, pause
        // and replay 0, finish 3, and the 50 progress mark 4. The other callbacks do nothing.
        return new VideoEventListener() {
            @Override
            public void onPlay(boolean auto) {
                String eventId = "";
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
                // Progress below 50 is ignored. The first call at 50 or more reports, and later
                // ones return early.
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

    /**
     * Builds the report from the item's videoLink with eventId as the event code. Without data or
     * with an empty videoLink nothing is sent.
     */
    public void reportEvent(String eventId, String eventDesc) {
        if (dataBean == null) {
            return;
        }
        // Example: a videoLink ending in ev=__EVENT__&p=__PROGRESS__, reported on finish at play
        // position 15300, ends in ev=3&p=15300.
        String url = buildTrackUrl(dataBean.videoLink, eventId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        sendGetTrack(url, eventDesc, getHeaders());
    }

}
