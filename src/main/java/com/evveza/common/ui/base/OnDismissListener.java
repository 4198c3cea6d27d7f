package com.evveza.common.ui.base;

/**
 * Told when a dialog closes, with the dialog's result (its meaning is up to each dialog; may be null).
 */
public interface OnDismissListener<T> {

    void onDismiss(T result);
}
