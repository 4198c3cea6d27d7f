package core.reader.app.biz.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.settings.AppSettings;
import core.reader.app.view.ToastUtil;

/**
 * Logs a page's user in with the account stored on the device (AppSettings user id): logging in fetches that
 * account's info from the server (UserApi.getUserAccountInfo, which also stores its coins). The listener hears
 * when the info is ready and when the attempt is over.
 */
public class LoginHelper {
    /** Code of this place, sent with the account request. */
    private static final int FROM_LOGIN = 10;

    private LoginListener loginListener;

    public interface LoginListener {
        /** The account's info has been fetched and stored. */
        void onUserInfoReady();

        /** The login attempt is over, whatever its outcome. */
        void onLoginFinished();
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Logs the stored account in again, as a start of the app does for an old user. Without a stored account there
     * is nothing to log in and the attempt is over at once.
     *
     * @param showFailTip a failed login is told to the user with a toast
     */
    public void autoLogin(Context context, boolean showFailTip) {
        login(context, showFailTip);
    }

    /**
     * The login page (request code 101) returned: the account it stored, if any, is logged in.
     */
    public void handleLoginResult(Context context) {
        login(context, false);
    }

    private void login(Context context, boolean showFailTip) {
        if (TextUtils.isEmpty(AppSettings.getUserId())) {
            onFinished();
            return;
        }
        UserApi.instance().getUserAccountInfo(context, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() == 0) {
                    if (loginListener != null) {
                        loginListener.onUserInfoReady();
                    }
                } else if (showFailTip) {
                    ToastUtil.showText("\u767b\u5f55\u5931\u8d25", Toast.LENGTH_SHORT);
                }
                onFinished();
            }

            @Override
            public void onFailure(int code, String message) {
                if (showFailTip) {
                    ToastUtil.showText("\u767b\u5f55\u5931\u8d25", Toast.LENGTH_SHORT);
                }
                onFinished();
            }
        }, FROM_LOGIN);
    }

    private void onFinished() {
        if (loginListener != null) {
            loginListener.onLoginFinished();
        }
    }
}
