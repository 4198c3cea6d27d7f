package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.read.ReadTimeTaskBean;

import java.util.List;

/**
 * The chapter-end reading-time card: today's minutes read against the next level, and the action
 * ("去领取" while a level's reward is ready to claim, else "去阅读"). 去领取 claims the first ready
 * level through the reader's card (ReadTimeTaskDialog.loadTaskReward), 去阅读 closes the card.
 */
public class ReadTimeTaskView extends LinearLayout {
    public final TextView actionText;
    private final TextView progressText;
    private String trace;
    private int bookId;
    private int readTime;
    private List<ReadTimeTaskBean.ReadTimeTaskListBean> tasks;

    public ReadTimeTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        progressText = new TextView(context);
        actionText = new TextView(context);
        addView(progressText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionText.setOnClickListener(v -> onAction());
    }

    private void onAction() {
        if (!(getContext() instanceof ReadActivity)) {
            return;
        }
        ReadActivity activity = (ReadActivity) getContext();
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            ReadTimeTaskBean.ReadTimeTaskListBean task = tasks.get(i);
            if (task.getRewardStatus() == 2) {
                // A level's key: the card's bulletin type (7) and the level's place from 1.
                // The claimed list is asked again: the card shows it, and retires once every level is claimed.
                activity.getTaskCard().loadTaskReward("7-" + (i + 1), true)
                        .subscribe(result -> activity.getTaskCard().requestTaskData());
                return;
            }
        }
        activity.closeTaskCard();
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    /** Shows the minutes read and the first level not claimed yet. */
    public void updateTasks(List<ReadTimeTaskBean.ReadTimeTaskListBean> tasks, int readTime) {
        this.readTime = readTime;
        this.tasks = tasks;
        int next = 0;
        boolean claimable = false;
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            ReadTimeTaskBean.ReadTimeTaskListBean task = tasks.get(i);
            claimable |= task.getRewardStatus() == 2;
            if (next == 0 && task.getRewardStatus() < 3) {
                next = task.getDuration();
            }
        }
        progressText.setText("今日已读" + readTime + "分钟" + (next > 0 ? " / " + next + "分钟" : ""));
        actionText.setText(claimable ? "去领取" : "去阅读");
    }

    /** Takes the reading theme's text colour (dimmed at night) and shows the tasks again. */
    public void updateSkin(int skin, int textColor, boolean isNight,
            List<ReadTimeTaskBean.ReadTimeTaskListBean> tasks, int readTime) {
        int color = isNight ? Color.argb(0x99, Color.red(textColor), Color.green(textColor), Color.blue(textColor))
                : textColor;
        progressText.setTextColor(color);
        actionText.setTextColor(color);
        updateTasks(tasks, readTime);
    }
}
