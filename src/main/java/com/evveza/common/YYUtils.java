package com.evveza.common;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: dates, hashing, number parsing and formatting.
 */
public final class YYUtils {

    private YYUtils() {
    }

    /** Today as yyyy-MM-dd in the device's time zone (the day stamp of the daily records). */
    public static String getSimpleDate() {
        return getCurrDate("yyyy-MM-dd");
    }

    /** The current time formatted with the given SimpleDateFormat pattern. */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of the text. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text as an int; 0 when it is empty or not a number. */
    public static int str2Int(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** String.format with a fixed locale, so keys built from numbers stay ASCII. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Whether now lies in today's window from startTime to endTime, both "HH:mm" or "HH:mm:ss", ends
     * included. A window whose end is before its start runs over midnight. False when a bound is missing
     * or unreadable.
     */
    public static boolean isInTime(String startTime, String endTime) {
        int start = secondOfDay(startTime);
        int end = secondOfDay(endTime);
        if (start < 0 || end < 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND);
        if (start <= end) {
            return now >= start && now <= end;
        }
        return now >= start || now <= end;
    }

    /** Seconds since midnight of "HH:mm[:ss]", or -1. */
    private static int secondOfDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2 || parts.length > 3) {
            return -1;
        }
        try {
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            int second = parts.length == 3 ? Integer.parseInt(parts[2]) : 0;
            if (hour < 0 || hour > 24 || minute < 0 || minute > 59 || second < 0 || second > 59) {
                return -1;
            }
            return hour * 3600 + minute * 60 + second;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** dp to px at the context's display density, rounded to the nearest px. */
    public static int dip2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to px at the device's display density, rounded to the nearest px. */
    public static int dp2px(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** px to dp at the device's display density, rounded to the nearest dp. */
    public static int px2dp(float px) {
        return (int) (px / android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** px to dp at the context's display density, rounded to the nearest dp. */
    public static int px2dp(android.content.Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
