package com.evveza.thirdparty.api.ui.activity;

import com.evveza.adreader.activity.WebViewActivity;

/**
 * The web page an API ad's link opens in for the special channel ("shidaiapi"); extras "url" and
 * "title".
 */
public class ApiSpecialWebActivity extends WebViewActivity {
}
