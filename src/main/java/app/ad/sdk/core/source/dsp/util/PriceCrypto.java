package app.ad.sdk.core.source.dsp.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The price an ad server's win notice carries, encrypted with the server's key (AES/ECB/PKCS5,
 * URL-safe Base64).
 */
public final class PriceCrypto {

    private PriceCrypto() {
    }

    /** The encrypted price, or null when it cannot be encrypted with this key. */
    public static String encrypt(int price, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(String.valueOf(price).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
