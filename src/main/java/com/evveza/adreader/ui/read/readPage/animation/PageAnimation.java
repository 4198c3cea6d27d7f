package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A page turn of the reader's page view: it follows the finger, then finishes or cancels the turn
 * on its own and draws each frame.
 */
public abstract class PageAnimation {

    /** Which way a turn goes: NEXT to the following page, PRE to the one before. */
    public enum Direction {
        NONE, NEXT, PRE
    }

    /** What the turn asks of the page view. */
    public interface Listener {
        /** Moves to the page before and returns true, or returns false on the first page. */
        boolean hasPrev();

        /** Moves to the following page and returns true, or returns false on the last page. */
        boolean hasNext();

        /** The turn was given up: the page view goes back to the page it showed before. */
        void pageCancel();
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    /** Draws the pages: the turning frame while a turn runs, else the current page. */
    public abstract void draw(Canvas canvas);

    /** Moves the running turn one step on; the page view calls it from computeScroll. */
    public abstract void scrollAnim();

    /** Ends a running turn at once, where it would have ended. */
    public abstract void abortAnim();

    public abstract boolean isRunning();

    public abstract int getAnimationType();
}
