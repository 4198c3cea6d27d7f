package app.reader.net;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.service.api.action.ActionUrl;

import java.util.Map;

import app.settings.AppSettings;

/**
 * Builds the address of a request the code names in full. The app server's host ({@link #APP_HOST}) stands for the
 * API base address setting ({@link ActionUrl#getBaseUrl}), so those requests go where the API classes' go.
 */
public class UrlBuilder {
    public static final String APP_HOST = "https://api.reader.example/";

    private UrlBuilder() {
    }

    /**
     * Returns url with the app server's host replaced by the API base address, and adds the common request
     * parameters to params as {@link ActionUrl#getUrl} does: the package name ("pkg") and, once the user is known,
     * the user id ("userId").
     */
    public static String build(Context context, String url, Map<String, String> params) {
        params.put("pkg", context.getPackageName());
        String userId = AppSettings.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (url.startsWith(APP_HOST)) {
            return ActionUrl.getBaseUrl(context) + url.substring(APP_HOST.length());
        }
        return url;
    }
}
