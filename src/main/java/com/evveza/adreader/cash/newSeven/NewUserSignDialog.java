package com.evveza.adreader.cash.newSeven;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evveza.adreader.view.dlg.BaseJobDialog;
import com.evveza.adreader.view.dlg.DlgViews;

/**
 * The new user's 7-day sign-in: how many days are signed and whether today is. Its dismiss result (a Boolean)
 * is what MainActivity waits for before it offers the 14/30-day sign-ins.
 */
public class NewUserSignDialog extends BaseJobDialog<NewSevenSignBean> {

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u65b0\u4eba7\u5929\u7b7e\u5230"));
        panel.addView(DlgViews.text(context, "\u5df2\u7b7e\u5230 " + data.getSignDays() + "/7 \u5929"));
        panel.addView(DlgViews.text(context, data.getTodaySigned() == 1 ? "\u4eca\u65e5\u5df2\u7b7e\u5230"
                : "\u4eca\u65e5\u672a\u7b7e\u5230"));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u6211\u77e5\u9053\u4e86", v -> close(true));
        panel.addView(buttons);
        return panel;
    }
}
