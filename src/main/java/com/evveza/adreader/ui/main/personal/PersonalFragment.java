package com.evveza.adreader.ui.main.personal;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.clearcache.CacheSize;
import com.evveza.adreader.ui.main.TabPageFragment;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import app.settings.AppSettings;

/**
 * The personal tab: the user's account and the cache size (which the clear-data action empties).
 */
public class PersonalFragment extends TabPageFragment {
    /** The cache size last read, as shown on the page; empty until the first reading is done. */
    private volatile String cacheSize = "";

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        refreshCacheSize();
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
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                cacheSize = CacheSize.read(context);
                YYHandler.getInstance().runOnUi(() -> bind());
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
