package com.torvalia.adsdk.lib.helper.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.helper.interfaces.IViewClickCallback;
import com.torvalia.adsdk.lib.helper.interfaces.TouchInterface;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.ptgapi.download.DownloadHelper;

/**
 * Stand-in for the ptg ad SDK's built-in TouchManager, the click action of an ad. A download ad
 * (action 0) whose url is not known to be a landing page goes to DownloadHelper; any other ad opens
 * its url with ACTION_VIEW.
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
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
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
}
