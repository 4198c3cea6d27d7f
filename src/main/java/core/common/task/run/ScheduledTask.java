package core.common.task.run;

import com.lrz.coroutine.Dispatcher;

/**
 * A piece of work that {@link Scheduler#runDelayed} will run after a delay; cancel() stops it
 * if it has not started yet.
 */
public class ScheduledTask implements Runnable {

    private final Dispatcher dispatcher;
    private final Runnable work;
    private volatile boolean cancelled;

    ScheduledTask(Dispatcher dispatcher, Runnable work) {
        this.dispatcher = dispatcher;
        this.work = work;
    }

    /** Called on the main looper when the delay is over: hands the work to its dispatcher. */
    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (dispatcher == Dispatcher.MAIN) {
            work.run();
        } else {
            dispatcher.execute(() -> {
                if (!cancelled) {
                    work.run();
                }
            });
        }
    }

    public void cancel() {
        cancelled = true;
        Scheduler.MAIN_HANDLER.removeCallbacks(this);
    }
}
