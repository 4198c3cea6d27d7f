package core.reader.store.kv;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import core.common.kv.StoreHub;

/**
 * Books the exit dialog must not offer again.
 */
public class ExitBookRecord {

    /**
     * The ids of the books already exposed the configured maximum number of times, sorted and joined
     * with ","; "" when no maximum is set or no book reached it.
     */
    public static String getIgnoreBids() {
        ExposeBidStore store = StoreHub.INSTANCE.get(ExposeBidStore.class);
        int max = store.getMaxExposeCount();
        if (max <= 0) {
            return "";
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> entry : store.getExposeMap().entrySet()) {
            int count;
            try {
                count = Integer.parseInt(entry.getValue());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count >= max) {
                ids.add(entry.getKey());
            }
        }
        Collections.sort(ids);
        return TextUtils.join(",", ids);
    }
}
