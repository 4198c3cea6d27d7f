/*
 * Static helpers that turn SDK responses and channel names into the integer and string codes used
 * for reporting, and that attach bidding data to an SDK request. Channel names are matched against
 * AdChannels constants with exact, case-sensitive equals. Two separate numberings exist: a public
 * one for general reporting and a private one for the ecpm extension. buildRequestParameters reads
 * the bidding record for a site and, when allowed, writes it into the request before building it.
 */
package ad.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import ad.channel.AdChannels;
import app.core.bidding.report.store.BiddingManager;
import app.ads.report.bidding.bean.BiddingReportBean;

public class BaiduAdUtils {


    /**
     * Returns 0 for a null response and for any material type other than NORMAL (1) and VIDEO (2),
     * so callers may pass a missing response.
     */
    public static int getMaterialType(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return 0;
        }
        if (NativeResponse.MaterialType.NORMAL.equals(nativeResponse.getMaterialType())) {
            return 1;
        } else if (NativeResponse.MaterialType.VIDEO.equals(nativeResponse.getMaterialType())) {
            return 2;
        }
        return 0;
    }

    /**
     * 获取渠道code
     */
    public static int toChannelCode(String cp) {
        // Because the constant is the receiver of equals, a null cp makes every test false and
        // yields 10, as does any unlisted channel such as xiaomi.
        if (AdChannels.TOUTIAO.equals(cp)) {
            return 1;
        } else if (AdChannels.GUANGDIANTONG.equals(cp)) {
            return 2;
        } else if (AdChannels.KUAISHOU.equals(cp)) {
            return 3;
        } else if (AdChannels.JDSDK.equals(cp)) {
            return 8;
        } else if (AdChannels.BAIDU.equals(cp)) {
            return 9;
        }
        return 10;
    }

    /**
     * 获取交互类型
     */
    public static int getActionType(NativeResponse nativeResponse) {
        // Unlike getMaterialType, the response must not be null; action type 2 maps to 12, 3 to
        // 11, and every other value to 10.
        if (nativeResponse.getAdActionType() == 2) {
            return 12;
        }
        if (nativeResponse.getAdActionType() == 3) {
            return 11;
        }
        return 10;
    }

    /**
     * The numbering differs from toChannelCode: baidu is 2 here but 9 there, and guangdiantong is
     * 3 here but 2 there, so results from the two must not be mixed.
     */
    private static int toEcpmChannelCode(String cp) {
        if (AdChannels.TOUTIAO.equals(cp)) {
            return 1;
        } else if (AdChannels.BAIDU.equals(cp)) {
            return 2;
        } else if (AdChannels.GUANGDIANTONG.equals(cp)) {
            return 3;
        } else if (AdChannels.KUAISHOU.equals(cp)) {
            return 4;
        }
        return 5;
    }

    public static int parseEcpm(String ecpm) {
        // Accepts only non-empty strings made entirely of digits: "150" gives 150, while null, "",
        // "-5" and "12.5" give 0. A digit string above Integer.MAX_VALUE still reaches parseInt
        // and throws NumberFormatException.
        if (!TextUtils.isEmpty(ecpm) && TextUtils.isDigitsOnly(ecpm)) {
            return Integer.parseInt(ecpm);
        }
        return 0;
    }

    public static RequestParameters buildRequestParameters(RequestParameters.Builder builder, int siteId, boolean updateEcpm) {
        // The record may be null; in that case, or when updateEcpm is false or bidding is disabled
        // for this channel, the builder is built without any extension added.
        BiddingReportBean reportBean = BiddingManager.getBiddingBean(siteId);
        if (reportBean != null) {
            String biddingLog = "获取某一场景使用广告，当前场景广告位: " + siteId + " 广告价格: " + reportBean.price + " 广告商: " + reportBean.advertiser;
        } else {
            String biddingLog = "获取某一场景使用广告为空，当前场景广告位: " + siteId;
        }
        if (updateEcpm && reportBean != null && BiddingManager.isBiddingEnabled(AdChannels.BAIDU)) {
            String advertiser = BiddingManager.getAdvertiser(AdChannels.BAIDU, reportBean.advertiser);
            int price = BiddingManager.getPrice(AdChannels.BAIDU, reportBean.price);
            String biddingLog = "获取某一场景使用广告，当前场景广告位: " + siteId + " 最终上报，广告价格: " + price + " 广告商: " + advertiser;
            // Extension A is added only when getAdvertiser returns a non-empty name, but its value
            // is coded from reportBean.advertiser; a record whose advertiser is "toutiao" gives A
            // = "1".
            if (!TextUtils.isEmpty(advertiser)) {
                builder.addCustExt("A", String.valueOf(BaiduAdUtils.toEcpmChannelCode(reportBean.advertiser)));
            }
            // On this path B is always added, carrying the price from BiddingManager.getPrice
            // rather than the raw reportBean.price.
            builder.addCustExt("B", String.valueOf(price));

        }
        return builder.build();
    }

    public static String toFailCodeString(int failCode) {
        // "203" is the default: 0 maps to "202", 2 to "900", and every other code, including 1 and
        // negatives, to "203".
        String failCodeStr = "203";
        if (failCode == 0) {
            failCodeStr = "202";
        } else if (failCode == 2) {
            failCodeStr = "900";
        }
        return failCodeStr;
    }

    public static long getCacheExpireTime() {
        // 20 × 60 × 1000 = 1,200,000 milliseconds, the same value as AdConstants.TIMEOUT_20M; the
        // L suffix makes the product a long.
        return 20 * 60 * 1000L;
    }
}
