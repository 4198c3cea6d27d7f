/*
 * Static helpers that turn ad SDK data into the numbers and text the app's ad objects use: a
 * validity window, bid and material codes, source type, template size and pendant text. Most
 * helpers return 0 or an empty string on missing or unparseable input instead of throwing;
 * getSourceType has no null check.
 */
package ad.partner.tanx;

import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.evveza.ad.bean.pendant.PendantBean;
import com.evveza.common.util.Util;

import java.util.Map;

public class TanxAdUtil {

    // ads stay valid for 20 hours after loading
    public static long getValidDuration() {
        // 20 × 60 × 60 × 1000 = 72,000,000 ms; the L suffix makes the product a long.
        return 20 * 60 * 60 * 1000L;
    }

    /**
     * Returns 4 for "guangdiantong" with abv true and 1 with abv false; any other cp, including
     * null, gives 2.
     */
    public static int getBidType(String cp, boolean abv) {
        if ("guangdiantong".equals(cp)) {
            if (abv) {
                return 4;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    /**
     * A null ad gives 0 before any type check.
     */
    public static int getMaterialType(ITanxFeedAd nativeADData) {
        if (nativeADData == null) {
            return 0;
        }
        String msg = "getAdMaterial: " + nativeADData.getAdType();
        // ad types 11 and 13 give material type 2, types 10 and 12 give 1, others 0
        if (nativeADData.getAdType() == 11
                || nativeADData.getAdType() == 13) {
            return 2;
        } else if (nativeADData.getAdType() == 10
                || nativeADData.getAdType() == 12) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * App ads map to 12 and all others to 10; a null argument throws.
     */
    public static int getSourceType(NativeUnifiedADData nativeUnifiedADData) {
        return nativeUnifiedADData.isAppAd() ? 12 : 10;
    }

    public static int getTemplateWidth(ITanxFeedAd nativeAD) {
        if (nativeAD == null) {
            return 0;
        }
        BidInfo bidInfo = nativeAD.getBidInfo();
        if (bidInfo == null) {
            return 0;
        }
        int w = 0;
        // The template width arrives as a string. A non-numeric or null value makes parseInt
        // throw, and the catch leaves 0, so "640" gives 640 and "auto" gives 0.
        try {
            w = Integer.parseInt(bidInfo.getTemplateWidth());
        } catch (Exception e) {
        }
        return w;
    }

    public static int getTemplateHeight(ITanxFeedAd nativeAD) {
        if (nativeAD == null) {
            return 0;
        }
        BidInfo bidInfo = nativeAD.getBidInfo();
        if (bidInfo == null) {
            return 0;
        }
        int h = 0;
        // Parsed the same way as the width: unparseable or null text yields 0.
        try {
            h = Integer.parseInt(bidInfo.getTemplateHeight());
        } catch (Exception e) {
        }
        return h;
    }

    public static String getPendantText(Map<String, Object> mediaExt) {
        // A null map throws inside the try and ends as "". A non-empty map is converted to a
        // PendantBean, and only a non-empty widget text is returned.
        try {
            if (!mediaExt.isEmpty()) {
                PendantBean pendant = Util.Gson.jsonToObjectByMapStr(mediaExt, PendantBean.class);
                if (pendant != null) {
                    PendantBean.WidgetInfo widget_info = pendant.widget_info;
                    if (widget_info != null && !TextUtils.isEmpty(widget_info.text)) {
                        return pendant.widget_info.text;
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }
}
