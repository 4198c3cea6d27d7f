package core.common.task.run;

import android.os.Handler;
import android.os.Looper;

import com.lrz.coroutine.Dispatcher;

import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;

/**
 * Entry point of the task library: builds {@link Observable}s and runs plain work on a {@link Dispatcher}.
 */
public final class Scheduler {

    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Scheduler() {
    }

    /** An Observable whose result comes from the submitter (run on IO unless thread(...) says otherwise). */
    public static <T> Observable<T> create(ResultSubmitter<T> submitter) {
        return new Observable<>(submitter);
    }

    /** Runs the work on the dispatcher's thread; on MAIN it is posted to the main looper. */
    public static void run(Dispatcher dispatcher, Runnable runnable) {
        dispatcher.execute(runnable);
    }

    /** Runs the work on the dispatcher after delayMillis; the returned task can cancel it before it starts. */
    public static ScheduledTask runDelayed(Dispatcher dispatcher, Runnable runnable, long delayMillis) {
        ScheduledTask task = new ScheduledTask(dispatcher, runnable);
        MAIN_HANDLER.postDelayed(task, delayMillis);
        return task;
    }
}
