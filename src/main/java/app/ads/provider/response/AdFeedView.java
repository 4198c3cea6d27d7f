/*
 * Adapts one parsed AdInfoItem, held in the inherited nativeAd field, to the AbstractNativeAd
 * getters callers read for images, video, text, links and behaviour. Most content getters read
 * nativeAd.data directly; the rest return fixed constants, resource ids or null. Reporting goes
 * through sendGetTrack with getHeaders(). bindView drives the exposure reporter, and
 * handleBehavior sends the click track after the base handling. All six AdInfoProvider loads pass
 * this class as the view type.
 */
package app.ads.provider.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import ad.nativead.AbstractNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Native-ad view over a single AdInfoItem. Getters fall back to null, "" or 0 when the response or
 * its data is absent. Exposure and click send the answer's showReport and clickReport URLs; the
 * other event hooks do nothing.
 */
public class AdFeedView extends AbstractNativeAd<AdInfoResponse, AdInfoResponse.AdInfoItem> {

    /**
     * With no data the result is an empty list. Otherwise it is a one-element list holding
     * imageUrl, even when that URL is null. For example, image "a.png" gives ["a.png"].
     */
    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null || nativeAd.data == null) {
            return new ArrayList<>();
        }
        List<String> urls = new ArrayList<>();
        urls.add(nativeAd.data.imageUrl);
        return urls;
    }

    /**
     * Before and after images are both the single imageUrl, the same value getImageUrls returns.
     */
    @Override
    public String getBeforeUrl() {
        return nativeAd == null || nativeAd.data == null ? null :
                nativeAd.data.imageUrl;
    }

    @Override
    public String getAfterUrl() {
        return nativeAd == null || nativeAd.data == null ? null :
                nativeAd.data.imageUrl;
    }

    @Override
    public String getVideoUrl() {
        return nativeAd == null || nativeAd.data == null ? null :
                nativeAd.data.videoUrl;
    }

    /**
     * The result is 2 only when data is present, isEmptyAd() is false and videoUrl is non-empty;
     * every other case gives 1. For example, videoUrl "" gives 1 and "v.mp4" gives 2.
     */
    @Override
    public int getMaterialType() {
        if (nativeAd == null || nativeAd.data == null || isEmptyAd()) {
            return 1;
        } else if (!TextUtils.isEmpty(nativeAd.data.videoUrl)) {
            return 2;
        }
        return 1;
    }

    @Override
    public String getMaterialText(String url) {
        return null;
    }

    /**
     * The value returned is a mipmap resource id, not a computed type.
     */
    @Override
    public int getSourceType() {
        return R.mipmap.yyad_logo_splash_evveza;
    }

    /**
     * Returns true even when nativeAd or its data is null.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }


    /**
     * The channel comes from apiSlot.cp, and a null apiSlot yields "" instead of throwing.
     */
    @Override
    public String getChannel() {
        return apiSlot == null ? "" : apiSlot.cp;
    }

    @Override
    public String getId() {
        return nativeAd == null || nativeAd.data == null ? "" :
                nativeAd.data.adCode;
    }

    @Override
    public int getTemplateId() {
        return 0;
    }

    /**
     * A non-empty apkUrl gives 13 and anything else gives 0. For example, apkUrl "" gives 0. The
     * same field is returned by getLandingUrlText.
     */
    @Override
    public int getBehavior() {
        if (nativeAd != null && nativeAd.data != null && !TextUtils.isEmpty(nativeAd.data.apkUrl)) {
            return 13;
        }
        return 0;
    }

    @Override
    public String getTemplateUrl(String url, int progress) {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd == null || nativeAd.data == null ? "" :
                nativeAd.data.title;
    }

    @Override
    public String getDesc() {
        return nativeAd == null || nativeAd.data == null ? "" :
                nativeAd.data.description;
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null || nativeAd.data == null ? "" :
                nativeAd.data.iconUrl;
    }

    @Override
    public void handleBehavior(Activity activity, int behavior) {
        // The base handling runs first. The click track with clickReportUrl, tagged "ViewClick",
        // is sent after it, and only when data is present.
        super.handleBehavior(activity, behavior);
        if (nativeAd != null && nativeAd.data != null) {
            sendGetTrack(nativeAd.data.clickReportUrl, "ViewClick", getHeaders());
        }
        // 点击坐标信息
        String clickInfo = "onAdViewClick " + "downX: " + interactionListener.getDownX() + " downY: "
                + interactionListener.getDownY() + " upX: " + interactionListener.getUpX() + " upY: " + interactionListener.getUpY();
    }

    /**
     * The result is gotoUrl only when a behaviorListener is set and gotoUrl is non-empty;
     * otherwise it is null, even when data has a URL.
     */
    @Override
    public String getAppUrl() {
        if (behaviorListener != null && nativeAd != null && nativeAd.data != null && !TextUtils.isEmpty(nativeAd.data.gotoUrl)) {
             return nativeAd.data.gotoUrl;
        }
        return null;
    }

    /**
     * The response's deepLinkUrl reaches callers only through this getter, since getDeepLink
     * always returns null.
     */
    @Override
    public String getWebUrl() {
        return nativeAd == null || nativeAd.data == null ? null :
                nativeAd.data.deepLinkUrl;
    }

    /**
     * Returns apkUrl, the same field that makes getBehavior return 13.
     */
    @Override
    public String getLandingUrlText() {
        return nativeAd == null || nativeAd.data == null ? null :
                nativeAd.data.apkUrl;
    }

    @Override
    public String getDeepLink() {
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

    /**
     * Each call returns a new listener whose callbacks all do nothing, so no video progress or
     * state is reported. getBehaviorReporter and getVideoStats below work the same way.
     */
    @Override
    public VideoEventListener getVideoEventSink() {
        return new VideoEventListener() {
            @Override
            public void onProgress(long second, long progress, long duration) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onBuffering() {

            }

            @Override
            public void onAutoPlayChanged(boolean auto) {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onSeek() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }
        };
    }

    @Override
    public DownloadEventListener getBehaviorReporter() {
        return new DownloadEventListener() {
            @Override
            public void onPause() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onStartDownload() {

            }
        };
    }

    @Override
    public BehaviorReporter getExposureReporter() {
        // Each call returns a new reporter; an exposure sends the answer's showReport URL.
        return new BehaviorReporter() {
            @Override
            public void onExpose() {
                // Without data no exposure track is sent; the showReport URL is tagged
                // "ViewExposed".
                if (nativeAd != null && nativeAd.data != null) {
                    sendGetTrack(nativeAd.data.showReportUrl, "ViewExposed", getHeaders());
                }
            }

            @Override
            public void onExposeEnd() {
            }

            @Override
            public void onVisible() {
            }

            @Override
            public void onHidden() {
            }
        };
    }

    @Override
    public AppEventListener getVideoStats() {
        return new AppEventListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onOpen() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }

            @Override
            public void onRefresh() {

            }
        };
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {

    }

    @Override
    public int getVideoWidth() {
        // The width comes from the field mapped to the JSON key "with", and is 0 when no data is
        // present.
        return nativeAd == null || nativeAd.data == null ? 0 :
                nativeAd.data.width;
    }

    @Override
    public int getVideoHeight() {
        return nativeAd == null || nativeAd.data == null ? 0 :
                nativeAd.data.height;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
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
    public String getSummary() {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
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
    public int getEcpm() {
        return 0;
    }

    @Override
    public String encodeParam(String url) {
        return null;
    }

    @Override
    public String buildTimedUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public String decodeParam(String url) {
        return null;
    }

    @Override
    public String extractValue(String url) {
        return null;
    }

    /**
     * The value returned is a mipmap resource id, not a computed order; getCoverHeight below
     * likewise returns a resource id.
     */
    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getCoverHeight() {
        return R.mipmap.yyad_logo_com_evveza;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    /**
     * Returns false regardless of the ad's data.
     */
    @Override
    public boolean isClickable() {
        return false;
    }

    /**
     * Only delegates to the base price handling.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public void onAdClose() {

    }

    /** The ad shows in view: its exposure is reported. */
    @Override
    public void bindView(View view) {
        // Each call makes a fresh reporter and calls its onExpose, so every bindView with data
        // present sends the showReport track again. The view argument is not read.
        getExposureReporter().onExpose();
    }

    @Override
    public boolean needsRemoteFetch() {
        return false;
    }

    @Override
    public long getDuration() {
        return 0L;
    }
}
