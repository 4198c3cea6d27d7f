package app.reader.core.util;

/**
 * Number helpers of the reader.
 */
public final class IntUtil {

    private IntUtil() {
    }

    /** The value, 0 for null. */
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
