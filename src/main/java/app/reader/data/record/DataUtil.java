package app.reader.data.record;

import com.evveza.common.database.YYKv;

/**
 * Per-user counts of the sign-in: how many make-up sign-ins ("patches") the user has in all.
 */
public final class DataUtil {
    private static final String KV_ID = "sign_patch_record";

    private DataUtil() {
    }

    public static int getPatchTotal(String userId) {
        return YYKv.getIntValueWithID(KV_ID, "patch_total_" + userId, 0);
    }

    public static void savePatchTotal(String userId, int total) {
        YYKv.putIntValueWithID(KV_ID, "patch_total_" + userId, total);
    }
}
