package com.evveza.adreader.cash.fourteen;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evveza.adreader.view.dlg.BaseJobDialog;
import com.evveza.adreader.view.dlg.DlgViews;
import com.lrz.coroutine.Dispatcher;

import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;

/**
 * The 14-day cash sign-in: how many days of the round are signed and whether today is.
 */
public class FourteenSignDialog extends BaseJobDialog<FourteenSignBean> {

    /**
     * The sign-in state for the dialog shown at pos ("11" store, "14" welfare), or null for no dialog.
     * Nothing in the callers says where the 14-day sign-in state comes from or when it is due, so no state is
     * produced and the dialog does not show.
     */
    public static Observable createSource(String pos, boolean auto) {
        return Scheduler.create(new ResultSubmitter<FourteenSignBean>() {
            @Override
            public FourteenSignBean submit() {
                return null;
            }
        }).thread(Dispatcher.MAIN);
    }

    /** Days in one round of this sign-in. */
    protected int roundDays() {
        return 14;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, roundDays() + "\u5929\u7b7e\u5230\u9886\u73b0\u91d1"));
        panel.addView(DlgViews.text(context, "\u5df2\u7b7e\u5230 " + data.getSignDays() + "/" + roundDays()
                + " \u5929"));
        panel.addView(DlgViews.text(context, data.getTodaySigned() == 1 ? "\u4eca\u65e5\u5df2\u7b7e\u5230"
                : "\u4eca\u65e5\u672a\u7b7e\u5230"));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u6211\u77e5\u9053\u4e86", v -> close(true));
        panel.addView(buttons);
        return panel;
    }
}
