package com.evveza.adreader.ui.dialogFragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.view.dlg.BaseJobDialog;
import com.evveza.adreader.view.dlg.DlgViews;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

/**
 * The returning-user activity prize (PullActBean from the "key_pull_act_config" setting). Showing it stores
 * today's date under "key_last_date_show_pull_act", which keeps MainActivity from offering it again today.
 */
public class PullActDialog extends BaseJobDialog<PullActBean> {

    public PullActBean getPullActBean() {
        return data;
    }

    @Override
    public void showDialog(FragmentActivity activity, Object data) {
        super.showDialog(activity, data);
        if (isDialogShowing()) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_show_pull_act",
                    Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"));
        }
    }

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u6d3b\u52a8\u5956\u52b1"));
        panel.addView(DlgViews.text(context, "\u5956\u52b1\uff1a" + data.getAmount()));
        panel.addView(DlgViews.text(context, "\u6d3b\u52a8\u65f6\u95f4\uff1a" + data.getStartDay() + " - "
                + data.getEndDay()));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u6211\u77e5\u9053\u4e86", v -> close(true));
        panel.addView(buttons);
        return panel;
    }
}
