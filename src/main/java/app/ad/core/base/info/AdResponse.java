package app.ad.core.base.info;

/**
 * A loaded ad as the pools and managers see it. The ad object usually serves as its own AdInfo2.
 */
public interface AdResponse {

    AdInfo2 getAdInfo();

    /**
     * False once the ad has expired or was destroyed; pools drop invalid ads.
     */
    boolean isValid();

    void onAdDismissed();

    /**
     * Releases the SDK ad; the response must not be shown afterwards.
     */
    void destroy();
}
