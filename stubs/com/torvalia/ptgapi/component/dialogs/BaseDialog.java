package com.torvalia.ptgapi.component.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the ptg ad SDK's BaseDialog: a plain android.app.Dialog with a theme.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
