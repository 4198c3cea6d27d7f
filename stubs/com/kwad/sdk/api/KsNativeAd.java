package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded native ad, with only the members the app calls.
 * Material type: 1 video, 2 single image, 3 group image, 8 horizontal image; interaction type 1
 * means download.
 */
public interface KsNativeAd {

    int getMaterialType();

    int getInteractionType();

    List<KsImage> getImageList();

    KsImage getVideoCoverImage();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * The ad's video view, or null when the ad has no video.
     */
    View getVideoView(Context context, KsAdVideoPlayConfig config);

    String getAppName();

    String getAdDescription();

    String getAppIconUrl();

    String getCorporationName();

    String getAppVersion();

    String getAppPackageName();

    String getPermissionInfoUrl();

    String getAppPrivacyUrl();

    String getIntroductionInfoUrl();

    long getAppPackageSize();

    /**
     * The ad's price in cents per thousand impressions.
     */
    int getECPM();

    void setBidEcpm(int ecpm);

    /**
     * Tells the SDK the ad was not shown: 1 below the floor, 2 lost to a higher bid, 3 other.
     */
    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    /**
     * Registers the ad's container and click views: the ad reports its exposure once the container
     * is in a window and a click on any click view.
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    /**
     * Events of a registered ad.
     */
    interface AdInteractionListener {

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
