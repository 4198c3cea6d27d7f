package app.async.core.flow;

import com.evveza.common.YYHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that comes later (an answer of the server): observers subscribed before or after it came
 * get it once, on the main thread. A failed request never emits.
 */
public class Observable<T> {
    /** Gets the value. */
    public interface Observer<T> {
        void onNext(T value);
    }

    private final List<Observer<T>> observers = new ArrayList<>();
    private boolean emitted;
    private T value;

    public Observable<T> subscribe(Observer<T> observer) {
        boolean now;
        synchronized (this) {
            now = emitted;
            if (!now) {
                observers.add(observer);
            }
        }
        if (now) {
            YYHandler.getInstance().runOnUi(() -> observer.onNext(value));
        }
        return this;
    }

    /** Hands the value to the observers; only the first value counts. */
    public void emit(T result) {
        List<Observer<T>> waiting;
        synchronized (this) {
            if (emitted) {
                return;
            }
            emitted = true;
            value = result;
            waiting = new ArrayList<>(observers);
            observers.clear();
        }
        YYHandler.getInstance().runOnUi(() -> {
            for (Observer<T> observer : waiting) {
                observer.onNext(result);
            }
        });
    }
}
