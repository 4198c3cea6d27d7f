package com.evveza.adreader.view.dlg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;

/**
 * After a listen-time reward: tells the minutes just granted and offers another video for duration
 * more minutes. Taking the offer runs the grant listener, closing it (or the back key) the cancel
 * listener, either of them once.
 */
public class ListenVideoAgainDlg extends DialogFragment {
    public static final String TAG = "ListenVideoAgainDlg";
    private static final String ARG_MINUTES = "minutes";
    private static final String ARG_DURATION = "duration";

    private Runnable onGrantListener;
    private Runnable onCancelListener;
    private boolean closed;

    /** Shows the dialog for the minutes granted and the duration another video gives. */
    public static ListenVideoAgainDlg newInstance(FragmentManager manager, int unlockMinute, int duration) {
        ListenVideoAgainDlg dialog = new ListenVideoAgainDlg();
        Bundle args = new Bundle();
        args.putInt(ARG_MINUTES, unlockMinute);
        args.putInt(ARG_DURATION, duration);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
        return dialog;
    }

    public void setOnGrantListener(Runnable listener) {
        onGrantListener = listener;
    }

    public void setOnCancelListener(Runnable listener) {
        onCancelListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_listen_again, container, false);
        view.findViewById(R.id.listen_again_watch).setOnClickListener(v -> dismissAllowingStateLoss(true));
        view.findViewById(R.id.listen_again_close).setOnClickListener(v -> dismissAllowingStateLoss(false));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showDuration();
    }

    /** Shows new minutes; the dialog stays as it is otherwise. */
    public void updateDuration(int unlockMinute, int duration) {
        Bundle args = requireArguments();
        args.putInt(ARG_MINUTES, unlockMinute);
        args.putInt(ARG_DURATION, duration);
        showDuration();
    }

    private void showDuration() {
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.listen_again_text)).setText(getString(R.string.listen_again_text,
                    requireArguments().getInt(ARG_MINUTES), requireArguments().getInt(ARG_DURATION)));
        }
    }

    /** True while the dialog is on screen. */
    public boolean isShow() {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    /** Closes the dialog: grant true runs the grant listener, false the cancel listener. */
    public void dismissAllowingStateLoss(boolean grant) {
        close(grant);
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        close(false);
    }

    private void close(boolean grant) {
        if (closed) {
            return;
        }
        closed = true;
        Runnable listener = grant ? onGrantListener : onCancelListener;
        if (listener != null) {
            listener.run();
        }
    }
}
