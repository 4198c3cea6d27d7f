package com.torvalia.adsdk.lib.helper.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torvalia.adsdk.lib.helper.interfaces.IViewClickCallback;
import com.torvalia.adsdk.lib.helper.interfaces.TouchInterface;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.ptgapi.download.DownloadHelper;
import com.torvalia.ptgapi.utils.PtgWebHelper;
import com.torvalia.ptgapi.widget.titlebar.PtgTitleBarWeb;
import com.torvalia.ptgapi.widget.web.AdvancedWebView;

/**
 * Stand-in for the ptg ad SDK's built-in TouchManager, the click action of an ad. A download ad
 * (action 0) whose url is not known to be a landing page goes to DownloadHelper; any other ad opens
 * its url in the SDK's landing page over the activity (a full-screen dialog whose web view
 * PtgWebHelper drives), or with ACTION_VIEW from a context that is no activity.
 */
public class TouchManager implements TouchInterface {

    @Override
    public void callViewClick(Context context, Ad ad, AdSlot adSlot) {
        callViewClick(context, ad, adSlot, null);
    }

    @Override
    public void callViewClick(Context context, Ad ad, AdSlot adSlot, IViewClickCallback viewClickCallback) {
        if (ad != null && ad.getAction() == 0 && ad.getLocalUrlType() != 1) {
            DownloadHelper.checkDownloadApk(context, ad, adSlot, viewClickCallback);
            return;
        }
        if (ad == null || TextUtils.isEmpty(ad.getUrl())) {
            if (viewClickCallback != null) {
                viewClickCallback.onFailure(50009, "资源数据异常！[url]");
            }
            return;
        }
        if (context instanceof Activity) {
            openLandingPage((Activity) context, ad.getUrl());
            if (viewClickCallback != null) {
                viewClickCallback.onSuccess();
            }
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (viewClickCallback != null) {
                viewClickCallback.onSuccess();
            }
        } catch (Exception e) {
            if (viewClickCallback != null) {
                viewClickCallback.onFailure(50010, String.valueOf(e.getMessage()));
            }
        }
    }

    /** Title bar, progress bar and web view in a dialog; closing it releases the page. */
    private static void openLandingPage(Activity activity, String url) {
        PtgTitleBarWeb titleBar = new PtgTitleBarWeb(activity);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        AdvancedWebView webView = new AdvancedWebView(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(titleBar);
        page.addView(progressBar);
        page.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        PtgWebHelper helper = new PtgWebHelper();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(page);
        dialog.setOnDismissListener(d -> helper.destroy());
        dialog.show();
        helper.loadUrl(activity, titleBar, webView, progressBar, url);
    }
}
