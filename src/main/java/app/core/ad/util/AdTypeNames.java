package app.core.ad.util;

/**
 * Readable names of a source's request type and show style for the logs.
 */
public class AdTypeNames {
    public static String requestTypeName(int type) {
        switch (type) {
            case 10:
                return "express";
            case 12:
                return "video";
            case 13:
                return "interstitial";
            case 15:
                return "draw";
            case 63:
                return "native";
            default:
                return String.valueOf(type);
        }
    }

    public static String showStyleName(int style) {
        return style == 2 ? "full screen" : "plain";
    }
}
