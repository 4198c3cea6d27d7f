package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yyvir.ads.YyvirAdSdk;

/**
 * Stands in for the Pangle SDK's portrait activity, the page full-screen ads show in: here the
 * yyvir insert ad its intent names, with its code id, a skip and a close button. Shown, it reports
 * the show; skip reports a skip; close reports the close and finishes.
 */
public class Stub_Standard_Portrait_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YyvirAdSdk.InsertAd ad = YyvirAdSdk.shownAd(getIntent());
        if (ad == null) {
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Yyvir insert " + ad.codeId);
        page.addView(title);
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(v -> ad.listener.onSkip());
        page.addView(skip);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> {
            ad.listener.onClose();
            finish();
        });
        page.addView(close);
        setContentView(page);
        ad.listener.onShow();
    }
}
