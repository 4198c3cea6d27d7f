package com.evveza.stub;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for WeChat's sign-in (the authorization the WeChat app gives an app), which cannot be had here. The
 * WeChat user signed in on this device is set with {@link #signIn}; an authorization answers on the main looper
 * with that user's code, here the user's open id (the app's server knows its accounts by it), or with an empty
 * code, a refused authorization, while no user is signed in.
 */
public final class WeChatAuth {
    private static volatile String openId = "";

    /** Hears WeChat's answer to an authorization. */
    public interface AuthListener {
        void onAuthResult(String code);
    }

    private WeChatAuth() {
    }

    /** Signs the device's WeChat in as openId; "" or null signs it out. */
    public static void signIn(String openId) {
        WeChatAuth.openId = openId == null ? "" : openId;
    }

    /** Asks the signed-in user to authorize the app; the answer comes on the main looper. */
    public static void authorize(AuthListener listener) {
        String code = openId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthResult(code));
    }
}
