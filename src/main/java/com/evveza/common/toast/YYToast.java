package com.evveza.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.evveza.common.YYHandler;

/**
 * Short messages in the app's toast styles: STYLE_DEFAULT at the bottom, STYLE_CENTER in the
 * middle of the screen. The duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public final class YYToast {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_CENTER = 1;

    private YYToast() {
    }

    public static void showToast(Context context, String text, int duration, int style) {
        Context appContext = context.getApplicationContext();
        YYHandler.getInstance().runOnUi(() -> {
            Toast toast = Toast.makeText(appContext, text, duration);
            if (style == STYLE_CENTER) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
