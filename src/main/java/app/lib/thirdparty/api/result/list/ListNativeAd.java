package app.lib.thirdparty.api.result.list;

import android.content.Context;
import android.view.View;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.List;

import ad.nativead.TouchInfo;
import ad.splash.SplashAd2;
import ad.player.config.VideoConfig;
import app.main.sdk.ad.bridge.AdExtraInfo;

/**
 * One ad of an API ad source's list (native) answer, as ad.nativeload.NativeAdWrapper shows it in
 * the app's native views: its material, the views it takes clicks on, its exposure and its bid
 * outcome. The API sources' answers (BaseFeedAdResponse) are these ads; their material kind (1
 * image, 2 video, 0 none usable), type, layout and readiness are their SplashAd2 facts.
 */
public interface ListNativeAd extends SplashAd2 {

    /** The API source (channel) that served the ad. */
    String getCp();

    int interactionType();

    int getEcpm();

    String adId();

    String getApiExtra();

    int getBookId();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getLogoUrl();

    List<String> getImageUrls();

    ApiAppInfo getAppInfo();

    AdExtraInfo mediaInfo();

    int sourceType();

    int cacheLevel();

    int platform();

    int getAdStyle();

    int floorPrice();

    int realEcpm();

    String actionText();

    String brandName();

    String slotId();

    boolean isAutoPlayEnabled();

    boolean isValid();

    View createView(Context context, VideoConfig videoConfig);

    /**
     * The host's views show the ad: a tap on one of them is the ad's click, told to listener.
     */
    void registerViews(View rootView, View videoView, View buttonView, List<View> clickViews,
            List<View> creativeViews, List<View> directDownloadViews, ListAdInteractionListener listener);

    void unbindViews();

    /** The ad's view came on screen: the ad reports its exposure. */
    void recordImpression(View view);

    /** The touch of the ad's last click. */
    TouchInfo clickInfo();

    void startDownload();

    /** The ad bids price. */
    void updateBidPrice(int price);

    /** Tells the ad's server the bid's outcome: code 2 or 1, price and the winner. */
    void sendBidResult(int price, int code, String winAd);

    void pause();

    void resume();

    void onAdClose();

    void destroy();
}
