package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (not available here). It records and sends nothing; onKillProcess
 * is where the real SDK saves its pending statistics before the app kills its own process.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onKillProcess(Context context) {
    }
}
