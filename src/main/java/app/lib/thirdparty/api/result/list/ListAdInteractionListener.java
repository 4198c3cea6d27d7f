package app.lib.thirdparty.api.result.list;

/**
 * Events of a shown API list ad (ListNativeAd.registerViews).
 */
public interface ListAdInteractionListener {

    void onAdExposed();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdError(int code, String message);

    void onDownloadTipsShown();

    void onDownloadTipsDismissed();

    void onStartDownload();

    void onDownloadProgress(int progress);
}
