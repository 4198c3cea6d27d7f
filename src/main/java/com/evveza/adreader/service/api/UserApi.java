package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;

import java.util.HashMap;

import app.settings.AppSettings;

/**
 * User APIs. Listeners are called on the main thread.
 */
public class UserApi {
    private static final UserApi INSTANCE = new UserApi();
    private final Gson gson = new Gson();

    public static UserApi instance() {
        return INSTANCE;
    }

    /**
     * Fetches the user's coin account and stores the coin count under key_user_coin_num (where the reading config
     * stores it too). listener may be null; otherwise it gets the answer after the store.
     *
     * @param from code of the place asking, sent with the request
     */
    public void getUserAccountInfo(Context context, ApiListener<JsonElement> listener, int from) {
        Context appContext = context.getApplicationContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(from));
        String url = ActionUrl.getUrl(context, ActionUrl.USER_ACCOUNT, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() == 0 && response.getData() != null && response.getData().isJsonObject()) {
                    UserReadCfg.Acct acct = gson.fromJson(response.getData(), UserReadCfg.Acct.class);
                    DefaultKV.getInstance(appContext).putValue("key_user_coin_num", acct.getCoins());
                }
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        }, true);
    }

    /**
     * Signs in with the authorization code WeChat answered: the server answers the account's user id, which is
     * stored (AppSettings) before the listener hears the answer. An answer without a user id is an error.
     */
    public void loginByWeChat(Context context, String code, ApiListener<JsonElement> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        String url = ActionUrl.getUrl(context, ActionUrl.USER_WECHAT_LOGIN, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                JsonElement data = response.getData();
                JsonElement userId = data != null && data.isJsonObject() ? data.getAsJsonObject().get("userId") : null;
                if (response.getCode() != 0 || userId == null || userId.isJsonNull()
                        || TextUtils.isEmpty(userId.getAsString())) {
                    listener.onFailure(response.getCode() != 0 ? response.getCode() : ApiEngine.ERROR_PARSE,
                            response.getMsg());
                    return;
                }
                AppSettings.setUserId(userId.getAsString());
                listener.onResponse(response);
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure(code, message);
            }
        }, true);
    }

    /** Asks the server for the user's public IP address and keeps it in {@link YYNet}. */
    public void getUserIp(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, ActionUrl.USER_IP, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0 || response.getData() == null || !response.getData().isJsonObject()) {
                    return;
                }
                JsonObject data = response.getData().getAsJsonObject();
                if (data.has("ip") && !data.get("ip").isJsonNull()) {
                    String ip = data.get("ip").getAsString();
                    if (!TextUtils.isEmpty(ip)) {
                        YYNet.setIp(ip);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {}
        }, true);
    }
}
