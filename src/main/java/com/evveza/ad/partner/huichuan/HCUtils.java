package com.evveza.ad.partner.huichuan;

import com.noah.api.AdAssets;
import com.noah.api.NativeAd;
import com.noah.api.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

import app.core.ad.base.slot.AdSlot2;

/**
 * Reads a Huichuan (UC) native ad's facts in the app's terms and works out its second-price
 * settlement.
 */
public final class HCUtils {

    private HCUtils() {
    }

    /**
     * 2 for a video ad, 1 for any other.
     */
    public static int getMaterialType(NativeAd nativeAd) {
        AdAssets assets = nativeAd.getAdAssets();
        return assets != null && assets.isVideo() ? 2 : 1;
    }

    /**
     * 12 for an app download, 10 for any other action.
     */
    public static int getInteractionType(NativeAd nativeAd) {
        return nativeAd.isAppDownload() ? 12 : 10;
    }

    public static String getAdId(NativeAd nativeAd) {
        return nativeAd.getAdId();
    }

    /**
     * The SDK's own price, before the app scales it for bidding.
     */
    public static int getPrice(NativeAd nativeAd) {
        return nativeAd.getPrice();
    }

    public static List<String> getImageUrls(NativeAd nativeAd) {
        List<String> urls = new ArrayList<>();
        if (nativeAd == null || nativeAd.getAdAssets() == null || nativeAd.getAdAssets().getCovers() == null) {
            return urls;
        }
        urls.addAll(nativeAd.getAdAssets().getCovers());
        return urls;
    }

    public static String getIconUrl(NativeAd nativeAd) {
        if (nativeAd == null || nativeAd.getAdAssets() == null) {
            return "";
        }
        return nativeAd.getAdAssets().getIconUrl();
    }

    public static boolean isValid(NativeAd nativeAd) {
        return nativeAd != null && nativeAd.isValid();
    }

    /**
     * True when the material is taller than wide.
     */
    public static boolean isVertical(NativeAd nativeAd) {
        AdAssets assets = nativeAd.getAdAssets();
        return assets != null && assets.getHeight() > assets.getWidth();
    }

    /**
     * The price the winning ad settles at, in the SDK's own units: the runner-up's price scaled by
     * the same ratio that turned the SDK price into the bid, never above the SDK price. Without a
     * runner-up below the bid, the ad settles at its own SDK price.
     */
    public static int calcSettlePrice(int bidPrice, int sdkPrice, int secondPrice, AdSlot2 slot) {
        if (bidPrice <= 0 || secondPrice <= 0 || secondPrice >= bidPrice) {
            return sdkPrice;
        }
        return (int) ((long) secondPrice * sdkPrice / bidPrice);
    }

    /**
     * The app's loss reason in the SDK's terms: 0 (a higher bid won) gives 1, 2 (time-out) gives 2,
     * any other 0.
     */
    public static int toLossReason(int lossReason) {
        if (lossReason == 0) {
            return 1;
        }
        if (lossReason == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * A reward video's own price, before the app scales it for bidding.
     */
    public static int getRewardPrice(RewardedVideoAd ad) {
        return ad == null ? 0 : ad.getPrice();
    }
}
