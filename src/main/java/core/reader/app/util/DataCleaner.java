package core.reader.app.util;

import android.content.Context;

import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Clears the app's cache: everything in the internal and external cache directories. The directories
 * themselves stay.
 */
public final class DataCleaner {

    private DataCleaner() {
    }

    /**
     * Deletes the content of the cache directories; runs on a background thread. Then tells the pages that show
     * the cache size (BusStringEvent 1105).
     */
    public static void clear(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        EventBus.getDefault().post(new BusStringEvent(1105, null));
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
