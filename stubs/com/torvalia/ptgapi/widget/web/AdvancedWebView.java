package com.torvalia.ptgapi.widget.web;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the ptg ad SDK's AdvancedWebView: a WebView with activity-style lifecycle calls.
 * The SDK's file upload from a page is not offered here, so there is no activity result to take.
 */
public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the WebView. */
    public void onDestroy() {
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
