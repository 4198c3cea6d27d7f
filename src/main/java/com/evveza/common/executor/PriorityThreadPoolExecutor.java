package com.evveza.common.executor;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A fixed-size pool whose waiting tasks run by {@link Priority} (a task that is not a PriorityRunnable
 * counts as MEDIUM), and in submit order within one priority.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public PriorityThreadPoolExecutor(int poolSize, ThreadFactory threadFactory) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<>(11, new Comparator<Runnable>() {
                    @Override
                    public int compare(Runnable a, Runnable b) {
                        PriorityTask<?> ta = (PriorityTask<?>) a;
                        PriorityTask<?> tb = (PriorityTask<?>) b;
                        int byPriority = tb.priority.ordinal() - ta.priority.ordinal();
                        if (byPriority != 0) {
                            return byPriority;
                        }
                        return Long.compare(ta.sequence, tb.sequence);
                    }
                }), threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        super.execute(command instanceof PriorityTask ? command : new PriorityTask<Void>(command, null));
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityTask<>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityTask<>(callable);
    }

    /** A future that carries the priority of the task it wraps. */
    private static final class PriorityTask<T> extends FutureTask<T> {

        final Priority priority;
        final long sequence = SEQUENCE.getAndIncrement();

        PriorityTask(Runnable runnable, T value) {
            super(runnable, value);
            priority = runnable instanceof PriorityRunnable
                    ? ((PriorityRunnable) runnable).getPriority() : Priority.MEDIUM;
        }

        PriorityTask(Callable<T> callable) {
            super(callable);
            priority = Priority.MEDIUM;
        }
    }
}
