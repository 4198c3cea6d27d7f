package com.evveza.adreader.ui.main.rankList.newversion;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.databinding.FragmentBookRankListNewBinding;
import com.evveza.adreader.service.api.RankApi;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.ArrayList;
import java.util.List;

import app.bookstore.data.BookStoreRank;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.ui.list.BookshelfCallback;
import core.reader.app.util.JumpHelper;

/**
 * The rank tab: the page title, then the rank lists of a classify from the server, one page each, chosen by
 * tabs in the magic indicator. It opens on the rank selected (0 = the first). The title comes from the
 * server's tab config; without one it is the default rank title. Without rank lists (no answer, a refusal, an
 * empty answer) it shows why instead, and loads again the next time it comes into sight.
 */
public class BookRankListNewFragment extends Fragment {
    private static final String ARG_FROM_BOOK_STORE = "from_book_store";
    private static final String ARG_CLASSIFY_ID = "classify_id";
    private static final String ARG_RANK_ID = "rank_id";
    private static final String ARG_NAV_TYPE = "nav_type";
    private static final String ARG_NAV_ID = "nav_id";
    private static final String ARG_TRACE = "trace";
    private static final String ARG_TAB_NAME = "tab_name";

    /** The rank tab was opened from the desktop shortcut; cleared when the page shows. */
    public static boolean fromShortcut = false;

    private BookshelfCallback shelfCallback;
    private boolean mainTab;
    private int classifyId;
    private int rankId;

    private FragmentBookRankListNewBinding binding;
    private TextView stateView;
    private final List<BookStoreRank> ranks = new ArrayList<>();
    /** Classify of the rank lists shown; -1 while none are. */
    private int loadedClassifyId = -1;
    private boolean loading;
    /** Numbers the requests, so that only the answer to the latest one is shown. */
    private int requestSeq;

