package com.evveza.adreader.ui.read.quit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.view.dlg.DlgViews;

import java.util.ArrayList;

import app.settings.Analytics;

/**
 * The bottom sheet a new user sees on leaving: books of the exit config to read instead, each openable or
 * addable to the shelf through the hosting activity's {@link QuitSheetListener}, and the quit/stay choice
 * through the {@link QuitConfirmListener}.
 */
public class ReadNewUserQuitSheetFragment extends DialogFragment {

    /** Trace event of this sheet's book clicks. */
    private static final String TRACE_EVENT = "30-3-5";

    /** Implemented by the activity hosting the sheet. */
    public interface QuitSheetListener {

        void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bean);

        void clickJump(int bookId, String trace, String jumpUrl);

        void clickExitRead();

        /** The book being read is to go on the shelf (only from the reader). */
        void currentBookAddToBookshelf(int bookId);
    }

    public interface QuitConfirmListener {

        void onConfirm();

        void onCancel();
    }

    private int cfgId;
    private ArrayList<NewUserExitCfg.ListBeanX.ListBean> books;
    private String title;
    private QuitConfirmListener quitConfirmListener;

    /** cfgId is the exit config the books come from; it is the "from" of the books' traces. */
    public static ReadNewUserQuitSheetFragment newInstance(int cfgId,
            ArrayList<NewUserExitCfg.ListBeanX.ListBean> books, String title) {
        ReadNewUserQuitSheetFragment fragment = new ReadNewUserQuitSheetFragment();
        fragment.cfgId = cfgId;
        fragment.books = books;
        fragment.title = title;
        return fragment;
    }

    public void setQuitConfirmListener(QuitConfirmListener listener) {
        this.quitConfirmListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout panel = DlgViews.panel(inflater.getContext());
        panel.addView(DlgViews.title(inflater.getContext(), title));
        for (NewUserExitCfg.ListBeanX.ListBean book : books) {
            panel.addView(bookRow(book));
        }
        LinearLayout buttons = DlgViews.row(inflater.getContext());
        DlgViews.button(buttons, "\u9000\u51fa", v -> {
            QuitSheetListener host = host();
            if (host != null) {
                host.clickExitRead();
            }
            if (quitConfirmListener != null) {
                quitConfirmListener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        DlgViews.button(buttons, "\u518d\u770b\u770b", v -> {
            if (quitConfirmListener != null) {
                quitConfirmListener.onCancel();
            }
            dismissAllowingStateLoss();
        });
        panel.addView(buttons);
        return panel;
    }

    private View bookRow(NewUserExitCfg.ListBeanX.ListBean book) {
        LinearLayout row = DlgViews.row(requireContext());
        TextView name = DlgViews.text(requireContext(), book.getBookName() + "\n" + book.getAuthorName());
        name.setOnClickListener(v -> {
            QuitSheetListener host = host();
            if (host != null) {
                host.clickJump(book.getBookId(),
                        Analytics.getInstance().getTrace(String.valueOf(cfgId), TRACE_EVENT, "" + book.getBookId()),
                        book.getJumpUrl());
            }
            dismissAllowingStateLoss();
        });
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
        Button add = DlgViews.button(row, "\u52a0\u4e66\u67b6", null);
        add.setOnClickListener(v -> {
            QuitSheetListener host = host();
            if (host != null) {
                host.addBookInShelf(book);
            }
            add.setText("\u5df2\u52a0\u5165");
            add.setEnabled(false);
        });
        return row;
    }

    private QuitSheetListener host() {
        return getActivity() instanceof QuitSheetListener ? (QuitSheetListener) getActivity() : null;
    }

    /** Lies along the bottom of the screen, full width. */
    @Override
    public void onStart() {
        super.onStart();
        DlgViews.clearWindowBackground(getDialog());
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
