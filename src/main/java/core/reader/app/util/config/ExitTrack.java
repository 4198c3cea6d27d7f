package core.reader.app.util.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Today's exposures and clicks of the books offered at the exit prompts, per position (e.g. "5005",
 * the main page's exit dialog). getData() hands them to the server with the next request for exit
 * books, so it can rank what it offers. Kept in SharedPreferences; a new day starts empty.
 * <p>
 * Data form: {"5005":{"expose":{"123":2},"click":{"123":1}}}, counts by book id.
 */
public class ExitTrack {
    public static final ExitTrack INSTANCE = new ExitTrack();

    private static final String PREFS = "exit_track";
    private static final String KEY_DATE = "date";
    private static final String KEY_DATA = "data";
    private static final String EXPOSE = "expose";
    private static final String CLICK = "click";

    private final Gson gson = new Gson();

    private ExitTrack() {
    }

    /** The tracker of one exit position. */
    public Position of(String position) {
        return new Position(position);
    }

    /** Today's counts as JSON, "{}" when there are none. */
    public synchronized String getData() {
        return gson.toJson(load());
    }

    private SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    private Map<String, Map<String, Map<String, Integer>>> load() {
        String json = prefs().getString(KEY_DATA, "");
        if (!today().equals(prefs().getString(KEY_DATE, "")) || TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, Map<String, Map<String, Integer>>> data = gson.fromJson(json,
                    new TypeToken<HashMap<String, HashMap<String, HashMap<String, Integer>>>>() {}.getType());
            return data != null ? data : new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    private synchronized void count(String position, String kind, String bookId) {
        Map<String, Map<String, Map<String, Integer>>> data = load();
        Map<String, Map<String, Integer>> kinds = data.get(position);
        if (kinds == null) {
            kinds = new HashMap<>();
            data.put(position, kinds);
        }
        Map<String, Integer> counts = kinds.get(kind);
        if (counts == null) {
            counts = new HashMap<>();
            kinds.put(kind, counts);
        }
        Integer count = counts.get(bookId);
        counts.put(bookId, count == null ? 1 : count + 1);
        prefs().edit()
                .putString(KEY_DATE, today())
                .putString(KEY_DATA, gson.toJson(data))
                .apply();
    }

    /** Counts what is shown and clicked at one exit position. */
    public class Position {
        private final String position;

        Position(String position) {
            this.position = position;
        }

        /** The book was shown at this position. */
        public void onExpose(String bookId) {
            count(position, EXPOSE, bookId);
        }

        /** The book was clicked at this position. */
        public void onClick(String bookId) {
            count(position, CLICK, bookId);
        }
    }
}
