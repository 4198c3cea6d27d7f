package com.torvalia.ptgapi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Stand-in for the ptg ad SDK's DownloadUtils: where downloaded files live and what is installed.
 */
public class DownloadUtils {
    private static final String DIR = "ptg_download";

    /** name + suffix, unless name already ends with suffix. */
    public static String buildFileName(String name, String suffix) {
        return (name != null && name.endsWith(suffix)) ? name : name + suffix;
    }

    /** The file under the app's download folder (external files dir, else internal). */
    public static File getLocalFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), DIR);
        }
        return new File(dir, fileName);
    }

    /** A finished download is a non-empty file. */
    public static boolean checkFileDownloaded(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
