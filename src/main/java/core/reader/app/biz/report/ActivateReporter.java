package core.reader.app.biz.report;

import android.content.Context;

import app.settings.Analytics;

import java.util.HashMap;

/**
 * Start-up reports to the BI channel (Analytics events "bi_activate", "bi_login2", "bi_login"): the install's
 * activation and the process's logins, each with the built-in book the install channel names (site id, book id
 * and name, "" when there is none). The main page sends each once per process.
 */
public class ActivateReporter {

    private ActivateReporter() {
    }

    /** The first start of the install. */
    public static void reportActivate(Context context, String siteId, String bookId, String bookName) {
        Analytics.getInstance().event("bi_activate", "show", bookParams(siteId, bookId, bookName));
    }

    /** A start of the app by a user, in the second login format. */
    public static void reportLogin2(Context context, String siteId, String bookId, String bookName) {
        Analytics.getInstance().event("bi_login2", "show", bookParams(siteId, bookId, bookName));
    }

    /** A start of the app by a user, with its result code and, when there is one, a message. */
    public static void reportLogin(Context context, String siteId, String bookId, String bookName, int code,
            String message) {
        HashMap<String, String> params = bookParams(siteId, bookId, bookName);
        params.put("code", String.valueOf(code));
        if (message != null) {
            params.put("message", message);
        }
        Analytics.getInstance().event("bi_login", "show", params);
    }

    private static HashMap<String, String> bookParams(String siteId, String bookId, String bookName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("siteId", siteId);
        params.put("bookId", bookId);
        params.put("bookName", bookName);
        return params;
    }
}
