package app.settings;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The downloaded books in the app's files: per book a folder "books/<bookId>" holding the chapter
 * list ("chapters.json") and each downloaded chapter as "<chapterId>.json".
 */
public class DownloadStore {

    public static File bookDir(Context context, int bookId) {
        return new File(new File(context.getFilesDir(), "books"), String.valueOf(bookId));
    }

    public static File chapterListFile(Context context, int bookId) {
        return new File(bookDir(context, bookId), "chapters.json");
    }

    public static File chapterFile(Context context, int bookId, int chapterId) {
        return new File(bookDir(context, bookId), chapterId + ".json");
    }

    /** True while the chapter has not been downloaded. */
    public static boolean needsDownload(Context context, int bookId, int chapterId) {
        return !chapterFile(context, bookId, chapterId).isFile();
    }

    /** The file's text, or null when it is missing or cannot be read. */
    public static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text through a temporary file, so a half-written file is never read as whole. */
    public static void write(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
        if (!tmp.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
    }
}
