package com.evveza.adreader.wxapi;

import android.content.Context;

/**
 * The app's link to WeChat (login and sharing). The WeChat SDK is not part of this build, so registering only
 * records that the app registered, with its application context.
 */
public class WechatApi {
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
}
