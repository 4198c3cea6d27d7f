package com.evveza.adreader.view.dlg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A tip with a cancel and a confirm button (TipDialogs shows it, e.g. the quit question). The
 * {@link TipListener} hears when its view is made and which button closed it; back or an outside touch
 * counts as cancel.
 */
public class AppTipDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONFIRM = "confirm_text";

    public interface TipListener {

        void onCancel();

        void onConfirm();

        void onViewCreate();
    }

    private TipListener tipListener;

    /** An empty title shows none. */
    public static AppTipDialog newInstance(String content, String title, String confirmText) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONFIRM, confirmText);
        AppTipDialog dialog = new AppTipDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setTipListener(TipListener listener) {
        this.tipListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout panel = DlgViews.panel(inflater.getContext());
        if (!TextUtils.isEmpty(args.getString(KEY_TITLE))) {
            panel.addView(DlgViews.title(inflater.getContext(), args.getString(KEY_TITLE)));
        }
        panel.addView(DlgViews.text(inflater.getContext(), args.getString(KEY_CONTENT)));
        LinearLayout buttons = DlgViews.row(inflater.getContext());
        DlgViews.button(buttons, "\u53d6\u6d88", v -> {
            if (tipListener != null) {
                tipListener.onCancel();
            }
            dismissAllowingStateLoss();
        });
        DlgViews.button(buttons, args.getString(KEY_CONFIRM), v -> {
            if (tipListener != null) {
                tipListener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        panel.addView(buttons);
        return panel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tipListener != null) {
            tipListener.onViewCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DlgViews.clearWindowBackground(getDialog());
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (tipListener != null) {
            tipListener.onCancel();
        }
    }
}