    public static BookRankListNewFragment newInstance(boolean fromBookStore, int classifyId, int rankId, int navType,
            int navId, String trace, String tabName) {
        BookRankListNewFragment fragment = new BookRankListNewFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_BOOK_STORE, fromBookStore);
        args.putInt(ARG_CLASSIFY_ID, classifyId);
        args.putInt(ARG_RANK_ID, rankId);
        args.putInt(ARG_NAV_TYPE, navType);
        args.putInt(ARG_NAV_ID, navId);
        args.putString(ARG_TRACE, trace);
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        fragment.classifyId = classifyId;
        fragment.rankId = rankId;
        return fragment;
    }

    /** True when the page is a tab of the main page rather than a page of its own. */
    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    public void setShelfCallback(BookshelfCallback shelfCallback) {
        this.shelfCallback = shelfCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentBookRankListNewBinding.inflate(inflater, container, false);
        stateView = binding.getRoot().findViewById(R.id.rank_state);
        TextView titleView = binding.getRoot().findViewById(R.id.rank_title);
        String tabName = requireArguments().getString(ARG_TAB_NAME);
        titleView.setText(TextUtils.isEmpty(tabName) ? getString(R.string.tab_rank) : tabName);
        // Pages change through the tabs; swipes belong to the lists.
        binding.bookRankListNewViewPager.setNoScroll(true);
        binding.bookRankListNewViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);
            }
        });
        loadedClassifyId = -1;
        ranks.clear();
        loading = false;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        stateView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onPageShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onPageShown();
        }
    }

    /** The page came into sight: loads the rank lists when it has none. */
    private void onPageShown() {
        if (loadedClassifyId != classifyId && !loading) {
            loadRanks();
        }
        if (fromShortcut) {
            // Opened from the shortcut: the page starts from its top.
            fromShortcut = false;
            scrollToTop();
        }
    }

    /** Switches the page to the rank of the classify; another classify's rank lists are loaded first. */
    public void selectRank(int classifyId, int rankId) {
        this.classifyId = classifyId;
        this.rankId = rankId;
        if (binding == null) {
            return;
        }
        if (loadedClassifyId != classifyId) {
            loadRanks();
            return;
        }
        binding.bookRankListNewViewPager.setCurrentItem(indexOfRank(rankId), false);
        scrollToTop();
    }

    /** Scrolls the shown rank list back to its first book. */
    public void scrollToTop() {
        if (binding == null) {
            return;
        }
        ViewPager pager = binding.bookRankListNewViewPager;
        View page = pager.findViewWithTag(pager.getCurrentItem());
        if (page instanceof ScrollView) {
            ((ScrollView) page).smoothScrollTo(0, 0);
        }
    }

    private void loadRanks() {
        int seq = ++requestSeq;
        int classify = classifyId;
        loading = true;
        loadedClassifyId = -1;
        showRanks(new ArrayList<>(), -1);
        showState(R.string.rank_loading);
        binding.loadingImg.setVisibility(View.VISIBLE);
        Bundle args = requireArguments();
        RankApi.instance().getRankList(requireContext(), classify, args.getInt(ARG_NAV_TYPE), args.getInt(ARG_NAV_ID),
                new ApiListener<JsonElement>() {
                    @Override
                    public void onResponse(ApiResponse<JsonElement> response) {
                        List<BookStoreRank> list = null;
                        if (response.getCode() == 0) {
                            list = JumpHelper.parseType(response.getData(),
                                    new TypeToken<List<BookStoreRank>>() {}.getType());
                        }
                        onLoaded(seq, classify, list, response.getCode() == 0 && list != null
                                ? R.string.rank_empty : R.string.rank_error);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        onLoaded(seq, classify, null, R.string.rank_error);
                    }
                });
    }

    /** Shows the answered rank lists, or the state line when there are none. */
    private void onLoaded(int seq, int classify, List<BookStoreRank> list, int noRanksText) {
        if (seq != requestSeq || binding == null) {
            return;
        }
        loading = false;
        binding.loadingImg.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            showState(noRanksText);
            return;
        }
        showState(0);
        loadedClassifyId = classify;
        showRanks(list, indexOfRank(list, rankId));
    }

    /** Shows the text in the state line; 0 hides the line. */
    private void showState(int text) {
        if (text == 0) {
            stateView.setVisibility(View.GONE);
        } else {
            stateView.setText(text);
            stateView.setVisibility(View.VISIBLE);
        }
    }

    private void showRanks(List<BookStoreRank> list, int selected) {
        ranks.clear();
        ranks.addAll(list);
        ViewPager pager = binding.bookRankListNewViewPager;
        pager.setAdapter(new RankPagerAdapter());
        binding.magicIndicator.setNavigator(list.isEmpty() ? null : new RankTabs(requireContext(), pager));
        if (selected >= 0) {
            pager.setCurrentItem(selected, false);
            binding.magicIndicator.onPageSelected(selected);
        }
    }

    private int indexOfRank(int rankId) {
        return indexOfRank(ranks, rankId);
    }

    /** Position of the rank in the list; the first for a rank it does not hold. */
    private static int indexOfRank(List<BookStoreRank> list, int rankId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).rankId == rankId) {
                return i;
            }
        }
        return 0;
    }

    private static String rankName(BookStoreRank rank) {
        return TextUtils.isEmpty(rank.displayName) ? rank.name : rank.displayName;
    }

    /**
     * One page per rank: its books in rank order, in a scrolling list tagged with the page's position. A tap on a
     * book opens it in the reader, as a temporary book when it is not on the shelf.
     */
    private class RankPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ranks.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            int padding = getResources().getDimensionPixelSize(R.dimen.page_padding);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(padding, 0, padding, padding);
            List<BookStoreRank.RankBook> books = ranks.get(position).books;
            if (books != null) {
                for (int i = 0; i < books.size(); i++) {
                    BookStoreRank.RankBook book = books.get(i);
                    TextView item = new TextView(context);
                    item.setText(getString(R.string.rank_book_item, i + 1, book.bookName));
                    item.setTextColor(ContextCompat.getColor(context, R.color.page_title));
                    item.setTextSize(16);
                    item.setPadding(0, padding / 2, 0, padding / 2);
                    item.setOnClickListener(v -> JumpHelper.openBook(requireActivity(),
                            !ShelfManager.getInstance().isInShelf(book.bookId), book.bookId, 0,
                            requireArguments().getString(ARG_TRACE)));
                    list.addView(item);
                }
            }
            ScrollView page = new ScrollView(context);
            page.setTag(position);
            page.addView(list);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return rankName(ranks.get(position));
        }
    }

    /** The rank names as a row of tabs; a tap shows that rank's page, the selected one is marked. */
    private class RankTabs extends HorizontalScrollView implements IPagerNavigator {
        private final LinearLayout row;

        RankTabs(Context context, ViewPager pager) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            int padding = getResources().getDimensionPixelSize(R.dimen.page_padding);
            for (int i = 0; i < ranks.size(); i++) {
                int position = i;
                TextView tab = new TextView(context);
                tab.setText(rankName(ranks.get(i)));
                tab.setTextSize(15);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(padding, 0, padding, 0);
                tab.setOnClickListener(v -> pager.setCurrentItem(position, false));
                row.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView tab = (TextView) row.getChildAt(i);
                boolean selected = i == position;
                tab.setSelected(selected);
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                tab.setTextColor(ContextCompat.getColor(getContext(),
                        selected ? R.color.tab_text_checked : R.color.tab_text_normal));
            }
        }
    }
}
