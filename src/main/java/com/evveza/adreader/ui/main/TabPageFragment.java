package com.evveza.adreader.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;

/**
 * Plain page of the main screen: a title saying which page it is and one line of its state, in a
 * scrolling view. Each page gives its title and state line; bind() shows them again after a change.
 */
public abstract class TabPageFragment extends Fragment {
    private ScrollView scrollView;
    private TextView titleView;
    private TextView textView;

    protected abstract String getPageTitle();

    protected abstract String getPageText();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_page, container, false);
        scrollView = view.findViewById(R.id.page_scroll);
        titleView = view.findViewById(R.id.page_title);
        textView = view.findViewById(R.id.page_text);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind();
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

    /**
     * The page came into sight: resumed while shown, or shown again by the host. Pages that act on
     * it override this.
     */
    protected void onPageShown() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollView = null;
        titleView = null;
        textView = null;
    }

    /**
     * Shows the current title and state line; does nothing while the page has no view.
     */
    protected void bind() {
        if (titleView == null) {
            return;
        }
        titleView.setText(getPageTitle());
        textView.setText(getPageText());
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    protected String argString(String key) {
        Bundle args = getArguments();
        String value = args != null ? args.getString(key) : null;
        return value != null ? value : "";
    }
}
