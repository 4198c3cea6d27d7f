package app.ad.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ad.core.AppContext;

/**
 * Where the ad servers that the app asks over HTTP are reached. The addresses written in the sources stay as
 * they are; only their scheme and host are replaced by a setting, so no run reaches a real ad server: the
 * system property {@code evveza.adserver.base} wins, else the SharedPreferences file {@code evveza_api}, key
 * {@code ad_server_url}, else {@link #DEFAULT_BASE_URL}, a server on this machine. Path and query are kept, so
 * the server on this machine tells the ad servers apart by them.
 */
public class AdServerUrl {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080";
    public static final String BASE_URL_PROPERTY = "evveza.adserver.base";
    public static final String PREFS_NAME = "evveza_api";
    public static final String KEY_BASE_URL = "ad_server_url";

    /** The address with its scheme and host replaced by the configured base. */
    public static String resolve(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        Context context = AppContext.getApp().getContext();
        if (TextUtils.isEmpty(base) && context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            base = prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
        }
        if (TextUtils.isEmpty(base)) {
            base = DEFAULT_BASE_URL;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }
}
