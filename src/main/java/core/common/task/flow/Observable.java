package core.common.task.flow;

import android.os.Handler;
import android.os.Looper;

import com.lrz.coroutine.Dispatcher;

/**
 * A deferred result: nothing runs until {@link #subscribe}. The submitter runs on the dispatcher set
 * with {@link #thread} (IO by default); the result, or the failure, is then handed to the subscriber on
 * the main looper. A submitter that throws calls the {@link #error} callback first, then the
 * subscriber's onError.
 */
public class Observable<T> {

    /** Told about a failure of the submitter. */
    public interface ErrorCallback {

        void onError(Throwable e);
    }

    /** Receives the outcome of one subscription, always on the main looper. */
    public interface Subscriber<T> {

        void onResult(T result);

        void onError(Throwable e);
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final ResultSubmitter<T> submitter;
    private Dispatcher dispatcher = Dispatcher.IO;
    private ErrorCallback errorCallback;

    public Observable(ResultSubmitter<T> submitter) {
        this.submitter = submitter;
    }

    /** Chooses where the submitter runs. */
    public Observable<T> thread(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public Observable<T> error(ErrorCallback callback) {
        this.errorCallback = callback;
        return this;
    }

    /** Runs the submitter once and hands its outcome to the subscriber on the main looper. */
    public void subscribe(Subscriber<T> subscriber) {
        dispatcher.execute(() -> {
            T result;
            try {
                result = submitter.submit();
            } catch (Throwable e) {
                MAIN_HANDLER.post(() -> {
                    if (errorCallback != null) {
                        errorCallback.onError(e);
                    }
                    subscriber.onError(e);
                });
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                subscriber.onResult(result);
            } else {
                MAIN_HANDLER.post(() -> subscriber.onResult(result));
            }
        });
    }
}
