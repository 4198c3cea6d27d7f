package app.reader.base.util;

/**
 * Builds the key that names one ad display: its parts joined with "_", e.g. "0_0_21_13_1700000000000".
 */
public final class AdIdUtil {

    private AdIdUtil() {
    }

    public static String buildKey(int bookId, int chapterId, int sceneId, int typeId, long timeMillis) {
        return bookId + "_" + chapterId + "_" + sceneId + "_" + typeId + "_" + timeMillis;
    }
}
