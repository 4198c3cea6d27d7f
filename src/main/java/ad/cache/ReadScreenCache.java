/*
 * Counts in-page screen inserts, backed by AdKvStore so the count outlives the process. The stored
 * count is reread whenever the day from YYUtils.getSimpleDate differs from the one last seen.
 */
package ad.cache;

import android.text.TextUtils;

import com.evveza.common.YYUtils;

import app.ad.store.AdKvStore;
import app.reader.ad.data.bean.ScreenAdCount;

public class ReadScreenCache {
    private static final String TAG = "ReadScreenCache";
    public static ReadScreenCache INSTANCE = new ReadScreenCache();

    private ReadScreenCache() {
    }

    public static ReadScreenCache getInstance() {
        return INSTANCE;
    }

    public int pageInsertCount;
    public String date;

    /**
     * Increments the stored value rather than the in-memory one, then saves it with today's date.
     */
    public void incrementInsertCount() {
        pageInsertCount = AdKvStore.getScreenAdCount() + 1;

        ScreenAdCount screenAdCount = new ScreenAdCount();
        screenAdCount.date = YYUtils.getSimpleDate();
        screenAdCount.count = pageInsertCount;
        AdKvStore.saveScreenAdCount(screenAdCount);

    }

    public int getInsertCount() {
        String simpleDate = YYUtils.getSimpleDate();
        if (TextUtils.isEmpty(date) || !date.equals(simpleDate)) {
            pageInsertCount = AdKvStore.getScreenAdCount();
            date = simpleDate;

        }
        return pageInsertCount;
    }
}
