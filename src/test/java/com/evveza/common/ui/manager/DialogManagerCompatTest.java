package com.evveza.common.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evveza.common.lambda.FunctionGet1;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.base.OnDismissListener;
import com.lrz.coroutine.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import core.common.task.flow.Observable;
import core.common.task.run.Scheduler;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerCompatTest {

    /** What the test dialogs showed, as "ClassName:data", in show order. */
    static final List<String> SHOWN = new ArrayList<>();

    /** A dialog that records its show and calls its dismiss listeners, in order, when dismissed. */
    public static class RecordingDialog implements IBaseDialog {
        private final List<OnDismissListener> listeners = new ArrayList<>();
        private boolean showing;

        @Override
        public void showDialog(FragmentActivity activity, Object data) {
            showing = true;
            SHOWN.add(getClass().getSimpleName() + ":" + data);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void dismissDialog() {
            showing = false;
            for (OnDismissListener listener : new ArrayList<>(listeners)) {
                listener.onDismiss(null);
            }
        }

        @Override
        public boolean isDialogShowing() {
            return showing;
        }

        @Override
        public void setOnDismissListener(OnDismissListener listener) {
            listeners.add(listener);
        }
    }

    public static class DlgA extends RecordingDialog {
    }

    public static class DlgB extends RecordingDialog {
    }

    public static class DlgC extends RecordingDialog {
    }

    public static class DlgD extends RecordingDialog {
    }

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private DialogManagerCompat manager;

    @Before
    public void setUp() {
        SHOWN.clear();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        manager = DialogManagerCompat.getDialogManagerCompat(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (sources on IO answer from another thread). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            idle();
            Thread.sleep(5);
        }
        idle();
    }

    private static Observable<Object> mainSource(Object value, AtomicInteger runs) {
        return Scheduler.create(() -> {
            runs.incrementAndGet();
            return value;
        }).thread(Dispatcher.MAIN);
    }

    private static Observable<Object> mainSource(Object value) {
        return mainSource(value, new AtomicInteger());
    }

    private void dismissShowing() {
        manager.getShowingDlg().dismissDialog();
        idle();
    }

    @Test
    public void higherPriorityShowsFirstAndTheNextOnlyAfterDismiss() {
        AtomicInteger lowRuns = new AtomicInteger();
        List<IBaseDialog> told = new ArrayList<>();
        manager.offer(DialogJob.Create(DlgA.class, mainSource("low", lowRuns), 2));
        manager.offer(DialogJob.Create(DlgB.class, mainSource("mid1"), 16));
        DialogJob high = DialogJob.Create(DlgC.class, mainSource("high"), 256);
        high.setOnSuccessListener(told::add);
        manager.offer(high);
        manager.offer(DialogJob.Create(DlgD.class, mainSource("mid2"), 16));
        idle();

        assertEquals(List.of("DlgC:high"), SHOWN);
        assertTrue(manager.getShowingDlg() instanceof DlgC);
        assertEquals(List.of(manager.getShowingDlg()), told);
        // A waiting job's source has not run yet (sources may count a show, like the cash sign limit)
        assertEquals(0, lowRuns.get());

        dismissShowing();
        assertEquals(List.of("DlgC:high", "DlgB:mid1"), SHOWN);
        dismissShowing();
        dismissShowing();
        assertEquals(List.of("DlgC:high", "DlgB:mid1", "DlgD:mid2", "DlgA:low"), SHOWN);
        assertEquals(1, lowRuns.get());
        dismissShowing();
        assertNull(manager.getShowingDlg());
    }

    @Test
    public void nullFailedOrRefusedResultShowsNothingAndTheNextJobGoes() throws InterruptedException {
        List<Throwable> errors = new ArrayList<>();
        manager.offer(DialogJob.Create(DlgA.class, Scheduler.create(() -> null), 256));
        manager.offer(DialogJob.Create(DlgB.class, Scheduler.create(() -> {
            throw new IllegalStateException("no config");
        }).error(errors::add), 128));
        DialogJob refused = DialogJob.Create(DlgC.class, mainSource("refused"), 64);
        refused.conditions((FunctionGet1<Boolean, String>) value -> !"refused".equals(value));
        manager.offer(refused);
        manager.offer(DialogJob.Create(DlgD.class, Scheduler.create(() -> "last"), 2));

        idleUntil(() -> !SHOWN.isEmpty());

        assertEquals(List.of("DlgD:last"), SHOWN);
        assertEquals(1, errors.size());
        assertEquals("no config", errors.get(0).getMessage());
    }

    @Test
    public void reOfferIsDroppedWhileShowingAndReplacesTheWaitingJob() {
        manager.offer(DialogJob.Create(DlgA.class, mainSource("a1"), 128));
        manager.offer(DialogJob.Create(DlgB.class, mainSource("b1"), 4));
        idle();
        assertEquals(List.of("DlgA:a1"), SHOWN);

        // Every tab switch offers the main dialogs again
        manager.offer(DialogJob.Create(DlgA.class, mainSource("a2"), 128));
        manager.offer(DialogJob.Create(DlgB.class, mainSource("b2"), 4));
        idle();
        assertEquals(List.of("DlgA:a1"), SHOWN);

        dismissShowing();
        dismissShowing();
        assertEquals(List.of("DlgA:a1", "DlgB:b2"), SHOWN);
        assertNull(manager.getShowingDlg());
    }

    @Test
    public void finishingActivityShowsNothingAndADestroyedOneGetsAFreshManager() {
        manager.offer(DialogJob.Create(DlgA.class, mainSource("a"), 128));
        activity.finish();
        idle();
        assertTrue(SHOWN.isEmpty());

        controller.pause().stop().destroy();
        assertNotSame(manager, DialogManagerCompat.getDialogManagerCompat(activity));
    }
}
