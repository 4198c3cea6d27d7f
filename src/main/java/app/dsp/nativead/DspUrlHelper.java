package app.dsp.nativead;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import ad.nativead.TouchInfo;
import app.ad.request.AdRequestParams;
import app.ad.sdk.core.source.dsp.ClickPositionInfo;
import app.main.sdk.ad.http.AdHttp;
import app.main.sdk.ad.http.AdHttp.ResponseCallback;
import okhttp3.ResponseBody;

/**
 * URL work of the DSP's ads beside their own macros (DspNativeAd.encodeParam): the macros every
 * DSP answer may use, the book an ad of the app's own books leads to, and the click position
 * report.
 */
final class DspUrlHelper {

    private DspUrlHelper() {
    }

    /**
     * Fills the macros common to all DSP answers: the play second, the request's parameters, the
     * ad's price and bid price, the request id, where the ad's view sits on the screen and the
     * click type of the last touch.
     */
    static String buildUrl(String url, String channel, long playSecond, String requestParam, AdRequestParams apiSlot,
            int ecpm, String bidPrice, String requestId, TouchInfo touch) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.replace("__PLAY_SEC__", String.valueOf(playSecond))
                .replace("__REQUEST_PARAM__", requestParam == null ? "" : requestParam)
                .replace("__ECPM__", String.valueOf(ecpm))
                .replace("__BID_PRICE__", bidPrice == null ? "" : bidPrice)
                .replace("__REQUEST_ID__", requestId == null ? "" : requestId)
                .replace("__CHANNEL__", channel == null ? "" : channel);
        if (apiSlot != null) {
            url = url.replace("__OFFSET_X__", String.valueOf(apiSlot.getOffsetX()))
                    .replace("__OFFSET_Y__", String.valueOf(apiSlot.getOffsetY()));
        }
        if (touch != null) {
            url = url.replace("__CLICK_TYPE__", String.valueOf(touch.getClickType()));
        }
        return url;
    }

    /** The book id an app book link carries as its bookId (or id) parameter; 0 without one. */
    static int parseBookId(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("bookId");
        if (TextUtils.isEmpty(id)) {
            id = uri.getQueryParameter("id");
        }
        try {
            return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Posts the click position to the ad's position report URL as JSON; the answer is not read. */
    static void reportPosition(String url, Map<String, String> headers, ClickPositionInfo info) {
        AdHttp.post(null, url, headers, AdHttp.createBody(new Gson().toJson(info)), new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
