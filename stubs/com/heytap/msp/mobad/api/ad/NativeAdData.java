package com.heytap.msp.mobad.api.ad;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OPPO (heytap) ad SDK's native ad material: an app download ad titled with its
 * position id, without pictures, app facts or price. It counts the exposure and clicks the app
 * reports.
 */
public class NativeAdData {
    private final String posId;
    private boolean exposed;
    private int clicks;

    public NativeAdData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "OPPO ad " + posId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgUrls() {
        return new ArrayList<>();
    }

    public int getECPM() {
        return 0;
    }

    public boolean isAppDownload() {
        return true;
    }

    public String getAppName() {
        return "";
    }

    public String getAppDeveloper() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getAppPackage() {
        return "";
    }

    /** The app showed the ad in view. */
    public void onExposed(View view) {
        exposed = true;
    }

    /** The app's view of the ad was clicked. */
    public void onClicked(View view) {
        clicks++;
    }
}
