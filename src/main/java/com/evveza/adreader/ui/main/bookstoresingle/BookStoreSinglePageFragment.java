package com.evveza.adreader.ui.main.bookstoresingle;

import android.os.Bundle;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

/**
 * One book store channel as a page of its own (evveza://tabV2/bookStore/single/chan<id>).
 */
public class BookStoreSinglePageFragment extends TabPageFragment {
    private static final String ARG_CHANNEL_ID = "channel_id";

    public static BookStoreSinglePageFragment newInstance(String channelId) {
        BookStoreSinglePageFragment fragment = new BookStoreSinglePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_single_page);
    }

    @Override
    protected String getPageText() {
        return getString(R.string.page_id, argString(ARG_CHANNEL_ID));
    }
}
