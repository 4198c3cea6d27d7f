/*
 * Adapts one native ad response item to the shared native ad contract: plain getters read fields
 * from the inherited dataBean, and factory methods return anonymous listeners that turn player,
 * app and download callbacks into tracking requests. Listeners pick the urls for an event by a
 * numeric type code through findTrackUrls. Every request then goes through reportUrls, which fills
 * the url's macros in decodeParam and sends it with sendGetTrack. decodeParam reads click data
 * from interactionListener, the encrypted price, getDuration and the playSecond value that the
 * video sink's onProgress keeps updating. Because of this shared state, the text sent for a url
 * depends on how far playback has reached when the event fires.
 */
package ad.provider.s360.material;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import ad.nativead.AbstractNativeAd;
import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import app.ad.sdk.core.source.dsp.util.PriceCrypto;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the generic parameters with the response type and its item type; dataBean and nativeAd,
 * read throughout, come from the superclass.
 */
public class Ad360NativeMaterial extends AbstractNativeAd<S360AdResponse, S360AdResponse.AdItem> {

    /**
     * Once-only guards for the quartile reports; nothing in this class resets them, so a reused
     * instance never reports the same quartile twice.
     */
    private boolean firstQuartileReported = false;
    private boolean midpointReported = false;
    private boolean thirdQuartileReported = false;
    /**
     * Last playback second passed to onProgress; it stays 0 until the first progress callback and
     * feeds the __play_sec__ and __play_msec__ macros.
     */
    private long playSecond;

