package com.evveza.common.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared executors.
 */
public final class DefaultExecutorSupplier {

    private static volatile DefaultExecutorSupplier instance;

    private final ThreadPoolExecutor backgroundTasks;

    private DefaultExecutorSupplier() {
        int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
        final AtomicInteger count = new AtomicInteger();
        backgroundTasks = new PriorityThreadPoolExecutor(poolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }, "yy-background-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    /** The pool for background work; waiting tasks run by their {@link Priority}. */
    public ThreadPoolExecutor forBackgroundTasks() {
        return backgroundTasks;
    }
}
