package com.evveza.adreader.cash.fourteen;

import com.lrz.coroutine.Dispatcher;

import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;

/**
 * The 30-day cash sign-in; the same state and view as the 14-day one over a 30-day round.
 */
public class ThirtySignDialog extends FourteenSignDialog {

    /**
     * The sign-in state for the dialog shown at pos ("11" store, "14" welfare), or null for no dialog.
     * Nothing in the callers says where the 30-day sign-in state comes from or when it is due, so no state is
     * produced and the dialog does not show.
     */
    public static Observable createSource(String pos, boolean auto) {
        return Scheduler.create(new ResultSubmitter<FourteenSignBean>() {
            @Override
            public FourteenSignBean submit() {
                return null;
            }
        }).thread(Dispatcher.MAIN);
    }

    @Override
    protected int roundDays() {
        return 30;
    }
}
