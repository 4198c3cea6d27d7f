package app.settings;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's event reporting. An event is an id such as "30-1-3", an action ("show" or "click") and its
 * parameters; it is written to the log under the tag "Analytics". Events raised while the network is down
 * are held and written when it comes back ({@link #onNetworkConnected()}).
 *
 * <p>A trace names where a book open came from: the source ("from", may be empty), then the event and the
 * id it concerns, for example "19;50-4-2:1234".
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics instance = new Analytics();

    private final List<String> pending = new ArrayList<>();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return instance;
    }

    /** Reports one event; the parameters are copied at once. */
    public void event(String eventId, String action, Map<String, ?> params) {
        send(eventId + " " + action + " " + new TreeMap<String, Object>(params));
    }

    /**
     * Event parameters: "id" when id is not 0, "trace" when not empty, then the extra entries.
     */
    public HashMap<String, String> buildParams(int id, String trace, Map<String, String> extra) {
        HashMap<String, String> params = new HashMap<>();
        if (id != 0) {
            params.put("id", String.valueOf(id));
        }
        if (!TextUtils.isEmpty(trace)) {
            params.put("trace", trace);
        }
        params.putAll(extra);
        return params;
    }

    /** Like {@link #buildParams} with a single extra entry, "type", when not empty. */
    public HashMap<String, String> buildSimpleParams(int id, String trace, String type) {
        HashMap<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            extra.put("type", type);
        }
        return buildParams(id, trace, extra);
    }

    /** A new trace starting at the given source. */
    public String getTrace(String from, String eventId, String id) {
        StringBuilder trace = new StringBuilder();
        if (!TextUtils.isEmpty(from)) {
            trace.append(from).append(';');
        }
        return trace.append(eventId).append(':').append(id).toString();
    }

    /**
     * A trace continuing parentTrace (may be empty) with the step eventId:id; the step's parameters,
     * when there are any, follow it in braces sorted by name, for example "33-6:12;33-8-1:1234{plv=1}".
     */
    public String buildTrace(String parentTrace, String eventId, String id, HashMap<String, String> param) {
        String trace = getTrace(parentTrace, eventId, id);
        if (param == null || param.isEmpty()) {
            return trace;
        }
        return trace + new TreeMap<String, String>(param);
    }

    /**
     * Reports a step of opening a shared book link: the link's book id, who shared it and where, and for a
     * failure its code and message.
     */
    public void reportShare(String eventId, String linkBookId, String shareUserId, String shareChannel, int code,
            String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("linkBookId", linkBookId);
        params.put("shareUserId", shareUserId);
        params.put("shareChannel", shareChannel);
        putResult(params, code, message);
        event(eventId, "show", params);
    }

    /**
     * Reports a step of opening a deep link book: the link's book id, the book it resolved to (0 when
     * none) and for a failure its code and message.
     */
    public void reportDeepLink(String eventId, String linkBookId, int bookId, int code, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("linkBookId", linkBookId);
        if (bookId != 0) {
            params.put("bookId", String.valueOf(bookId));
        }
        putResult(params, code, message);
        event(eventId, "show", params);
    }

    /**
     * Reports the launch durations in milliseconds as event "launch_time": "splash" (process start to
     * splash end), "main" (splash end, or process start, to main screen) and "total". Times not reached
     * are 0; nothing is reported without a process start time.
     */
    public void reportLaunchTime(long launchStartTime, long splashEndTime, long mainCreateTime) {
        if (launchStartTime <= 0L || mainCreateTime <= 0L) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (splashEndTime > 0L) {
            params.put("splash", String.valueOf(splashEndTime - launchStartTime));
            params.put("main", String.valueOf(mainCreateTime - splashEndTime));
        } else {
            params.put("main", String.valueOf(mainCreateTime - launchStartTime));
        }
        params.put("total", String.valueOf(mainCreateTime - launchStartTime));
        event("launch_time", "show", params);
    }

    /** Writes the events held while the network was down. */
    public void onNetworkConnected() {
        flushPending();
    }

    private void flushPending() {
        List<String> lines;
        synchronized (pending) {
            lines = new ArrayList<>(pending);
            pending.clear();
        }
        for (String line : lines) {
            Log.i(TAG, line);
        }
    }

    private void putResult(Map<String, String> params, int code, String message) {
        if (code != 0) {
            params.put("code", String.valueOf(code));
        }
        if (!TextUtils.isEmpty(message)) {
            params.put("message", message);
        }
    }

    private void send(String line) {
        if (!Util.Network.isConnected()) {
            synchronized (pending) {
                pending.add(line);
            }
            return;
        }
        flushPending();
        Log.i(TAG, line);
    }
}
