package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;

import java.util.List;

import app.settings.Analytics;
import core.reader.app.util.image.CoverImageLoader;

/**
 * The recommend popup (recommend type "5"): its books, each with its cover, name, "read" and "add to shelf".
 * Every choice goes to the {@link RecommendListener} with the book's position and a trace, then closes the
 * popup.
 */
public class RecommendBookNewDlg extends BaseJobDialog<BookShelfRecommend._$5Bean> {

    /** Trace event of this popup's book clicks; the trace's "from" is the popup's id. */
    private static final String TRACE_EVENT = "30-5-1";

    public interface RecommendListener {

        void onReadBook(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace);

        void onAddToShelf(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace);

        void onBookClick(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace);

        void onCoverClick(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace);
    }

    private RecommendListener recommendListener;

    public void setRecommendListener(RecommendListener listener) {
        this.recommendListener = listener;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout panel = DlgViews.panel(context);
        panel.addView(DlgViews.title(context, "\u4e3a\u4f60\u63a8\u8350"));
        List<?> books = data.getList();
        for (int i = 0; i < books.size(); i++) {
            panel.addView(bookRow(context, (BookShelfRecommend._$5Bean.ListBeanXXX) books.get(i), i));
        }
        LinearLayout buttons = DlgViews.row(context);
        DlgViews.button(buttons, "\u5173\u95ed", v -> close(false));
        panel.addView(buttons);
        return panel;
    }

    private View bookRow(Context context, BookShelfRecommend._$5Bean.ListBeanXXX book, int index) {
        String trace = Analytics.getInstance().getTrace(String.valueOf(data.getId()), TRACE_EVENT,
                "" + book.getBookId());
        LinearLayout row = DlgViews.row(context);
        ImageView cover = new ImageView(context);
        CoverImageLoader.load(cover, book.getBookCover(), 0);
        cover.setOnClickListener(v -> choose(() -> recommendListener.onCoverClick(book, index, trace)));
        row.addView(cover, new LinearLayout.LayoutParams(DlgViews.dp(context, 45), DlgViews.dp(context, 60)));
        TextView name = DlgViews.text(context, book.getBookName() + "\n" + book.getAuthor());
        name.setOnClickListener(v -> choose(() -> recommendListener.onBookClick(book, index, trace)));
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
        DlgViews.button(row, "\u9605\u8bfb", v -> choose(() -> recommendListener.onReadBook(book, index, trace)));
        DlgViews.button(row, "\u52a0\u4e66\u67b6",
                v -> choose(() -> recommendListener.onAddToShelf(book, index, trace)));
        return row;
    }

    private void choose(Runnable call) {
        if (recommendListener != null) {
            call.run();
        }
        close(true);
    }
}
