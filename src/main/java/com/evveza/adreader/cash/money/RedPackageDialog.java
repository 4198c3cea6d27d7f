package com.evveza.adreader.cash.money;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evveza.adreader.view.dlg.BaseJobDialog;
import com.evveza.adreader.view.dlg.DlgViews;

/**
 * A red package for the user; its data is the red package's text (its amount), from the main page's
 * redPackageSource.
 */
public class RedPackageDialog extends BaseJobDialog<String> {

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u6050\u559c\u83b7\u5f97\u7ea2\u5305"));
        panel.addView(DlgViews.text(context, data));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u6211\u77e5\u9053\u4e86", v -> close(true));
        panel.addView(buttons);
        return panel;
    }
}
