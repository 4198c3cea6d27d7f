/*
 * Contract between the host and one native ad: content getters such as title, images, video and
 * icon; pricing and ranking values; reporters for exposure, behavior and video events; and
 * lifecycle hooks. The host binds the ad's view, gives it an action handler and a touch source,
 * then passes clicks to handleBehavior and asks for a media view when the material is video.
 */
package ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import app.main.sdk.ad.bridge.AdExtraInfo;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import ad.player.config.VideoConfig;
import app.ad.request.AdRequestParams;

import java.util.List;

public interface NativeAd2 {
    int getCategory();

    int getLayoutType();

    /**
     * The behavior code selects the click path; AbstractNativeAd handles codes 13, 14 and 15
     * specially and sends any other code down the web or app-URL path.
     */
    void handleBehavior(Activity activity, int behavior);

    /**
     * When true, the landing text is fetched as a URL, and the link in the answer is opened
     * instead of the text itself.
     */
    boolean needsRemoteFetch();

    int getVideoDuration();

    int getSortOrder();

    BridgeSlot getBridgeSlot();

    boolean isValid();

    String getTag();

    long getDuration();


    int getPriority();

    int getSourceType();

    int getTemplateId();

    int getVideoWidth();

    String getChannel();


    int getCreativeType();


    int getBehavior();

    String getVideoUrl();

    String getDesc();

    String getLogoUrl();

    AdRequestParams getAdSlot();

    void setPrice(int price);

    AppEventListener getVideoStats();

    int getEcpm();

    DownloadEventListener getBehaviorReporter();

    void setBehaviorListener(AdActionHandler downloadInfo);

    void bindView(View view);

    String getId();

    String getScore();

    boolean isClickable();

    void onDestroy();

    String getTitle();

    int getAdType();


    int getBookId();

    String getSummary();

    String getRequestId();

    void setInteractionListener(TouchInfo interactionListener);

    int getImageStyle();

    String getBeforeUrl();

    int getPrice();


    String getIconUrl();

    /**
     * AbstractNativeAd builds a media view only when this returns 2.
     */
    int getMaterialType();

    VideoEventListener getVideoEventSink();

    BehaviorReporter getExposureReporter();


    ApiAppInfo getAppInfo();

    int getVideoHeight();

    String getExtra();

    AdExtraInfo getAdExtra();

    void onPause();

    void onResume();

    List<String> getImageUrls();


    String getAfterUrl();

    String getTagline();

    /**
     * May return null when the ad has no video material.
     */
    ApiMediaView createMediaView(Context context, VideoConfig videoConfig);

    int getCoverHeight();

    void reportEvent(int b, int dstLinkType, String extra);


    void onAdClose();
}
