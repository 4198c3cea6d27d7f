package com.evveza.common.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * The device and network ids ad requests carry, as far as the system lets the app read them: each
 * is "" when the system refuses (no permission) or has none.
 */
public final class DeviceCache {

    private DeviceCache() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return orEmpty(manager == null ? null : manager.getImei());
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return orEmpty(manager == null ? null : manager.getSubscriberId());
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    @SuppressWarnings("deprecation")
    public static String getMacAddress() {
        WifiManager manager = (WifiManager) EvveZaApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return manager == null || manager.getConnectionInfo() == null ? "" : orEmpty(manager.getConnectionInfo().getMacAddress());
    }

    public static String getNetworkOperatorName() {
        TelephonyManager manager = (TelephonyManager) EvveZaApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : orEmpty(manager.getNetworkOperatorName());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
