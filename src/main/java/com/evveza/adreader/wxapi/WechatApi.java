package com.evveza.adreader.wxapi;

import android.content.Context;

import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.stub.WeChatAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's link to WeChat (login and sharing). The WeChat SDK is not part of this build, so registering only
 * records that the app registered, with its application context; a sign-in asks WeChat's authorization through
 * its stand-in.
 */
public class WechatApi {
    /** Bus code (BusStringEvent) of WeChat's answer to a sign-in: the authorization code, "" when refused. */
    public static final int CODE_AUTH = 200;
    private static final WechatApi INSTANCE = new WechatApi();
    private Context appContext;
    private boolean registered;

    public static WechatApi getInstance() {
        return INSTANCE;
    }

    /** Registers the app with WeChat once; later calls change nothing. */
    public synchronized void registerApp(Context context) {
        if (registered) {
            return;
        }
        appContext = context.getApplicationContext();
        registered = true;
    }

    /**
     * Asks WeChat to authorize a sign-in. Its answer is posted as BusStringEvent(CODE_AUTH, code), which the main
     * page hands to loginByWeChat.
     */
    public void sendAuth() {
        WeChatAuth.authorize(code -> EventBus.getDefault().post(new BusStringEvent(CODE_AUTH, code)));
    }
}
