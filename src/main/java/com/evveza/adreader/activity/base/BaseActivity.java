package com.evveza.adreader.activity.base;

import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.wxapi.WechatApi;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.JsonElement;

import app.settings.AppSettings;
import core.reader.app.biz.login.LoginHelper;
import core.reader.app.biz.report.BiReporter;
import core.reader.app.view.ToastUtil;
import core.reader.app.view.floating.FloatingManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's pages: tracks whether the page is in the foreground, reports the page view on
 * resume, and holds the account actions (login, WeChat login, recharge) shared by the pages.
 */
public class BaseActivity extends FragmentActivity {
    /** BusBooleanEvent code of a finished login; success tells whether the account is logged in. */
    private static final int CODE_LOGIN = 100;

    /** True from onResume until onPause. */
    public boolean isRunning;
    /** Set when the user's account data changed; the page refreshes what it shows of the user on resume. */
    public boolean needRefreshUser;
    private final List<UIRunnable> uiOnShow = new ArrayList<>();

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        resumeStatic();
        List<UIRunnable> waiting = new ArrayList<>(uiOnShow);
        uiOnShow.clear();
        for (UIRunnable runnable : waiting) {
            runnable.run();
        }
    }

    /**
     * Runs the screen work now while the page shows, else when it shows next (in the order given).
     */
    public void doUIOnShow(UIRunnable runnable) {
        if (isRunning && !isFinishing()) {
            runnable.run();
        } else {
            uiOnShow.add(runnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    /**
     * Reports the page view; a page that reports its own views overrides this.
     */
    public void resumeStatic() {
        BiReporter.reportPage(this, getClass().getSimpleName(), "show", 0, "");
    }

    /**
     * Secure pages cannot be captured by screenshots or screen recording.
     */
    public void setScreenSecure(boolean secure) {
        if (secure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Shows (View.VISIBLE) or hides (View.GONE) the floating view laid over this page.
     */
    public void setFloatingViewVisibility(int visibility) {
        FloatingManager.getInstance().setVisibility(this, visibility);
    }

    /**
     * A login asked for from source (the page or button that wants the user logged in): logs in the
     * account stored on the device, or with none asks WeChat to authorize a sign-in (its answer comes to
     * loginByWeChat). The outcome is posted as BusBooleanEvent(CODE_LOGIN, success).
     */
    public void userLoginEvent(String source) {
        if (TextUtils.isEmpty(AppSettings.getUserId())) {
            WechatApi.getInstance().sendAuth();
        } else {
            login();
        }
    }

    /**
     * WeChat answered an authorization with authCode (code is the bus code that carried it): the server
     * signs the code's account in, whose user id is stored, and it is logged in as by userLoginEvent. An
     * empty code is a refused authorization, an unknown one a failed login.
     */
    public void loginByWeChat(int code, String authCode) {
        if (TextUtils.isEmpty(authCode)) {
            EventBus.getDefault().post(new BusBooleanEvent(CODE_LOGIN, false));
            return;
        }
        UserApi.instance().loginByWeChat(this, authCode, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                login();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ToastUtil.showText("登录失败", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new BusBooleanEvent(CODE_LOGIN, false));
            }
        });
    }

    private void login() {
        LoginHelper helper = new LoginHelper();
        boolean[] ready = new boolean[1];
        helper.setLoginListener(new LoginHelper.LoginListener() {
            @Override
            public void onUserInfoReady() {
                ready[0] = true;
            }

            @Override
            public void onLoginFinished() {
                EventBus.getDefault().post(new BusBooleanEvent(CODE_LOGIN, ready[0]));
            }
        });
        helper.autoLogin(this, true);
    }

    /**
     * Account results a page does not handle itself: a success changed the account, so the user's
     * data is refreshed when the page next resumes.
     */
    public void onEventResult(BusBooleanEvent event) {
        if (event.success) {
            needRefreshUser = true;
        }
    }

    /**
     * A recharge went through: coins and VIP state changed.
     */
    public void rechargeSuccess() {
        needRefreshUser = true;
    }
}
