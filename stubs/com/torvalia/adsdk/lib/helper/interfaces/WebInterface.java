package com.torvalia.adsdk.lib.helper.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.torvalia.ptgapi.widget.titlebar.PtgTitleBarWeb;
import com.torvalia.ptgapi.widget.web.AdvancedWebView;

/**
 * Stand-in for the ptg ad SDK's WebInterface: drives an ad landing page.
 */
public interface WebInterface {
    void init(Activity activity, PtgTitleBarWeb titleBar, AdvancedWebView webView, ProgressBar progressBar, String url);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pause();

    void resume();

    void destroy();
}
