package cn.evvitra.ad.inland.base.util.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the evvitra ad SDK's device info reader; only the Android ID is read.
 */
public final class EvvitraDeviceInfo {
    private static final EvvitraDeviceInfo INSTANCE = new EvvitraDeviceInfo();

    private EvvitraDeviceInfo() {
    }

    public static EvvitraDeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
