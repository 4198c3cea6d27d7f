/*
 * Maps the SDK's material and action type codes onto the app's own kind numbers. Both methods call
 * getNativeResponse without a null check, so the ad must already hold a response.
 */
package app.ad.partner.domob;

import androidx.annotation.NonNull;

import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

public class DomobNativeUtils {

    public static int getMaterialKind(@NonNull DMNativeAd domobNativeAd) {
        // Material type 4 maps to 2, and every other value maps to 1.
        return domobNativeAd.getNativeResponse().getMaterialType() == 4 ? 2 : 1;
    }

    public static int getActionKind(@NonNull DMNativeAd domobNativeAd) {
        DMFeedMaterial adItemData = domobNativeAd.getNativeResponse();
        // Action type 3 maps to 11, type 2 maps to 12 and type 4 maps to 13. Any other value, such
        // as 1, falls through to 10.
        if (adItemData.getAdActionType() == 3) {
            return 11;
        } else if (adItemData.getAdActionType() == 2) {
            return 12;
        } else if (adItemData.getAdActionType() == 4) {
            return 13;
        }
        return 10;
    }

}