    /**
     * Sends each non-empty url as a GET after decodeParam has filled its macros. A null or empty
     * list sends nothing, and a blank entry is skipped without stopping the loop. TAG is passed
     * through to sendGetTrack as the event label.
     */
    private void reportUrls(List<String> urls, String TAG) {
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                sendGetTrack(decodeParam(url), TAG, getHeaders());
            }
        }
    }

    // The winning price is sent encrypted in the __win_price__ macro
    private String getEncryptedEcpm() {
        // Runs on every decodeParam call, even for urls that have no __win_price__ macro, so
        // encryption is attempted once per reported url.
        try {
            // If encryption fails, this returns "", so __win_price__ is replaced with an empty
            // value.
            String price = PriceCrypto.encrypt(getEcpm(), "PRICE_KEY_16CHAR");
            // A null result is turned into "" so that String.replace, which throws on a null
            // replacement, never receives null.
            return price == null ? "" : price;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the url list of the first track whose type equals eventType; later tracks with the
     * same type are ignored. Null means there is nothing to send, either because the list is null
     * or empty or because no type matches, and callers check for it before calling reportUrls.
     */
    @Nullable
    private List<String> findTrackUrls(int eventType, List<S360AdResponse.EventTrack> eventTracks) {
        if (eventTracks == null || eventTracks.isEmpty()) {
            return null;
        }
        for (S360AdResponse.EventTrack item : eventTracks) {
            if (eventType == item.type) {
                return item.urls;
            }
        }
        return null;
    }

    /**
     * Integer division turns the stored duration into whole units of a thousandth, so 15500 gives
     * 15 and 999 gives 0; zero or negative values, and a missing video, also give 0.
     */
    @Override
    public long getDuration() {
        if (dataBean != null && dataBean.video != null) {
            if (dataBean.video.duration <= 0) {
                return 0;
            }
            return dataBean.video.duration / 1000;
        }
        return 0;
    }

    @Override
    public String getBeforeUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.beforeUrl;
        }
        return null;
    }

    /**
     * Returns a fixed mipmap resource id rather than a measured height.
     */
    @Override
    public int getCoverHeight() {
        return R.mipmap.yyad_logo_com_360;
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
    public int getTemplateId() {
        return 0;
    }

    /**
     * Like getCoverHeight, this returns a fixed mipmap resource id instead of a computed value.
     */
    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * Sends the impression urls on every call; no flag guards against repeats, so binding the same
     * ad twice reports it twice.
     */
    @Override
    public void bindView(View view) {
        if (dataBean != null && dataBean.impTrackUrls != null) {
            reportUrls(dataBean.impTrackUrls, "onAdViewExposed");
        }
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public String encodeParam(String url) {
        return null;
    }

    /**
     * The superclass handles the behavior first, and the click urls are sent after it returns.
     */
    @Override
    public void handleBehavior(Activity activity, int behavior) {
        super.handleBehavior(activity, behavior);
        if (dataBean != null && dataBean.clickTrackUrls != null) {
            reportUrls(dataBean.clickTrackUrls, "onAdViewClick");
        }
    }
    
    @Override
    public int getAdType() {
        return 0;
    }

    /**
     * The download check runs first, so a download ad that also has a link returns 13, not 10. An
     * ad with neither, or with no data, returns 0.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.isDownloadAd()) {
            return 13; // 下载
        }
        if (!TextUtils.isEmpty(dataBean.link)) {
            return 10; // 打开
        }
        return 0;
    }

    /**
     * Of the app callbacks, only the four ByScheme variants send reports, using track types 11,
     * 12, 13 and 14; each one needs dataBean.appInfo, and the others do nothing.
     */
    @Override
    public AppEventListener getVideoStats() {
        return new AppEventListener() {
            @Override
            public void onAppUninstall() {

            }

            @Override
            public void onAppUninstallByScheme() {
                if (dataBean != null && dataBean.appInfo != null) {
                    List<String> urls = findTrackUrls(11, dataBean.appInfo.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "onAppUninstallByScheme");
                    }
                }
            }

            @Override
            public void onAppInstall() {

            }

            @Override
            public void onInvokeAppStart() {

            }

            @Override
            public void onInvokeAppStartByScheme() {

            }

            @Override
            public void onAppInstallByScheme() {
                if (dataBean != null && dataBean.appInfo != null) {
                    List<String> urls = findTrackUrls(12, dataBean.appInfo.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "onAppInstallByScheme");
                    }
                }
            }

            @Override
            public void onInvokeAppFail() {

            }

            @Override
            public void onInvokeAppFailByScheme() {
                if (dataBean != null && dataBean.appInfo != null) {
                    List<String> urls = findTrackUrls(13, dataBean.appInfo.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "onInvokeAppFailByScheme");
                    }
                }
            }

            @Override
            public void onInvokeAppSuccess() {

            }

            @Override
            public void onInvokeAppSuccessByScheme() {
                if (dataBean != null && dataBean.appInfo != null) {
                    List<String> urls = findTrackUrls(14, dataBean.appInfo.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "onInvokeAppSuccessByScheme");
                    }
                }
            }

            @Override
            public void onInvokeAppCancel() {

            }
        };
    }
    
    @Override
    public String extractValue(String url) {
        return null;
    }
    
    @Override
    public String buildTimedUrl(String url, long progress, long duration) {
        return null;
    }

    /**
     * Video callbacks map to track types as follows: start 1, quartiles 2 to 4, finish 5, mute 6,
     * skip 8, preload finished 10, error 15, unmute 16, pause 17 and resume 18. Each one needs
     * dataBean.video.
     */
    @Override
    public VideoEventListener getVideoEventSink() {
        return new VideoEventListener() {
            @Override
            public void onProgress(long second, long progress, long duration) {
                // Stored before the null checks, so playSecond updates even when the ad has no
                // video data.
                playSecond = second;
                if (dataBean != null && dataBean.video != null) {
                    // The else-if chain sends at most one quartile per call. If progress jumps
                    // from 10 to 80, that call sends only the first quartile, and the midpoint and
                    // third quartile go out on the next two calls that still report at least 50
                    // and 75.
                    if (progress >= 25 && !firstQuartileReported) {
                        firstQuartileReported = true;
                        List<String> urls = findTrackUrls(2, dataBean.video.eventTracks);
                        if (urls != null) {
                            reportUrls(urls, "video firstquartile");
                        }
                    } else if (progress >= 50 && !midpointReported) {
                        midpointReported = true;
                        List<String> urls = findTrackUrls(3, dataBean.video.eventTracks);
                        if (urls != null) {
                            reportUrls(urls, "video midpoint");
                        }
                    } else if (progress >= 75 && !thirdQuartileReported) {
                        thirdQuartileReported = true;
                        List<String> urls = findTrackUrls(4, dataBean.video.eventTracks);
                        if (urls != null) {
                            reportUrls(urls, "video thirdquartile");
                        }
                    }
                }
            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onCloseMute() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(16, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onCloseMute");
                    }
                }
            }

            @Override
            public void onStart() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(1, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video start");
                    }
                }
            }

            @Override
            public void onSkip() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(8, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onSkip");
                    }
                }
            }

            @Override
            public void onPreloadFinish() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(10, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video preloadFinish");
                    }
                }
            }

            // The error code and message are not used; only the type 15 urls are sent.
            @Override
            public void onError(int code, String message) {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(15, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onError");
                    }
                }
            }

            @Override
            public void onFinish() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(5, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onFinish");
                    }
                }
            }

            @Override
            public void onMute() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(6, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onMute");
                    }
                }
            }

            @Override
            public void onPause() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(17, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onPause");
                    }
                }
            }

            @Override
            public void onResume() {
                if (dataBean != null && dataBean.video != null) {
                    List<String> urls = findTrackUrls(18, dataBean.video.eventTracks);
                    if (urls != null) {
                        reportUrls(urls, "video onResume");
                    }
                }
            }
        };
    }

    @Override
    public boolean needsRemoteFetch() {
        return false;
    }

    @Override
    public String getAfterUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.afterUrl;
        }
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getChannel() {
        // This channel label is also passed as the first argument when getAppInfo builds its
        // ApiAppInfo.
        return "360api";
    }

    /**
     * Returns "" only when there is no data; a present item with a null desc returns null.
     */
    @Override
    public String getDesc() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.desc;
    }

    /**
     * Reads the id from nativeAd.data rather than dataBean, so it depends on the response object
     * and not on the selected item.
     */
    @Override
    public String getId() {
        if (nativeAd != null &&  nativeAd.data != null) {
            return nativeAd.data.id;
        }
        return null;
    }

    @Override
    public String getTagline() {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    /**
     * The int cast narrows dataBean.price; the result is also what getEncryptedEcpm encrypts for
     * the __win_price__ macro.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0;
        }
        return (int) dataBean.price;
    }

    @Override
    public String getAppUrl() {
        if (dataBean != null ) {
            return dataBean.link;
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        return dataBean == null ? null : dataBean.adIcon;
    }

    /**
     * Always returns a new list, never null: it is empty without data and otherwise holds one
     * entry per image in response order, with null urls added as they are.
     */
    @Override
    public List<String> getImageUrls() {
        List<String> imgUrls = new ArrayList<>();
        if (dataBean == null || dataBean.imgs == null) {
            return imgUrls;
        }
        for (S360AdResponse.ImageInfo imageInfo : dataBean.imgs) {
            imgUrls.add(imageInfo.url);
        }
        return imgUrls;
    }

    /**
     * Type 0 for an empty ad, 2 when a non-empty video url exists, and 1 otherwise, so an item
     * with images and a video counts as video.
     */
    @Override
    public int getMaterialType() {
        if (isEmptyAd()) {
            return 0;
        } else if (!TextUtils.isEmpty(getVideoUrl())) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getTitle() {
        return dataBean == null ? "" : dataBean.title;
    }

    @Override
    public String getSubTitle() {
        return null;
    }
    

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public String getMaterialText(String url) {
        return null;
    }

    /**
     * Video dimensions take precedence; otherwise the first image's height is cast to int, and 0
     * is returned when neither exists.
     */
    @Override
    public int getVideoHeight() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.video != null) {
            return dataBean.video.height;
        } else if (dataBean.imgs != null && dataBean.imgs.size() > 0) {
            return (int) dataBean.imgs.get(0).height;
        }
        return 0;
    }

    @Override
    public int getSourceType() {
        return R.mipmap.yyad_logo_splash_360;
    }

    @Override
    public String getTemplateUrl(String url, int progress) {
        return null;
    }
    
    /**
     * Returns the link only for download ads; for other ads the link is exposed through getAppUrl
     * instead.
     */
    @Override
    public String getLandingUrlText() {
        if (dataBean != null && dataBean.isDownloadAd()) {
            return dataBean.link;
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.url;
        }
        return null;
    }

    /**
     * Same precedence as getVideoHeight: video width first, then the first image's width cast to
     * int, then 0.
     */
    @Override
    public int getVideoWidth() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.video != null) {
            return dataBean.video.width;
        } else if (dataBean.imgs != null && dataBean.imgs.size() > 0) {
            return (int) dataBean.imgs.get(0).width;
        }
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    /**
     * 30 * 60 * 1000 is 1,800,000 milliseconds, so the ad stays valid for thirty minutes after the
     * inherited createTime.
     */
    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - createTime < 30 * 60 * 1000;
    }

    /**
     * Builds a new ApiAppInfo on each call from the response's app fields, with the channel label
     * first and null as the last argument; it returns null when there is no app info.
     */
    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean != null && dataBean.appInfo != null){
            return new ApiAppInfo("360api", dataBean.appInfo.appName, dataBean.appInfo.version, dataBean.appInfo.developer,
                    dataBean.appInfo.privacyUrl,
                    dataBean.appInfo.size, dataBean.appInfo.appId, null);
        }
        return null;
    }

    // Fills the tracking macros of a report url with click, time, play and price values
    @Override
    public String decodeParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String sourceType = "0";
        // interactionListener is dereferenced without a null check, so it must be set before any
        // report is sent. Interaction type 2 maps to "2". Every other type maps to "0".
        if (interactionListener.getClickType() == 2) {
            sourceType = "2";
        }
        // Each macro is replaced with a literal String.replace in this order, and none of the
        // placeholders contains another, so the order does not change the result. Millisecond
        // macros get the raw times, and the second macros use integer division, so a down time of
        // 12345 gives 12. The __re_ coordinates are always sent as -999.
        return url.replace("__down_x__", interactionListener.getDownX() + "")
                .replace("__down_y__", interactionListener.getDownY() + "")
                .replace("__up_x__", interactionListener.getUpX() + "")
                .replace("__up_y__", interactionListener.getUpY() + "")
                .replace("__width__", String.valueOf(interactionListener.getWidth()))
                .replace("__height__", String.valueOf(interactionListener.getHeight()))
                .replace("__sld__", sourceType)
                .replace("__re_down_x__", "-999")
                .replace("__re_down_y__", "-999")
                .replace("__re_up_x__", "-999")
                .replace("__re_up_y__", "-999")
                .replace("__utc_tms__", interactionListener.getDownTime() + "")
                .replace("__utc_end_tms__", interactionListener.getUpTime() + "")
                .replace("__utc_ts__", interactionListener.getDownTime() / 1000 + "")
                .replace("__utc_end_ts__", interactionListener.getUpTime() / 1000 + "")
                .replace("__video_duration__", getDuration() + "")
                .replace("__play_sec__", playSecond + "")
                .replace("__play_msec__", playSecond * 1000 + "")
                .replace("__win_price__", getEncryptedEcpm());
    }

    /**
     * Despite its name, this returns the install callbacks: install start and end send the appInfo
     * install url lists, while onInstalling and onInstallFailed send nothing.
     */
    @Override
    public BehaviorReporter getExposureReporter() {
        return new BehaviorReporter() {
            @Override
            public void onInstallStart() {
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.installStartUrls != null) {
                    reportUrls(dataBean.appInfo.installStartUrls, "install start");
                }
            }

            @Override
            public void onInstalling() {

            }

            @Override
            public void onInstallEnd() {
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.installEndUrls != null) {
                    reportUrls(dataBean.appInfo.installEndUrls, "install end");
                }
            }

            @Override
            public void onInstallFailed() {

            }
        };
    }

    /**
     * Returns the download callbacks. Only download start and completion send the appInfo url
     * lists; pause, resume, progress and error are ignored.
     */
    @Override
    public DownloadEventListener getBehaviorReporter() {
        return new DownloadEventListener() {
            @Override
            public void onDownloadPaused() {

            }

            @Override
            public void onDownloadResumed() {

            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onCompleted() {
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.downloadFinishUrls != null) {
                    reportUrls(dataBean.appInfo.downloadFinishUrls, "finish download");
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onStartDownload() {
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.downloadStartUrls != null) {
                    reportUrls(dataBean.appInfo.downloadStartUrls, "start download");
                }
            }
        };
    }

    @Override
    public String getOpenUrl() {
        return null;
    }

    /**
     * Comes from appInfo rather than from the ad item itself, so it is null for ads without app
     * info.
     */
    @Override
    public String getWebUrl() {
        if (dataBean != null && dataBean.appInfo != null) {
            return dataBean.appInfo.webUrl;
        }
        return null;
    }
    
    /**
     * Empty, so win or loss notices passed here send no request for this ad.
     */
    @Override
    public void reportEvent(int price, int reason, String winAd) {}
}
