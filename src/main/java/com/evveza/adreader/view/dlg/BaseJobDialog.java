package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.base.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A DialogFragment shown by DialogManagerCompat from a DialogJob, bound to the data of type T that the job's
 * source produced.
 *
 * <p>When it closes (a button, back, outside touch, or its activity going away) every listener added with
 * {@link #setOnDismissListener} is called once, in order, with a Boolean result: true when the user took the
 * dialog's main action, false otherwise. A dialog that cannot be shown because the activity's state is already
 * saved counts as closed at once, so the manager's queue goes on.
 */
public abstract class BaseJobDialog<T> extends DialogFragment implements IBaseDialog {

    protected T data;
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private boolean shown;
    private boolean closed;
    private boolean acted;

    /** Builds the dialog's content for {@link #data}. */
    protected abstract View createView(Context context);

    @Override
    @SuppressWarnings("unchecked")
    public void showDialog(FragmentActivity activity, Object data) {
        this.data = (T) data;
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            closed = true;
            return;
        }
        shown = true;
        show(manager, getClass().getName());
    }

    @Override
    public void dismissDialog() {
        if (shown && !closed) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isDialogShowing() {
        return shown && !closed;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setOnDismissListener(OnDismissListener listener) {
        if (closed) {
            listener.onDismiss(acted);
        } else {
            dismissListeners.add(listener);
        }
    }

    /** Closes the dialog; acted tells the listeners whether the user took the main action. */
    protected void close(boolean acted) {
        this.acted = acted;
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return createView(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        DlgViews.clearWindowBackground(getDialog());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyClosed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notifyClosed();
    }

    @SuppressWarnings("unchecked")
    private void notifyClosed() {
        if (closed) {
            return;
        }
        closed = true;
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(acted);
        }
    }
}
