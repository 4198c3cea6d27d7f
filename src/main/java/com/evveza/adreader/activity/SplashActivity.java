package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.ui.main.MainActivity;

import ad.constants.AdConstants;
import core.reader.ad.AdEngine;
import core.reader.app.AppLaunchState;
import core.reader.store.VipConfig;

/**
 * The launcher page. It shows the splash site's ad (when the ad config names a source that fills)
 * and, once that ad ends or none comes, hands the extras it was started with (shortcut, push, deep link, builtin
 * book) to the main page and finishes. In normal mode (1) that is MainActivity; the basic and teen
 * modes open the plain book store page instead.
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdEngine.getInstance().showSplash(this, container, AdConstants.SPLASH_SITE_ID_1001, this::openMain);
    }

    private void openMain() {
        if (isFinishing()) {
            return;
        }
        Intent intent;
        if (VipConfig.INSTANCE.getMode() == 1) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, BookStorePageActivity.class);
            intent.putExtra("key_from_splash", true);
        }
        // Copies the extras only; a plain launcher start has none.
        intent.putExtras(getIntent());
        AppLaunchState.splashEndTime = System.currentTimeMillis();
        startActivity(intent);
        finish();
    }
}
