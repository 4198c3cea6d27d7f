package com.torvalia.adsdk.lib.helper.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the ptg ad SDK's StartUtils, which starts an intent through the phone maker's own
 * service when the landing page asks for it ("useHs"). No such service here: it starts the intent
 * only when an activity resolves it and says whether it did.
 */
public class StartUtils {
    public static boolean start(Context context, Intent intent, Bundle options) {
        if (context == null || intent == null
                || intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, options);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
