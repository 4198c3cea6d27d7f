package ad.bidding;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the values a bidding result URL carries (the price in cents, the winner's id), so they
 * travel in a URL unchanged: URL-safe Base64 without padding or line breaks.
 */
public class PriceEncoder {

    private PriceEncoder() {
    }

    public static String encodePrice(int price) {
        return encode(String.valueOf(price));
    }

    public static String encodeCpId(String cpId) {
        return encode(cpId);
    }

    private static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
