package com.evveza.adreader.ui.main.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.clearcache.CacheSize;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.main.TabPageFragment;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import app.settings.AppSettings;

/**
 * The personal tab: the user's account, the cache size and the clear-data entry, which asks the host
 * ({@link ConfirmDialogFragment} tagged "tag_clear_data") before the cache is emptied.
 */
public class PersonalFragment extends TabPageFragment {
    /** Tag of the clear-data question; the host's confirmDialogResult clears on its confirming answer. */
    public static final String TAG_CLEAR_DATA = "tag_clear_data";

    /** The cache size last read, as shown on the page; empty until the first reading is done. */
    private volatile String cacheSize = "";
    /** Raised by each reading; only the latest reading asked for is shown. */
    private int readSeq;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        refreshCacheSize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup page = (ViewGroup) view.findViewById(R.id.page_text).getParent();
        View clear = inflater.inflate(R.layout.personal_clear_data, page, false);
        clear.setOnClickListener(v -> askClearData());
        page.addView(clear);
        return view;
    }

    /** Asks whether to clear the cache; the answer goes to the host activity. */
    private void askClearData() {
        ConfirmDialogFragment.newInstance(TAG_CLEAR_DATA, getString(R.string.personal_clear_data_ask),
                getString(R.string.personal_clear_data_confirm), getString(R.string.personal_clear_data_cancel))
                .show(getParentFragmentManager(), TAG_CLEAR_DATA);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_personal);
    }

    @Override
    protected String getPageText() {
        String userId = AppSettings.getUserId();
        return getString(R.string.personal_user_id,
                TextUtils.isEmpty(userId) ? getString(R.string.personal_not_login) : userId)
                + "\n" + getString(R.string.personal_cache_size, cacheSize);
    }

    /** The cache size the page shows, e.g. "1.2 MB". */
    public String getCacheSize() {
        return cacheSize;
    }

    /** Reads the cache size again in the background and shows it. */
    public void refreshCacheSize() {
        Context context = requireContext().getApplicationContext();
        int seq = ++readSeq;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                String size = CacheSize.read(context);
                YYHandler.getInstance().runOnUi(() -> {
                    if (seq == readSeq) {
                        cacheSize = size;
                        bind();
                    }
                });
            }
        });
    }

    /** Shows the account as it is now. */
    public void refreshUserInfo() {
        bind();
    }

    public void onAccountChanged() {
        refreshUserInfo();
    }

    public void onBindSuccess() {
        refreshUserInfo();
    }

    public void onLoginSuccess() {
        refreshUserInfo();
    }
}
