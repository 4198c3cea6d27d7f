package com.evveza.common.ui.base;

import androidx.fragment.app.FragmentActivity;

/**
 * A dialog that {@link com.evveza.common.ui.manager.DialogManagerCompat} can create (public no-arg constructor)
 * and show from a DialogJob.
 *
 * <p>Dismiss listeners: setOnDismissListener ADDS a listener; it does not replace the ones set before.
 * Every listener set must be called once, in the order set, when the dialog closes (however it closes).
 * The manager sets its own listener right after showDialog (before the job's OnSuccessListener runs, which
 * may set more), and uses it to show the next waiting dialog, so a dialog that never calls its listeners
 * blocks the queue.
 */
public interface IBaseDialog {

    /** Shows the dialog over the activity, bound to the data the job's source produced. */
    void showDialog(FragmentActivity activity, Object data);

    void dismissDialog();

    boolean isDialogShowing();

    /** Adds a listener called with the dialog's result when it closes (see the class comment). */
    void setOnDismissListener(OnDismissListener listener);
}
