package core.reader.store.kv;

/**
 * The VIP expiry message the user has already seen, by its key; a server key that differs from it
 * marks the personal tab with a red dot.
 */
public class VipExpireRecord {
    private static final String PREFS = "kv_vip_expire";

    /** The key of the last seen message, "" when none was seen. */
    public String getMsgKey() {
        return KvPrefs.of(PREFS).getString("msg_key", "");
    }
}
