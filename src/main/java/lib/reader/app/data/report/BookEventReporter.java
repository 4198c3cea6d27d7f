package lib.reader.app.data.report;

import android.content.Context;

import app.settings.Analytics;

import java.util.HashMap;

/**
 * Reports an event about a book (event "book_<type>", e.g. type 15 a listen-time unlock) with the book's
 * id, kind and source and the event's value.
 */
public class BookEventReporter {

    private BookEventReporter() {
    }

    public static void report(Context context, int bookId, int bookType, int type, String action, String value,
            String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookType", String.valueOf(bookType));
        params.put("value", value == null ? "" : value);
        params.put("source", source == null ? "" : source);
        Analytics.getInstance().event("book_" + type, action, Analytics.getInstance().buildParams(bookId, "", params));
    }
}
