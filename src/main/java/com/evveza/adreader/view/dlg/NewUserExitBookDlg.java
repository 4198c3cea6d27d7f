package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.evveza.adreader.bean.read.NewUserExitDlgBean;

import app.settings.Analytics;

/**
 * Shown to a new user who leaves: one book or activity to try instead of quitting. "Add to shelf" is offered
 * only for a book that is not on the shelf yet. Each choice goes to the {@link ExitBookListener}.
 */
public class NewUserExitBookDlg extends BaseJobDialog<NewUserExitDlgBean> {

    /** Trace event of this dialog's "have a look" click; the trace's "from" is the exit config's id. */
    private static final String TRACE_EVENT = "30-3-4";

    public interface ExitBookListener {

        void clickExitRead();

        /** id is the book's id, or the activity's id when the dialog offers an activity. */
        void clickJump(int id, String trace);

        void clickAddBookToBookshelf();

        void clickExitCancel();
    }

    private ExitBookListener exitBookListener;

    public void setExitBookListener(ExitBookListener listener) {
        this.exitBookListener = listener;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f"));
        if (!TextUtils.isEmpty(data.bookName)) {
            panel.addView(DlgViews.text(context, data.bookName));
        }
        int id = data.bookId != 0 ? data.bookId : data.actId;
        LinearLayout actions = DlgViews.row(context);
        DlgViews.button(actions, "\u53bb\u770b\u770b", v -> {
            if (exitBookListener != null) {
                exitBookListener.clickJump(id,
                        Analytics.getInstance().getTrace(String.valueOf(data.id), TRACE_EVENT, "" + id));
            }
            close(true);
        });
        if (data.bookId != 0 && !data.isBookInBookshelf) {
            DlgViews.button(actions, "\u52a0\u5165\u4e66\u67b6", v -> {
                if (exitBookListener != null) {
                    exitBookListener.clickAddBookToBookshelf();
                }
                close(true);
            });
        }
        panel.addView(actions);
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u9000\u51fa", v -> {
            if (exitBookListener != null) {
                exitBookListener.clickExitRead();
            }
            close(false);
        });
        DlgViews.button(buttons, "\u53d6\u6d88", v -> {
            if (exitBookListener != null) {
                exitBookListener.clickExitCancel();
            }
            close(false);
        });
        panel.addView(buttons);
        return panel;
    }
}
