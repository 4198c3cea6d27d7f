package com.evveza.adreader.ui.dialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.view.dlg.DlgViews;

import core.reader.app.util.config.BlockConfigManager;

/**
 * The new user's 7-day cash sign-in (shown with the tag "cash7SignIn"), drawn from the app config's
 * Cash7SignIn entry: its title and one button. The button's url goes to the hosting activity's
 * {@link SignListener}, which may ask the user to log in or bind first and then calls {@link #refresh()}
 * to draw the entry again from the config as it is then.
 */
public class NewUserSevenSignDialog extends DialogFragment {

    /** Implemented by the activity hosting the dialog. */
    public interface SignListener {

        void onSignButtonClick(String url);

        /** The dialog closed. */
        void dismiss();
    }

    private TextView titleView;
    private Button signButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout panel = DlgViews.panel(inflater.getContext());
        titleView = DlgViews.title(inflater.getContext(), "");
        panel.addView(titleView);
        LinearLayout buttons = DlgViews.row(inflater.getContext());
        DlgViews.button(buttons, "\u5173\u95ed", v -> dismissAllowingStateLoss());
        signButton = DlgViews.button(buttons, "", null);
        panel.addView(buttons);
        refresh();
        return panel;
    }

    /** Draws the sign-in entry from the current app config. */
    public void refresh() {
        AppBasicInfo.Cash7SignInBean bean = BlockConfigManager.getInstance().getCash7SignIn();
        if (titleView == null || bean == null) {
            return;
        }
        titleView.setText(bean.title);
        signButton.setText(bean.buttonText);
        signButton.setOnClickListener(v -> {
            if (getActivity() instanceof SignListener) {
                ((SignListener) getActivity()).onSignButtonClick(bean.buttonUrl);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DlgViews.clearWindowBackground(getDialog());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof SignListener) {
            ((SignListener) getActivity()).dismiss();
        }
    }
}
