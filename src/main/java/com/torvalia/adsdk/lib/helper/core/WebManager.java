/*
 * Runs an in-app web page. init reads the useHs extra from the activity's intent, stores the web
 * view, progress bar and title bar, starts loading the URL and then installs the page and chrome
 * clients. The clients show and update the progress bar, hide it when loading ends and copy page
 * titles into the title bar, but do nothing once the activity is finishing. Links that do not
 * start with http go to an ACTION_VIEW intent, and http links load in the same view. pause, resume
 * and onActivityResult forward to the web view until destroy clears it.
 */
package com.torvalia.adsdk.lib.helper.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torvalia.adsdk.lib.helper.interfaces.WebInterface;
import com.torvalia.ptgapi.widget.titlebar.PtgTitleBarWeb;
import com.torvalia.ptgapi.widget.web.AdvancedWebView;

public class WebManager implements WebInterface {
    /**
     * Only the exact string "true" makes external links try StartUtils first. A null value acts
     * like any other value.
     */
    private String useHs;
    private AdvancedWebView webView;
    private ProgressBar progressBar;
    private PtgTitleBarWeb titleBar;

    private void setWebViewChromeClient(final Activity activity) {
        if(null == webView){
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // While the activity is finishing, callbacks leave the views untouched.
                if(activity.isFinishing()){
                    return;
                }
                if(null != progressBar){
                    // At 100 or more the bar is hidden without its value being set.
                    if(newProgress >= 100){
                        progressBar.setVisibility(View.GONE);
                    }else{
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(activity.isFinishing()){
                    return;
                }
                // A null or empty title keeps the current title bar text.
                if(null != titleBar && !TextUtils.isEmpty(title)){
                    titleBar.setTitle(title);
                }
            }
        });

    }

    private void setWebViewClient(final Activity activity) {
        if(null == webView){
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(activity.isFinishing()){
                    return;
                }
                if(null != progressBar){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(activity.isFinishing()){
                    return;
                }
                if(null != progressBar){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that does not start with http, such as a tel: or custom-scheme link, is
                // treated as external.
                if (!(url.startsWith("https") || url.startsWith("http"))) {
                    try {
                        if (view.getContext() != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if("true".equals(useHs)){
                                // When StartUtils.start returns false, the intent is started
                                // directly with FLAG_ACTIVITY_NEW_TASK.
                                if(!StartUtils.start(view.getContext(),intent,null)){
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    view.getContext().startActivity(intent);
                                }
                            }else{
                                view.getContext().startActivity(intent);
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Returns true whether or not an activity started, and any exception thrown
                    // while starting it is swallowed.
                    return true;
                } else {
                    // The URL is loaded explicitly, and true is returned so the WebView does not load it again.
                    view.loadUrl(url);
                    return true;
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Clears cache and history, stops loading, turns off JavaScript and detaches the client,
        // then calls onDestroy and drops the reference. Because of the null check and the catch, a
        // second call or a call before init does nothing.
        try {
            if(null != webView){
                webView.clearCache(true);
                webView.clearHistory();
                webView.stopLoading();
                if(webView.getSettings() != null){
                    webView.getSettings().setJavaScriptEnabled(false); // 禁用js执行
                }
                webView.setWebViewClient(null);
                webView.onDestroy();
                webView = null;
            }
            progressBar = null;
            titleBar = null;
        } catch (Throwable e) {
        }
    }

    @Override
    public void init(Activity activity, PtgTitleBarWeb titleBar, AdvancedWebView webView, ProgressBar progressBar, String url) {
        // A null activity or intent leaves useHs null.
        if(null != activity){
            Intent intent = activity.getIntent();
            if(null != intent){
                useHs = intent.getStringExtra("useHs");
            }
        }
        this.webView = webView;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        // webView must be non-null here. The clients installed next call activity.isFinishing()
        // without a check, so activity must be non-null as well.
        webView.loadUrl(url);
        setWebViewClient(activity);
        setWebViewChromeClient(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After destroy has nulled webView, these forwards are ignored, as they are in pause and
        // resume.
        if(null == webView){
            return;
        }
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void pause() {
        if(null == webView){
            return;
        }
        webView.onPause();
    }

    @Override
    public void resume() {
        if(null == webView){
            return;
        }
        webView.onResume();
    }
}
