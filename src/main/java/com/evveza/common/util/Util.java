package com.evveza.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

import com.evveza.adreader.activity.EvveZaApplication;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Grouped helpers: Util.Time, Util.Str, Util.Gson, Util.Size, Util.App, Util.Network.
 */
public final class Util {

    private Util() {
    }

    /** Time formatting. */
    public static final class Time {

        private Time() {
        }

        /** The instant formatted with the SimpleDateFormat pattern in the device's time zone. */
        public static String millis2String(long millis, String pattern) {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
        }

        /**
         * The count of a "yyyy-MM-dd_count" record when its day is today; 0 for another day, an
         * empty or unreadable record.
         */
        public static int getValueOfCurrentDay(String record) {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "_";
            if (record == null || !record.startsWith(today)) {
                return 0;
            }
            try {
                return Integer.parseInt(record.substring(today.length()));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Today at the given hour (0-23), on the hour, in milliseconds.
         */
        public static long getCurrentSpecifyTimeMills(int hour) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
            calendar.set(java.util.Calendar.MINUTE, 0);
            calendar.set(java.util.Calendar.SECOND, 0);
            calendar.set(java.util.Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        /**
         * The minutes left of today, counting the minute under way.
         */
        public static int getLastMinutes() {
            long untilMidnight = getCurrentSpecifyTimeMills(24) - System.currentTimeMillis();
            return (int) ((untilMidnight + 59_999) / 60_000);
        }

        /**
         * Minutes as text: whole hours as hours ("2小时"), otherwise minutes ("90分钟").
         */
        public static String getTimeDesc(int minutes) {
            return minutes >= 60 && minutes % 60 == 0 ? minutes / 60 + "小时" : minutes + "分钟";
        }
    }

    /** Text helpers. */
    public static final class Str {

        private Str() {
        }

        /**
         * The text with each run of line breaks (and blank lines between them) made one line break,
         * and without white space at its ends; "" for null.
         */
        public static String removeExtraLineBreaks(String text) {
            if (text == null) {
                return "";
            }
            return text.replaceAll("(\\r\\n|\\r|\\n)(\\s*(\\r\\n|\\r|\\n))*", "\n").trim();
        }
    }

    /** One shared Gson. */
    public static final class Gson {

        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        private Gson() {
        }

        /** Parses the JSON; null for null or empty text; throws JsonSyntaxException on bad JSON. */
        public static <T> T fromJson(String json, Class<T> cls) {
            return GSON.fromJson(json, cls);
        }

        public static String toJson(Object object) {
            return GSON.toJson(object);
        }

        /** Reads a map of JSON values (as a parsed JSON object) into cls. */
        public static <T> T jsonToObjectByMapStr(java.util.Map<String, Object> map, Class<T> cls) {
            return GSON.fromJson(GSON.toJson(map), cls);
        }
    }

    /** Sizes in pixels of the screen's density. */
    public static final class Size {

        private Size() {
        }

        public static int dp2px(float dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        public static int px2dp(float px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        public static int getScreenWidth() {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight() {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }

        /** The screen's density (pixels per dp). */
        public static float getDensity() {
            return Resources.getSystem().getDisplayMetrics().density;
        }
    }

    /** The device's own ids. */
    public static final class Device {

        private Device() {
        }

        /** The Android id of this app on this device, "" when the system has none. */
        public static String getAndroidID() {
            String id = Settings.Secure.getString(EvveZaApplication.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        /** The id of the device's current boot (it changes at each start of the system), "" when unreadable. */
        public static String getBootId() {
            try {
                return new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/random/boot_id")),
                        StandardCharsets.UTF_8).trim();
            } catch (IOException | RuntimeException e) {
                return "";
            }
        }
    }

    /** Activity window helpers. */
    public static final class App {

        private App() {
        }

        /** The system status bar's height in pixels; 0 when the system names none. */
        public static int getStatusBarHeight() {
            Resources resources = Resources.getSystem();
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        /** Whether the activity's window shows the status bar (not full screen). */
        public static boolean isStatusBarVisible(Activity activity) {
            return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        }

        /** Light mode = dark status bar icons and text (for a light background). */
        public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                    .setAppearanceLightStatusBars(lightMode);
        }
    }

    /** The device's network state, read from ConnectivityManager. */
    public static final class Network {

        /** The kind of the active network; NETWORK_NO when there is none. */
        public enum NetworkType {
            NETWORK_ETHERNET,
            NETWORK_WIFI,
            NETWORK_5G,
            NETWORK_4G,
            NETWORK_3G,
            NETWORK_2G,
            NETWORK_UNKNOWN,
            NETWORK_NO
        }

        private Network() {
        }

        @SuppressWarnings("deprecation")
        private static NetworkInfo activeNetworkInfo() {
            ConnectivityManager manager = (ConnectivityManager) EvveZaApplication.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        }

        @SuppressWarnings("deprecation")
        public static boolean isConnected() {
            NetworkInfo info = activeNetworkInfo();
            return info != null && info.isConnected();
        }

        public static boolean isWifiConnected() {
            return getNetworkType() == NetworkType.NETWORK_WIFI;
        }

        @SuppressWarnings("deprecation")
        public static NetworkType getNetworkType() {
            NetworkInfo info = activeNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return NetworkType.NETWORK_NO;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return NetworkType.NETWORK_ETHERNET;
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.NETWORK_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return mobileType(info.getSubtype());
                default:
                    return NetworkType.NETWORK_UNKNOWN;
            }
        }

        /** The generation of a mobile network from its TelephonyManager.NETWORK_TYPE_* subtype. */
        @SuppressWarnings("deprecation")
        private static NetworkType mobileType(int subtype) {
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkType.NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;
                default:
                    return NetworkType.NETWORK_UNKNOWN;
            }
        }
    }
}
