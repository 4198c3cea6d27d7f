package com.evveza.common.executor;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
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
        if (command instanceof PriorityTask) {
            super.execute(command);
            return;
        }
        PriorityTask<Void> task = new PriorityTask<Void>(command, null);
        task.reportFailure = true;
        super.execute(task);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null && r instanceof PriorityTask && ((PriorityTask<?>) r).reportFailure) {
            try {
                ((PriorityTask<?>) r).get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (CancellationException ignored) {
                // a cancelled task has no failure to report
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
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
        boolean reportFailure;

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
