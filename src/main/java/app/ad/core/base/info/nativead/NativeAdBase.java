/*
 * Contract for a native ad whose material the app lays out itself: its text (title, description,
 * action text), its images (icon, cover, image URLs, logo) and the app info of a download ad. A
 * caller loads the ad with loadAd and gets its view through getView or getMainView. It marks which
 * views count as clicks with registerClickViews, whose listener then receives the ad's interaction
 * events, and places the ad with attachToGroup. getAdConfig carries the settings for how the ad is
 * shown.
 */
package app.ad.core.base.info.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.ad.nativeview.NativeAdListener;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import app.ad.core.base.info.AdShowConfig;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.common.basic.NativeAd2;

import java.util.List;

public interface NativeAdBase extends NativeAd2 {
    String getAdType();

    String getActionText();

    String getTitle();

    String getDesc();

    View getIconView();

    String getIconUrl();

    List<String> getImageUrls();

    String getLogoUrl();

    boolean isSplash();

    boolean hasNoAppInfo();

    YYAdAppInfo getAppInfo();

    void registerClickViews(View mainView, View adArea, View adBtn, List<View> clickableViews, List<View> creativeViews, List<View> downloadButtons, AdInteractionListener listener);

    boolean isAdVisible();

    /**
     * The network's logo to draw over the ad; null when the network gives none.
     */
    default Bitmap getLogoBitmap(Context context) {
        return null;
    }

    Bitmap getCoverBitmap(Context context);

    void loadAd(Context context, NativeAdListener adListener);

    View getView(Context context);

    View getMainView();

    /**
     * How the app handles this ad's events and view (BaseAd holds it).
     */
    AdShowConfig getAdConfig();

    void attachToGroup(ViewGroup adContainer);
}
