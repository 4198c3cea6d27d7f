package com.evveza.adreader.ui.main.welfare.cash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.bean.ObjBox;
import com.evveza.adreader.view.dlg.BaseJobDialog;
import com.evveza.adreader.view.dlg.DlgViews;

/**
 * The cash sign-in reminder on the welfare tab: the sign-in day the user has reached (SignData levelId).
 * Its data is the box MainActivity builds: a flag and the user's SignData.
 */
public class CashSignDialog extends BaseJobDialog<ObjBox<Boolean, SignData>> {

    @Override
    protected View createView(Context context) {
        SignData signData = data.getSecond();
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u7b7e\u5230\u9886\u73b0\u91d1"));
        panel.addView(DlgViews.text(context, "\u5df2\u7b7e\u5230\u7b2c " + signData.getLevelId() + " \u5929"));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u6211\u77e5\u9053\u4e86", v -> close(true));
        panel.addView(buttons);
        return panel;
    }
}
