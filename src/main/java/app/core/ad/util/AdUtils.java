package app.core.ad.util;

import android.os.Looper;

import app.core.ad.base.response.nativead.feed.NativeAdResponse;

public class AdUtils {
    /**
     * A load started on the main thread dispatches its slots in the background.
     */
    public static boolean isAsyncLoad() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getAdnName(NativeAdResponse response) {
        return response.getAdInfo().getCp();
    }

    /**
     * The ad's network code id (the placement actually requested).
     */
    public static String getAdnId(NativeAdResponse response) {
        return response.getAdInfo().getRealCodeSlot();
    }

    /**
     * The request id the network's request carried.
     */
    public static String getBidExtra(NativeAdResponse response) {
        return response.getAdInfo().getRealRequestId();
    }
}
