package app.utils;

import com.evveza.common.YYUtils;

/**
 * Signs a request address for the app's ad-info server: adds the time of the request ("ts", in
 * milliseconds) and a signature ("sign", the MD5 of the address with that time) that the server
 * checks.
 */
public class UrlSigner {

    private UrlSigner() {
    }

    public static String getParams(String url) {
        String signed = url + (url.contains("?") ? "&" : "?") + "ts=" + System.currentTimeMillis();
        return signed + "&sign=" + YYUtils.md5(signed);
    }
}
