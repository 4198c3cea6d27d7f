package app.lib.ad.channel.api;

import app.lib.thirdparty.api.result.list.ListNativeAd;

/**
 * The app's view facts of an API list ad, read from its answer.
 */
public final class NativeAdConverter {

    private NativeAdConverter() {
    }

    /** How the ad is laid out: the answer's layout. */
    public static int toRenderStyle(ListNativeAd ad) {
        return ad.getLayout();
    }

    /** The ad's material: 1 image, 2 video, as the answer names it. */
    public static int toMaterialStyle(ListNativeAd ad) {
        return ad.getMaterialType();
    }
}
