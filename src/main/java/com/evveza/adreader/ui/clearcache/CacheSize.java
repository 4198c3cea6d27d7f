package com.evveza.adreader.ui.clearcache;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size of what clearing the cache removes: the content of the internal and external cache
 * directories (the same directories DataCleaner empties).
 */
public final class CacheSize {

    private CacheSize() {
    }

    /** The cache size as the user reads it, e.g. "1.2 MB". Reads the disk: call off the main thread. */
    public static String read(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, bytes);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
