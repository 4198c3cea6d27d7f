package com.evveza.adreader.ui.dialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.view.dlg.DlgViews;

/**
 * A yes/no question. The answer goes to the hosting activity's {@link ConfirmListener} with the tag the
 * dialog was made with, so one activity can tell its questions apart ("tag_clear_data").
 */
public class ConfirmDialogFragment extends DialogFragment {

    private static final String KEY_TAG = "user_tag";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_LEFT = "left_text";
    private static final String KEY_RIGHT = "right_text";

    public interface ConfirmListener {

        /** leftBtn is true when the left (confirming) button was pressed, false for the right one. */
        void confirmDialogResult(String userTag, boolean leftBtn);
    }

    public static ConfirmDialogFragment newInstance(String userTag, String content, String leftText,
            String rightText) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, userTag);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT, leftText);
        args.putString(KEY_RIGHT, rightText);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout panel = DlgViews.panel(inflater.getContext());
        panel.addView(DlgViews.text(inflater.getContext(), args.getString(KEY_CONTENT)));
        LinearLayout buttons = DlgViews.row(inflater.getContext());
        DlgViews.button(buttons, args.getString(KEY_LEFT), v -> answer(true));
        DlgViews.button(buttons, args.getString(KEY_RIGHT), v -> answer(false));
        panel.addView(buttons);
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        DlgViews.clearWindowBackground(getDialog());
    }

    private void answer(boolean leftBtn) {
        if (getActivity() instanceof ConfirmListener) {
            ((ConfirmListener) getActivity()).confirmDialogResult(requireArguments().getString(KEY_TAG), leftBtn);
        }
        dismissAllowingStateLoss();
    }
}
