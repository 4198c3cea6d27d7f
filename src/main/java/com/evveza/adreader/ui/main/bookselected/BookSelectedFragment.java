package com.evveza.adreader.ui.main.bookselected;

import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

/**
 * The selected (featured) books page: shows the channel chosen for it.
 */
public class BookSelectedFragment extends TabPageFragment {
    private static final String ARG_SHOW_BACK = "show_back";
    private static final String ARG_CLASSIFY_ID = "classify_id";
    private static final String ARG_RANK_ID = "rank_id";
    private static final String ARG_TRACE = "trace";

    private int channelId;

    /**
     * showBack: the page stands on its own with a back button (false as a main tab).
     */
    public static BookSelectedFragment newInstance(boolean showBack, String classifyId, String rankId, String trace) {
        BookSelectedFragment fragment = new BookSelectedFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BACK, showBack);
        args.putString(ARG_CLASSIFY_ID, classifyId);
        args.putString(ARG_RANK_ID, rankId);
        args.putString(ARG_TRACE, trace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_selected);
    }

    @Override
    protected String getPageText() {
        return getString(R.string.store_channel, channelId);
    }

    /** Switches the page to the channel. */
    public void selectChannel(int channelId) {
        this.channelId = channelId;
        refresh();
    }

    /** Shows the page again from its top. */
    public void refresh() {
        bind();
        scrollToTop();
    }
}
