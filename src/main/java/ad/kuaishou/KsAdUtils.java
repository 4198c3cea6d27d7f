/*
 * Static helpers that turn KsNativeAd fields into the app's integer codes and URL lists, plus the
 * fixed validity window that loaded wrappers check in isValid.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsAdUtils {

    /**
     * Material types 2 and 3 map to 1, and types 1 and 8 map to 2. Null or any other type gives 0,
     * so a type-8 ad yields 2.
     */
    public static int mapMaterialType(KsNativeAd nativeResponse) {
        if (nativeResponse == null) {
            return 0;
        }
        if (nativeResponse.getMaterialType() == 2
                || nativeResponse.getMaterialType() == 3) {
            return 1;
        }
        if (nativeResponse.getMaterialType() == 1  ||
                nativeResponse.getMaterialType() == 8) {
            return 2;
        }
        return 0;
    }

    public static int mapInteractionType(KsNativeAd response) {
        // Interaction type 1 maps to 12 and every other value to 10. The response must be
        // non-null.
        return response.getInteractionType() == 1 ? 12 : 10;
    }

    /**
     * Matching is exact and case-sensitive on three known strings. Null or any other input gives
     * "other".
     */
    public static String mapAdnName(String source) {
        if ("toutiao".equals(source)) {
            return "chuanshanjia";
        } else if ("guangdiantong".equals(source)) {
            return "guangdiantong";
        } else if ("baidu".equals(source)) {
            return "baidu";
        }
        return "other";
    }

    public static List<String> getImageUrls(KsNativeAd nativeAd) {
        List<KsImage> imageList = nativeAd.getImageList();

        // Returns null rather than an empty list when the ad has no images.
        if (imageList == null || imageList.isEmpty()) {
            return null;
        }

        List<String> urls = new ArrayList<>();
        for (KsImage image : imageList) {
            urls.add(image.getImageUrl());
        }
        return urls;
    }

    public static long getExpireMillis() {
        // 20 × 60 × 1000 = 1,200,000 ms, which is twenty minutes and fits in an int before
        // widening to long.
        return 20 * 60 * 1000; //广告有效时间
    }

}
