package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;

/**
 * The book recommended to a new user (the first item of recommend type "6"). "Read now" hands the item to
 * the listener set with {@link #setOnBookClickListener}.
 */
public class NewUserDlg extends BaseJobDialog<BookShelfRecommend._$6Bean.ListBeanXXXX> {

    public interface OnBookClickListener {

        void onBookClick(BookShelfRecommend._$6Bean.ListBeanXXXX item);
    }

    private OnBookClickListener onBookClickListener;

    public void setOnBookClickListener(OnBookClickListener listener) {
        this.onBookClickListener = listener;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u65b0\u4eba\u63a8\u8350"));
        panel.addView(DlgViews.text(context, data.getBookName()));
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u5173\u95ed", v -> close(false));
        DlgViews.button(buttons, "\u7acb\u5373\u9605\u8bfb", v -> {
            if (onBookClickListener != null) {
                onBookClickListener.onBookClick(data);
            }
            close(true);
        });
        panel.addView(buttons);
        return panel;
    }
}
