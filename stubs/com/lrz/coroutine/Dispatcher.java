package com.lrz.coroutine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the lrz coroutine library's Dispatcher (the real library is not available here).
 * It only offers what core.common.task.run.Scheduler needs: MAIN runs work on the main looper,
 * IO runs work on a pool of background daemon threads.
 */
public enum Dispatcher {
    MAIN,
    IO;

    private static Handler mainHandler;
    private static ExecutorService ioExecutor;

    /** Runs the work on this dispatcher's thread(s); MAIN always posts to the main looper. */
    public void execute(Runnable runnable) {
        if (this == MAIN) {
            mainHandler().post(runnable);
        } else {
            ioExecutor().execute(runnable);
        }
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static synchronized ExecutorService ioExecutor() {
        if (ioExecutor == null) {
            final AtomicInteger count = new AtomicInteger();
            ioExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "coroutine-io-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return ioExecutor;
    }
}
