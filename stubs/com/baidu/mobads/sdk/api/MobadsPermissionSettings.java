package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu mobads SDK's permission switches (device id, app list).
 */
public final class MobadsPermissionSettings {

    private static boolean readDeviceId;
    private static boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
