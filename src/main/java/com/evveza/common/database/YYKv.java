package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Key-value stores addressed by id: each id is its own SharedPreferences file.
 */
public final class YYKv {

    private YYKv() {
    }

    private static SharedPreferences of(String id) {
        return EvveZaApplication.getContext().getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public static String getStringValueWithID(String id, String key, String defValue) {
        return of(id).getString(key, defValue);
    }

    public static void putStringValueWithID(String id, String key, String value) {
        of(id).edit().putString(key, value).apply();
    }

    public static int getIntValueWithID(String id, String key, int defValue) {
        return of(id).getInt(key, defValue);
    }

    public static void putIntValueWithID(String id, String key, int value) {
        of(id).edit().putInt(key, value).apply();
    }

    public static long getLongValueWithID(String id, String key, long defValue) {
        return of(id).getLong(key, defValue);
    }

    public static void putLongValueWithID(String id, String key, long value) {
        of(id).edit().putLong(key, value).apply();
    }

    public static float getFloatValueWithID(String id, String key, float defValue) {
        return of(id).getFloat(key, defValue);
    }

    public static void putFloatValueWithID(String id, String key, float value) {
        of(id).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolValueWithID(String id, String key, boolean defValue) {
        return of(id).getBoolean(key, defValue);
    }

    public static void putBoolValueWithID(String id, String key, boolean value) {
        of(id).edit().putBoolean(key, value).apply();
    }
}
