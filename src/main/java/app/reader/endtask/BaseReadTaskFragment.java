package app.reader.endtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A task card shown below a chapter's last lines in the reader. The reader fills taskContext (where it is
 * and what the server configured), asks shouldDisplay at a chapter end and, if so, adds createView's view
 * and calls onShow. The tasks configured take turns (taskTypes, currentTaskType).
 */
public abstract class BaseReadTaskFragment {

    /** Where the reader is and the task's server config. */
    public static class TaskContext {
        public int bookId;
        public int chapterId;
        public String trace;
        /** Minutes read today. */
        public int readTime;
        /** 4: the pages scroll up and down, with no room for a card. */
        public int flipMode;
        /** Another task card shows at this chapter end. */
        public boolean otherTaskShowing;
        /** Height in pixels left below the chapter's last line. */
        public int remainHeight;
        /** The type whose turn it is; -1 when no task is left. */
        public int currentTaskType;
        /** The task types in their turns. */
        public List<Integer> taskTypes = new ArrayList<>();
        public TaskCfg taskCfg;
    }

    /** One task's server config. */
    public static class TaskCfg {
        public int id;
        public int type;
        /** The first chapter number it may show at. */
        public int recStartChapter;
        /** Chapters that must lie between two showings. */
        public int recChapterStep;
        /** Showings allowed within cacheDay days; below 0 none. */
        public int recShowCount;
        public int cacheDay;
    }

    public TaskContext taskContext;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract int getTopMargin();

    public abstract int getViewHeight();

    public abstract int getBottomMargin();

    public abstract Context getContext();

    public abstract boolean shouldDisplay();

    public abstract void onShow();

    public abstract void onDismiss();

    public abstract void onDateCheck();

    public abstract void refreshView();

    public abstract void applySkin(int skin, int bgColor, int textColor, boolean isNight);

    /** Fetches what the card shows before its chapter end comes; the task is the one of its type from now on. */
    public void preloadData() {
        if (taskContext != null && taskContext.taskCfg != null) {
            TaskRegistry.tasks.put(taskContext.taskCfg.type, this);
        }
    }

    /** The user logged in: the task's data is the new account's. */
    public void onLoginSuccess() {
        refreshView();
    }

    /** The reader went to the background: the task keeps its state. */
    public void onPauseTask() {
        saveState();
    }

    /** The reader came back. */
    public void onResumeTask() {
        onDateCheck();
    }

    /** Keeps the task's state for the next reader page; the base holds none. */
    public void saveState() {
    }

    /** The task's data is to be fetched again. */
    public void onRefresh() {
        refreshView();
    }
}
