package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;

/**
 * The welfare page on its own (opened from the welfare desktop shortcut): the welfare tab's page,
 * which gets the back key and page results first.
 */
public class BenefitActivity extends BaseActivity {
    private BookWelfareFragment welfareFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        welfareFragment = (BookWelfareFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (welfareFragment == null) {
            welfareFragment = BookWelfareFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, welfareFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        welfareFragment.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (welfareFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
