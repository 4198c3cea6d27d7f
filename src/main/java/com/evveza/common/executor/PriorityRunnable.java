package com.evveza.common.executor;

/**
 * A background task with a {@link Priority}, for {@link DefaultExecutorSupplier#forBackgroundTasks()}.
 */
public abstract class PriorityRunnable implements Runnable {

    private final Priority priority;

    public PriorityRunnable(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }
}
