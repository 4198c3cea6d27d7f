package app.lib.ad.channel.api.item;

import android.view.View;

import app.main.sdk.ad.bridge.AdExtraInfo;

/**
 * What an API ad shown in the app's native views tells beyond the native ad base: its source,
 * price facts, media and how it may be dismissed.
 */
public interface AdItemContract {

    /** True for an ad of the "yytsapi" source. */
    boolean isTsApi();

    boolean isAdSourceValid();

    boolean isSdkAvailable();

    int getCacheLevel();

    int getPriceLevel();

    int getRealEcpm();

    /** True when the ad's price is not above its cache level. */
    boolean isLowPrice();

    int getAdType3();

    int getAdPlatform();

    int getSourceType();

    String getBrandName();

    AdExtraInfo getMediaInfo();

    View getCloseView();

    boolean isClosable();

    boolean isAutoDownload();

    boolean needsDownloadConfirm();

    void dismiss();

    void unbind();

    void unregister();
}
