package app.report;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Sends the reading time of a period to the server: seconds read and listened, the battery used and
 * the per-book details (as JSON in "details"). Nothing is done with the answer.
 */
public class ReadReportApi {

    private ReadReportApi() {
    }

    public static void reportReadTime(Context context, int readSeconds, int listenSeconds, float power,
            List<ValidDurationDetailBean> details) {
        HashMap<String, String> params = new HashMap<>();
        params.put("readSeconds", String.valueOf(readSeconds));
        params.put("listenSeconds", String.valueOf(listenSeconds));
        params.put("power", String.valueOf(power));
        params.put("details", new Gson().toJson(details));
        String url = ActionUrl.getUrl(context, ActionUrl.READ_TIME_REPORT, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        }, false);
    }
}
