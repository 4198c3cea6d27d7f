package com.evveza.thirdparty.api.ui.activity;

import com.evveza.adreader.activity.WebViewActivity;

/**
 * The web page an API ad's link opens in (extras "url" and "title"), the app's web page.
 */
public class ApiWebActivity extends WebViewActivity {
}
