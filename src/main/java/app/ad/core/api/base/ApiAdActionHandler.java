package app.ad.core.api.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.evveza.thirdparty.api.model.ApiAppInfo;
import com.evveza.thirdparty.api.ui.activity.ApiSpecialWebActivity;
import com.evveza.thirdparty.api.ui.activity.ApiWebActivity;

import ad.nativead.AdActionHandler;
import app.ad.core.AppContext;

/**
 * Carries out what a tap on an API ad asks for: web links open in the app's web page for API ads
 * (ApiWebActivity, or ApiSpecialWebActivity), other links (deep links, app URLs) go to the app that
 * handles them when one is installed.
 */
public class ApiAdActionHandler implements AdActionHandler {
    private final String channel;

    public ApiAdActionHandler(String channel) {
        this.channel = channel;
    }

    /** A web link opens in the web page for API ads; any other link goes to the app that takes it. */
    @Override
    public void openLink(String url, String title, ApiAppInfo appInfo) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = AppContext.getApp().getContext();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            start(context, webIntent(context, "shidaiapi".equals(channel) ? ApiSpecialWebActivity.class : ApiWebActivity.class,
                    url, title));
        } else {
            canOpenApp(context, url);
        }
    }

    @Override
    public void openDetail(Activity context, String appUrl, String title) {
        openWeb(context, appUrl, title);
    }

    @Override
    public boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the link in the app that handles it; false when no installed app does. */
    @Override
    public boolean canOpenApp(Context context, String webUrl) {
        if (TextUtils.isEmpty(webUrl) || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        start(context, intent);
        return true;
    }

    /** Opens the page in the phone's browser. */
    @Override
    public void openWebPage(Activity context, String webUrl) {
        start(context != null ? context : AppContext.getApp().getContext(),
                new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }

    @Override
    public void openSpecialWeb(Activity context, String appUrl, String title) {
        Context from = context != null ? context : AppContext.getApp().getContext();
        start(from, webIntent(from, ApiSpecialWebActivity.class, appUrl, title));
    }

    @Override
    public void openWeb(Activity context, String url, String title) {
        Context from = context != null ? context : AppContext.getApp().getContext();
        start(from, webIntent(from, "shidaiapi".equals(channel) ? ApiSpecialWebActivity.class : ApiWebActivity.class,
                url, title));
    }

    /** The app of packageName opens the deep link when it is installed; else the link opens as a page. */
    @Override
    public void startDownload(Context context, String packageName, String deepLink) {
        if (isInstalled(context, packageName) && canOpenApp(context, deepLink)) {
            return;
        }
        openLink(deepLink, "", null);
    }

    private static Intent webIntent(Context context, Class<?> page, String url, String title) {
        Intent intent = new Intent(context, page);
        intent.putExtra("url", url);
        intent.putExtra("title", title == null ? "" : title);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
