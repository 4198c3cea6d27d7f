package app.ad.sdk.core.util;

import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;

import app.ad.core.AppContext;
import app.ad.util.DeviceUtil;

/** The device ids an API ad's tracking macros are filled with; each is "" when the device has none. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getImei() {
        return DeviceCache.getIMEI(AppContext.getApp().getContext());
    }

    public static String getOaid() {
        return AppContext.getOaid();
    }

    public static String getAndroidId() {
        return Util.Device.getAndroidID();
    }
}
