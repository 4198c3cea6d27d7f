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
 * Listening time is locked: offers a reward video for minutes of listening. The page that shows it
 * (its Host) asks for the video and hears when the dialog goes.
 */
public class ListenPermissionDlg extends DialogFragment {
    public static final String TAG = "ListenPermissionDlg";
    private static final String ARG_MINUTES = "minutes";

    /** The page showing the dialog. */
    public interface Host {
        /** The user chose to watch a video for the dialog's minutes. */
        void onWatchListenVideo(ListenPermissionDlg dialog);

        void onListenPermissionDismissed(ListenPermissionDlg dialog);
    }

    public static ListenPermissionDlg show(FragmentManager manager, int minutes) {
        ListenPermissionDlg dialog = new ListenPermissionDlg();
        Bundle args = new Bundle();
        args.putInt(ARG_MINUTES, minutes);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
        return dialog;
    }

    public int getMinutes() {
        return requireArguments().getInt(ARG_MINUTES);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_listen_permission, container, false);
        ((TextView) view.findViewById(R.id.listen_permission_text)).setText(
                getString(R.string.listen_permission_text, getMinutes()));
        view.findViewById(R.id.listen_permission_watch).setOnClickListener(v -> {
            if (getActivity() instanceof Host) {
                ((Host) getActivity()).onWatchListenVideo(this);
            }
        });
        view.findViewById(R.id.listen_permission_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof Host) {
            ((Host) getActivity()).onListenPermissionDismissed(this);
        }
    }
}
