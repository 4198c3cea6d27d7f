package app.reader.data.record;

import com.evveza.common.database.YYKv;

/**
 * Today's counts of the banner reward video, each kept as "yyyy-MM-dd_value": its exposures, its
 * completions, and the reading seconds at its last exposure.
 */
public class DailyAdRecord {
    private static final String KV_ID = "daily_ad_record";
    private static final String KEY_TODAY_EXPOSURE = "today_exposure";
    private static final String KEY_TODAY_COMPLETED = "today_completed";
    private static final String KEY_LAST_EXPOSURE_READ_TIME = "last_exposure_read_time";

    public String getTodayExposure() {
        return YYKv.getStringValueWithID(KV_ID, KEY_TODAY_EXPOSURE, "");
    }

    public void setTodayExposure(String value) {
        YYKv.putStringValueWithID(KV_ID, KEY_TODAY_EXPOSURE, value);
    }

    public String getTodayCompleted() {
        return YYKv.getStringValueWithID(KV_ID, KEY_TODAY_COMPLETED, "");
    }

    public void setTodayCompleted(String value) {
        YYKv.putStringValueWithID(KV_ID, KEY_TODAY_COMPLETED, value);
    }

    public String getLastExposureReadTime() {
        return YYKv.getStringValueWithID(KV_ID, KEY_LAST_EXPOSURE_READ_TIME, "");
    }

    public void setLastExposureReadTime(String value) {
        YYKv.putStringValueWithID(KV_ID, KEY_LAST_EXPOSURE_READ_TIME, value);
    }
}
