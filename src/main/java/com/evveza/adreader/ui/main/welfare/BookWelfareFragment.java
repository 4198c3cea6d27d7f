package com.evveza.adreader.ui.main.welfare;

import android.content.Intent;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

import app.settings.AppSettings;

/**
 * The welfare tab: the page of the user's coins and tasks, which depend on the account. Every
 * account change, recharge or return to the page shows it again.
 */
public class BookWelfareFragment extends TabPageFragment {

    public static BookWelfareFragment newInstance() {
        return new BookWelfareFragment();
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_welfare);
    }

    @Override
    protected String getPageText() {
        String userId = AppSettings.getUserId();
        return getString(R.string.welfare_login_state,
                TextUtils.isEmpty(userId) ? getString(R.string.personal_not_login) : userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    /** Opened from the welfare desktop shortcut: the page starts from its top. */
    public void onShortcutOpen() {
        scrollToTop();
        bind();
    }

    /** Reloads the page content, the ad space included. */
    public void refreshAd() {
        bind();
    }

    /** A page the welfare page started (login, recharge, task) returned. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        bind();
    }

    /**
     * Back key on the welfare tab: true when the page used it. The plain page has no inner page to
     * go back from, so the host handles it.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void onAccountChanged() {
        bind();
    }

    public void onBindSuccess() {
        bind();
    }

    public void onLoginSuccess() {
        bind();
    }

    public void onRechargeSuccess() {
        bind();
    }
}
