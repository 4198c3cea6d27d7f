package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lrz.coroutine.Dispatcher;

import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;

/**
 * Tells the user, on the welfare tab, that gold coins were changed into cash; its data is the notice text.
 */
public class GoldCashChangeDialog extends BaseJobDialog<String> {

    /**
     * The notice to show, or null for none. Nothing in the callers says where a gold-to-cash change notice
     * comes from or when one is due, so no notice is produced and the dialog does not show.
     */
    public static Observable createSource() {
        return Scheduler.create(new ResultSubmitter<String>() {
            @Override
            public String submit() {
                return null;
            }
        }).thread(Dispatcher.MAIN);
    }

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u91d1\u5e01\u5151\u6362\u73b0\u91d1"));
        panel.addView(DlgViews.text(context, data));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u6211\u77e5\u9053\u4e86", v -> close(true));
        panel.addView(buttons);
        return panel;
    }
}
