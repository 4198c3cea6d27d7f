package app.reader.settings.reward;

import com.evveza.common.database.YYKv;

/**
 * The reward tip's record: whether a tip was ever recorded, and the last one as
 * "yyyy-MM-dd_readSeconds".
 */
public class RewardTipSettings {
    private static final String KV_ID = "reward_tip_settings";
    private static final String KEY_HAS_RECORD = "has_record";
    private static final String KEY_LAST_RECORD = "last_record";

    public boolean hasRecord() {
        return YYKv.getBoolValueWithID(KV_ID, KEY_HAS_RECORD, false);
    }

    public void setHasRecord(boolean hasRecord) {
        YYKv.putBoolValueWithID(KV_ID, KEY_HAS_RECORD, hasRecord);
    }

    public String getLastRecord() {
        return YYKv.getStringValueWithID(KV_ID, KEY_LAST_RECORD, "");
    }

    public void setLastRecord(String record) {
        YYKv.putStringValueWithID(KV_ID, KEY_LAST_RECORD, record);
    }
}
