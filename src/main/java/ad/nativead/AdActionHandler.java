/*
 * Host-side actions that a native ad calls when it is clicked: opening links, web pages or an app
 * detail view, starting a download, and checking whether an app is installed or a URL can open
 * one.
 */
package ad.nativead;

import android.app.Activity;
import android.content.Context;

import com.evveza.thirdparty.api.model.ApiAppInfo;

public interface AdActionHandler {

    void openLink(String url, String s, ApiAppInfo appInfo);
    void openDetail(Activity context, String appUrl, String title);

    boolean isInstalled(Context context, String packageName);

    /**
     * handleBehavior treats a true result as "an app took the click" and skips the web fallbacks.
     */
    boolean canOpenApp(Context context, String webUrl);

    void openWebPage(Activity context, String webUrl);

    void openSpecialWeb(Activity context, String appUrl, String s);

    void openWeb(Activity context, String url, String s);

    void startDownload(Context context, String packageName, String deepLink);
}
