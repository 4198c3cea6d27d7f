package com.evveza.common.io;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files of the app under its own storage.
 */
public final class YYFileUtils {

    private YYFileUtils() {
    }

    /**
     * The file at relativePath under the app's external files folder (internal files folder when
     * there is no external storage), with its parent folders made; null when they cannot be made.
     */
    public static File getFile(Context context, String relativePath) {
        if (context == null) {
            return null;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File file = new File(root, relativePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        return file;
    }

    /**
     * Appends text to the file in UTF-8; false when it cannot be written.
     */
    public static boolean writeStrFile(File file, String text) {
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The text of the file name under the app's files folder (see getFile); null when there is none
     * or it cannot be read.
     */
    public static String getFullScreenInfoFile(Context context, String name) {
        File file = getFile(context, name);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes the file name under the app's files folder, if there.
     */
    public static void deleteFileByName(Context context, String name) {
        File file = getFile(context, name);
        if (file != null) {
            file.delete();
        }
    }
}
