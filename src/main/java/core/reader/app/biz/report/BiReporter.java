package core.reader.app.biz.report;

import android.content.Context;

import app.settings.Analytics;

import java.util.HashMap;

/**
 * Reports to the BI channel, written through the app's event reporting (Analytics) as events named "bi_*".
 */
public class BiReporter {

    private BiReporter() {
    }

    /**
     * A book shown or acted on at a place: pos is the place's code (e.g. "105" the new-user recommendation),
     * action what happened ("show", "click", ...), index the book's position in its list.
     */
    public static void reportBook(Context context, String pos, String action, int bookId, String index) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pos", pos);
        params.put("bookId", String.valueOf(bookId));
        params.put("index", index);
        Analytics.getInstance().event("bi_book", action, params);
    }

    /**
     * A page shown or acted on: page is its name (e.g. "home"), id the item it concerns (0 for none), extra any
     * further text ("" for none).
     */
    public static void reportPage(Context context, String page, String action, int id, String extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("id", String.valueOf(id));
        params.put("extra", extra);
        Analytics.getInstance().event("bi_page", action, params);
    }
}
