package app.ad.sdk.core.util;

import android.util.Base64;

/** Bytes as text for a URL: URL-safe Base64 without line breaks. */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
