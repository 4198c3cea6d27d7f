/*
 * Static helpers that turn SDK NativeAdData fields into the app's codes: cache lifetimes in
 * milliseconds, a material type, an interaction type and a call-to-action label.
 */
package app.ad.maplehaze;

import android.text.TextUtils;

import com.maplehaze.adsdk.nativ.NativeAdData;

public class MaplehazeAdUtils {
    public static long getShortExpireMillis() {
        // 20 × 60 × 1000 = 1,200,000 ms, which is 20 minutes; the long value below is 1,800,000
        // ms, which is 30 minutes.
        return 20 * 60 * 1000;
    }

    public static long getLongExpireMillis() {
        return 30 * 60 * 1000;
    }

    public static int getAdType(NativeAdData nativeAdData) {
        // Native type 0 gives 1 and native type 1 gives 2. Null data or any other type gives 0.
        if (nativeAdData == null) {
            return 0;
        }
        if (nativeAdData.getNativeType() == 0) {
            return 1;
        } else if (nativeAdData.getNativeType() == 1) {
            return 2;
        }
        return 0;
    }

    public static int getInteractionType(NativeAdData response) {
        // Interact type 1 yields 12, and every other value yields 10.
        if (response.getInteractType() == 1) {
            return 12;
        }
        return 10;
    }

    public static String getActionText( NativeAdData nativeAd) {
        // The SDK's own action description is used when it is non-empty. Otherwise the label is
        // chosen by interact type, and an unknown type gives null.
        if (!TextUtils.isEmpty(nativeAd.getActionDescription())) {
            return nativeAd.getActionDescription();
        }
        int interactType = nativeAd.getInteractType();
        switch (interactType) {
            case 0:
                return "查看详情";
            case 1:
                return "点击下载";
            default:
                return null;
        }
    }
}
