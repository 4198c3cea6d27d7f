package com.evveza.adreader.ui.clearcache;

import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import core.reader.app.util.DataCleaner;
import core.reader.app.view.ToastUtil;

/**
 * Clear-cache page (opened from the desktop shortcut): shows the cache size and clears the cache on
 * the button, then tells how much was cleared and shows the new size.
 */
public class ClearCacheActivity extends YYBaseActivity {
    private TextView sizeView;

    @Override
    public String getTitleName() {
        return getString(R.string.clear_cache_title);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    public void init() {
        sizeView = findViewById(R.id.clear_cache_size);
        findViewById(R.id.clear_cache_button).setOnClickListener(v -> clearCache());
        refreshSize();
    }

    private void refreshSize() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                String size = CacheSize.read(ClearCacheActivity.this);
                YYHandler.getInstance().runOnUi(() -> sizeView.setText(getString(R.string.clear_cache_size, size)));
            }
        });
    }

    private void clearCache() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                String cleared = CacheSize.read(ClearCacheActivity.this);
                DataCleaner.clear(ClearCacheActivity.this);
                String size = CacheSize.read(ClearCacheActivity.this);
                YYHandler.getInstance().runOnUi(() -> {
                    ToastUtil.show(ClearCacheActivity.this, getString(R.string.already_clear_data_size, cleared), Toast.LENGTH_LONG);
                    sizeView.setText(getString(R.string.clear_cache_size, size));
                });
            }
        });
    }
}
