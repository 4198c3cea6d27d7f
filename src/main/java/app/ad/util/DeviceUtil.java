package app.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;
import android.text.TextUtils;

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
        Context context = AppContext.getApp().getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) && TextUtils.isEmpty(AppContext.getOaid());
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
