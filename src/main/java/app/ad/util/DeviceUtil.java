package app.ad.util;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import app.ad.core.AppContext;

/**
 * Device facts the API ad sources need: whether the device can be identified at all (the ad
 * servers refuse requests without an id), and what an app permission means.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /** True when the device has neither an Android id nor an OAID to send. */
    public static boolean isDeviceIdMissing() {
        return TextUtils.isEmpty(getDeviceId());
    }

    /** The id the device is known by: its Android id, else its OAID; "" when it has neither. */
    public static String getDeviceId() {
        String androidId = Util.Device.getAndroidID();
        return TextUtils.isEmpty(androidId) ? AppContext.getOaid() : androidId;
    }

    /** The MD5 (lower-case hex) of a device id, for the macros that want it hashed. */
    public static String encode(String id) {
        return YYUtils.md5(id);
    }

    /** The system's description of the permission named, "" when the system does not know it. */
    public static String getPermissionDesc(String permission) {
        try {
            PackageManager manager = AppContext.getApp().getContext().getPackageManager();
            PermissionInfo info = manager.getPermissionInfo(permission, 0);
            CharSequence description = info.loadDescription(manager);
            return description == null ? "" : description.toString();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
