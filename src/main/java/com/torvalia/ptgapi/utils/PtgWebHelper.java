/*
 * Per-instance link from a web activity to a WebInterface that drives the title bar, web view and
 * progress bar. loadUrl looks up a plugin WebManager class through PluginHelper. Once the lookup
 * calls back, it builds the instance reflectively or falls back to the built-in WebManager, then
 * hands it the views and the URL. Activity results, pause, resume and destroy are forwarded only
 * while an instance exists.
 */
package com.torvalia.ptgapi.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.torvalia.adsdk.lib.constants.Constant;
import com.torvalia.adsdk.lib.helper.core.WebManager;
import com.torvalia.adsdk.lib.helper.interfaces.WebInterface;
import com.torvalia.adsdk.lib.utils.pl.PluginHelper;
import com.torvalia.adsdk.lib.utils.pl.interfaces.PlLoadCallback;
import com.torvalia.ptgapi.widget.titlebar.PtgTitleBarWeb;
import com.torvalia.ptgapi.widget.web.AdvancedWebView;

import java.lang.reflect.Constructor;

public class PtgWebHelper {

    private WebInterface webInterface;

    // Incremented by destroy so that a lookup started before it does not set webInterface.
    private int destroyCount;

    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (webInterface == null) {
            return;
        }

        webInterface.onActivityResult(requestCode, resultCode, data);
    }

    public void destroy() {
        destroyCount++;
        if (webInterface == null) {
            return;
        }

        webInterface.destroy();
        webInterface = null;
    }

    /**
     * Reads the landing URL extra stored under LAND_URL. It returns null when the extra is absent
     * and the empty string when reading throws, such as for a null intent.
     */
    public String getLandUrl(Intent intent) {
        String url = "";
        try {
            url = intent.getStringExtra(LAND_URL);
        } catch (Exception e) {
            //ignore
        }

        return url;
    }

    public void loadUrl(final Activity activity, final PtgTitleBarWeb titleBar, final AdvancedWebView webView, final ProgressBar progressBar, final String url) {
        // Without a web view, nothing is looked up or created.
        if (webView == null) {
            return;
        }

        // Example: if destroy runs while the lookup is pending, destroyCount goes from 0 to 1, the
        // callback sees 0 != 1, and webInterface stays null.
        final int loadDestroyCount = destroyCount;
        PluginHelper.findClass(Constant.PKG_PREFIX + "WebManager", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> clazz) {
                if (loadDestroyCount != destroyCount) {
                    return;
                }
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        webInterface = (WebInterface) constructor.newInstance();
                    } else {
                        webInterface = new WebManager();
                    }
                } catch (Exception e) {
                    webInterface = new WebManager();
                }

                webInterface.init(activity, titleBar, webView, progressBar, url);
            }
        });
    }

    public void pause() {
        if (webInterface == null) {
            return;
        }

        webInterface.pause();
    }

    public void resume() {
        if (webInterface == null) {
            return;
        }

        webInterface.resume();
    }

    public static final String LAND_URL = "url";
}
