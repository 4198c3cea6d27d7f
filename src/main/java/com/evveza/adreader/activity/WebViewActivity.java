package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.webview.WebViewFragment;

/**
 * A web page as a page of its own. Extras: url, title, from (where it was opened from) and trace
 * (the report trace of the opening).
 */
public class WebViewActivity extends BaseActivity {

    public static void showWithTrace(Context context, String url, String from, String title, String trace) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("trace", trace);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, WebViewFragment.newInstance(getIntent().getStringExtra("url")))
                    .commit();
        }
    }
}
