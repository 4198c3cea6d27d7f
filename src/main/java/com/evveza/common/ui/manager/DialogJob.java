package com.evveza.common.ui.manager;

import com.evveza.common.lambda.FunctionGet1;
import com.evveza.common.ui.base.IBaseDialog;

import core.common.task.flow.Observable;

/**
 * One dialog waiting to be shown by {@link DialogManagerCompat}: the dialog class, the source that
 * produces its data (a null result means "no dialog") and its priority (a higher value shows first).
 */
public class DialogJob {

    /** Told with the dialog right after it was shown. */
    public interface OnSuccessListener {

        void onSuccess(IBaseDialog dialog);
    }

    private final Class<? extends IBaseDialog> dialogClass;
    private final Observable<?> source;
    private final int priority;
    private OnSuccessListener onSuccessListener;
    private FunctionGet1<Boolean, Object> condition;

    private DialogJob(Class<? extends IBaseDialog> dialogClass, Observable<?> source, int priority) {
        this.dialogClass = dialogClass;
        this.source = source;
        this.priority = priority;
    }

    public static DialogJob Create(Class<? extends IBaseDialog> dialogClass, Observable<?> source, int priority) {
        return new DialogJob(dialogClass, source, priority);
    }

    public void setOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
    }

    /**
     * A last check on the source's (non-null) result, made on the main thread just before the dialog
     * would show; the dialog shows only when it answers true.
     */
    @SuppressWarnings("unchecked")
    public <T> void conditions(FunctionGet1<Boolean, T> condition) {
        this.condition = (FunctionGet1<Boolean, Object>) condition;
    }

    public Class<? extends IBaseDialog> getDialogClass() {
        return dialogClass;
    }

    public Observable<?> getSource() {
        return source;
    }

    public int getPriority() {
        return priority;
    }

    OnSuccessListener getOnSuccessListener() {
        return onSuccessListener;
    }

    /** Whether the result may show: not null and passing the condition, if any. */
    boolean accepts(Object result) {
        if (result == null) {
            return false;
        }
        return condition == null || Boolean.TRUE.equals(condition.get(result));
    }
}
