package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.view.dlg.DlgViews;

/**
 * The coin exchange offer: coins for reading without ads, and how many exchanges the user may make a day.
 * MainActivity closes it when an exchange's outcome (RelieveReadTimeEvent) arrives.
 */
public class CoinExcDialog extends DialogFragment {

    private UserReadCfg.CoinExchange data;

    /**
     * data is the user's coin-exchange config; from names the event that opened the dialog ("30-1-3" from the
     * main page). The exchange request, which would carry it, is not part of the app, so it is not kept.
     */
    public static CoinExcDialog newInstance(UserReadCfg.CoinExchange data, String from) {
        CoinExcDialog dialog = new CoinExcDialog();
        dialog.data = data;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout panel = DlgViews.panel(inflater.getContext());
        panel.addView(DlgViews.title(inflater.getContext(), "\u91d1\u5e01\u5151\u6362\u514d\u5e7f\u544a\u9605\u8bfb"));
        if (data != null && data.getExchangeFreeAds() != null) {
            panel.addView(DlgViews.text(inflater.getContext(), "\u6bcf\u65e5\u53ef\u5151\u6362 "
                    + data.getExchangeFreeAds().getUserDailyExchangeCnt() + " \u6b21"));
        }
        LinearLayout buttons = DlgViews.row(inflater.getContext());
        DlgViews.button(buttons, "\u5173\u95ed", v -> dismissAllowingStateLoss());
        panel.addView(buttons);
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        DlgViews.clearWindowBackground(getDialog());
    }
}
