package core.common.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Environment values shared by background tasks (e.g. "deviceId"), set once the app knows them.
 */
public final class TaskEnv {

    private static final Map<String, String> PARAMS = new ConcurrentHashMap<>();

    private TaskEnv() {
    }

    public static void putParam(String key, String value) {
        PARAMS.put(key, value);
    }
}
