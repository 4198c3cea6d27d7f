package com.evveza.adreader.ui.main.bookstore;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

import core.reader.app.ui.list.BookshelfCallback;

/**
 * The book store tab: shows the channel and classify chosen for it (0 = the default).
 */
public class BookStoreFragment extends TabPageFragment {
    private BookshelfCallback shelfCallback;
    private int channelId;
    private int classifyId;

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    public void setShelfCallback(BookshelfCallback shelfCallback) {
        this.shelfCallback = shelfCallback;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_store);
    }

    @Override
    protected String getPageText() {
        return getString(R.string.store_channel, channelId) + "\n" + getString(R.string.store_classify, classifyId);
    }

    /** Switches the store to the channel. */
    public void selectChannel(int channelId) {
        this.channelId = channelId;
        bind();
        scrollToTop();
    }

    /** Switches the store to the classify within the current channel. */
    public void selectClassify(int classifyId) {
        this.classifyId = classifyId;
        bind();
    }
}
