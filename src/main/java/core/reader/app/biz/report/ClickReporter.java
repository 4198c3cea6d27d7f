package core.reader.app.biz.report;

import android.content.Context;

import app.settings.Analytics;

import java.util.HashMap;

/**
 * Reports a click on a place of the app by its click code (e.g. "6600" the personal tab), to the BI channel
 * (Analytics event "bi_click").
 */
public class ClickReporter {

    private ClickReporter() {
    }

    public static void report(Context context, String clickId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clickId", clickId);
        Analytics.getInstance().event("bi_click", "click", params);
    }
}
