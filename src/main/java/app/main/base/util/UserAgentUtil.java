package app.main.base.util;

import android.text.TextUtils;
import android.webkit.WebSettings;

import app.ad.core.AppContext;

/**
 * The user agents the ad requests send: the system's HTTP agent, and the web view's default one
 * that ad servers expect in their request bodies.
 */
public class UserAgentUtil {

    /** The system's HTTP user agent ("http.agent"), "" when the system has none. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** The web view's default user agent; the HTTP agent when the web view cannot tell. */
    public static String getDefaultUserAgent() {
        try {
            String agent = WebSettings.getDefaultUserAgent(AppContext.getApp().getContext());
            if (!TextUtils.isEmpty(agent)) {
                return agent;
            }
        } catch (RuntimeException e) {
            // No web view available in this process.
        }
        return getUserAgent();
    }
}
