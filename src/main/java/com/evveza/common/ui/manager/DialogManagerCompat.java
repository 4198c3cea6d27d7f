package com.evveza.common.ui.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evveza.common.YYLog;
import com.evveza.common.ui.base.IBaseDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import core.common.task.flow.Observable;

/**
 * Shows the dialogs offered for one activity one at a time (one manager per activity).
 *
 * <p>Rules:
 * <ul>
 * <li>offer() queues a job; all state changes happen on the main thread (an offer from another thread is
 *     posted there). The next job is picked in a later turn of the main looper, so jobs offered together
 *     (as offerMainDialogs does) are ordered by priority before any of them starts.</li>
 * <li>Among waiting jobs the highest priority value goes first (256 gold-cash change before 128 red package /
 *     exit book, 64 pull-act, 32 new-user sign, 16 sign, 4 cash sign, 2 new-user and recommend popups);
 *     equal priorities keep offer order.</li>
 * <li>Only one job is active at a time: its source runs, and when the result is non-null and passes the
 *     job's condition, the dialog class is created (no-arg constructor), showDialog(activity, result) is
 *     called, the manager adds its dismiss listener, then the job's OnSuccessListener gets the dialog. When
 *     the result is null, fails or is refused, the next job starts; when the dialog dismisses, likewise.</li>
 * <li>Offers are repeated (every tab switch offers the main dialogs again), so an offer for a dialog class
 *     that is already active is dropped, and one for a class already waiting replaces the waiting job.</li>
 * <li>Once the activity is finishing the waiting jobs are dropped; when it is destroyed the manager forgets
 *     it, and a later getDialogManagerCompat for the same activity starts afresh.</li>
 * </ul>
 */
public class DialogManagerCompat {

    private static final String TAG = "DialogManagerCompat";
    private static final Map<Activity, DialogManagerCompat> MANAGERS = new WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakReference<Activity> activityRef;
    private final List<DialogJob> waiting = new ArrayList<>();
    private DialogJob activeJob;
    private IBaseDialog showingDlg;
    private boolean nextPosted;

    private DialogManagerCompat(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        if (activity instanceof LifecycleOwner) {
            Runnable watch = () -> ((LifecycleOwner) activity).getLifecycle().addObserver(
                    (LifecycleEventObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            release(activity);
                        }
                    });
            if (Looper.myLooper() == Looper.getMainLooper()) {
                watch.run();
            } else {
                handler.post(watch);
            }
        }
    }

    /** The activity is gone: forget its manager and the jobs, which hold on to it. */
    private void release(Activity activity) {
        synchronized (DialogManagerCompat.class) {
            MANAGERS.remove(activity);
        }
        waiting.clear();
        activeJob = null;
        showingDlg = null;
    }

    /** The manager of this activity (the activity must be a FragmentActivity to show dialogs). */
    public static synchronized DialogManagerCompat getDialogManagerCompat(Activity activity) {
        DialogManagerCompat manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new DialogManagerCompat(activity);
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public void offer(DialogJob job) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> offer(job));
            return;
        }
        if (activeJob != null && activeJob.getDialogClass() == job.getDialogClass()) {
            return;
        }
        for (int i = 0; i < waiting.size(); i++) {
            if (waiting.get(i).getDialogClass() == job.getDialogClass()) {
                waiting.set(i, job);
                postNext();
                return;
            }
        }
        waiting.add(job);
        postNext();
    }

    /** The dialog on screen now, or null. */
    public IBaseDialog getShowingDlg() {
        return showingDlg;
    }

    private void postNext() {
        if (nextPosted || activeJob != null) {
            return;
        }
        nextPosted = true;
        handler.post(this::next);
    }

    private boolean isActivityGone() {
        Activity activity = activityRef.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @SuppressWarnings("unchecked")
    private void next() {
        nextPosted = false;
        if (activeJob != null || waiting.isEmpty()) {
            return;
        }
        if (isActivityGone()) {
            waiting.clear();
            return;
        }
        DialogJob job = waiting.get(0);
        for (DialogJob candidate : waiting) {
            if (candidate.getPriority() > job.getPriority()) {
                job = candidate;
            }
        }
        waiting.remove(job);
        activeJob = job;
        final DialogJob current = job;
        Observable<Object> source = (Observable<Object>) job.getSource();
        if (source == null) {
            finishJob(current);
            return;
        }
        source.subscribe(new Observable.Subscriber<Object>() {
            @Override
            public void onResult(Object result) {
                onSourceResult(current, result);
            }

            @Override
            public void onError(Throwable e) {
                YYLog.logE(TAG, "source of " + current.getDialogClass().getSimpleName() + " failed: " + e);
                finishJob(current);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onSourceResult(DialogJob job, Object result) {
        if (activeJob != job) {
            return;
        }
        if (isActivityGone() || !job.accepts(result)) {
            finishJob(job);
            return;
        }
        IBaseDialog dialog;
        try {
            dialog = job.getDialogClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            YYLog.logE(TAG, "cannot create " + job.getDialogClass().getName() + ": " + e);
            finishJob(job);
            return;
        }
        showingDlg = dialog;
        dialog.showDialog((FragmentActivity) activityRef.get(), result);
        dialog.setOnDismissListener(r -> onDialogDismissed(job, dialog));
        DialogJob.OnSuccessListener listener = job.getOnSuccessListener();
        if (listener != null) {
            listener.onSuccess(dialog);
        }
    }

    private void onDialogDismissed(DialogJob job, IBaseDialog dialog) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> onDialogDismissed(job, dialog));
            return;
        }
        if (showingDlg == dialog) {
            showingDlg = null;
        }
        finishJob(job);
    }

    private void finishJob(DialogJob job) {
        if (activeJob != job) {
            return;
        }
        activeJob = null;
        postNext();
    }
}
