package com.evveza.adreader.ui.main.rankList;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

/**
 * The old rank list page. The main page now shows BookRankListNewFragment and uses this class's
 * name only as that fragment's tag.
 */
public class BookRankListFragment extends TabPageFragment {

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_rank_old);
    }

    @Override
    protected String getPageText() {
        return "";
    }
}
