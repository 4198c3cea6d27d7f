package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default key-value store, kept in the SharedPreferences file "default_kv".
 */
public class DefaultKV {

    private static final String PREFS_NAME = "default_kv";
    private static volatile DefaultKV instance;

    private final SharedPreferences prefs;

    private DefaultKV(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static DefaultKV getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultKV.class) {
                if (instance == null) {
                    instance = new DefaultKV(context);
                }
            }
        }
        return instance;
    }

    public String getValue(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public Boolean getValue(String key, Boolean defValue) {
        if (!prefs.contains(key)) {
            return defValue;
        }
        return prefs.getBoolean(key, false);
    }

    public int getValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putValue(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
