package cn.evvitra.ad.inland.base.util.init;

/**
 * Stand-in for the evvitra ad SDK's privacy settings, which the host sets when it starts the SDK:
 * what device data the networks may read, and the values it hands over in their place. The host
 * here sets none, so nothing may be read and nothing is handed over.
 */
public final class EvvitraPrivateInfo {
    private static boolean canUseLocation;
    private static boolean canUseMacAddress;
    private static boolean canUsePhoneState;
    private static boolean canReadAppList;
    private static double locationLat;
    private static double locationLon;
    private static String imei = "";
    private static String oaid = "";

    private EvvitraPrivateInfo() {
    }

    public static boolean isCanUseLocation() {
        return canUseLocation;
    }

    public static boolean isCanUseMacAddress() {
        return canUseMacAddress;
    }

    public static boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public static boolean isCanReadAppList() {
        return canReadAppList;
    }

    public static double getLocationLat() {
        return locationLat;
    }

    public static double getLocationLon() {
        return locationLon;
    }

    public static String getImei() {
        return imei;
    }

    public static String getOaid() {
        return oaid;
    }
}
