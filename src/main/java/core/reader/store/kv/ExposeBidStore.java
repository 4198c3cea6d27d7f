package core.reader.store.kv;

import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Exposure counts of the books offered by the new-user exit dialog, keyed by book id (the count as a
 * string), with the time of the last reset (seconds) and the configured maximum exposure per book.
 */
public class ExposeBidStore {
    private static final String PREFS = "kv_expose_bid";
    private static final String PREFS_MAP = "kv_expose_bid_map";

    private SharedPreferences prefs() {
        return KvPrefs.of(PREFS);
    }

    /** Seconds since the epoch of the last reset, 0 before the first. */
    public long getLastClearTime() {
        return prefs().getLong("last_clear_time", 0L);
    }

    public void setLastClearTime(long seconds) {
        prefs().edit().putLong("last_clear_time", seconds).apply();
    }

    /** The maximum exposure per book from the server config; 0 (unset) means no book is held back. */
    public int getMaxExposeCount() {
        return prefs().getInt("max_expose_count", 0);
    }

    public void setMaxExposeCount(int count) {
        prefs().edit().putInt("max_expose_count", count).apply();
    }

    /** The stored counts; put, remove and clear on this map are written through to storage. */
    public Map<String, String> getExposeMap() {
        return new StoredMap(KvPrefs.of(PREFS_MAP));
    }

    /** A view of one SharedPreferences file holding string values. */
    private static final class StoredMap extends AbstractMap<String, String> {
        private final SharedPreferences prefs;

        StoredMap(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public String get(Object key) {
            return key instanceof String ? prefs.getString((String) key, null) : null;
        }

        @Override
        public boolean containsKey(Object key) {
            return key instanceof String && prefs.contains((String) key);
        }

        @Override
        public String put(String key, String value) {
            String old = get(key);
            prefs.edit().putString(key, value).apply();
            return old;
        }

        @Override
        public String remove(Object key) {
            String old = get(key);
            if (key instanceof String) {
                prefs.edit().remove((String) key).apply();
            }
            return old;
        }

        @Override
        public void clear() {
            prefs.edit().clear().apply();
        }

        /** A read-only snapshot of the stored entries. */
        @Override
        public Set<Entry<String, String>> entrySet() {
            Map<String, String> copy = new HashMap<>();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                copy.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return Collections.unmodifiableMap(copy).entrySet();
        }
    }
}
