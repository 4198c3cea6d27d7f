package com.torvalia.ptgapi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the ptg ad SDK's AlertDialogUtils.
 */
public class AlertDialogUtils {
    /** Asks to confirm a download; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public static AlertDialog showDownloadDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", listener)
                .show();
    }
}
