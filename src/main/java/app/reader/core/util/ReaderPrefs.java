package app.reader.core.util;

import android.content.Context;

/**
 * The reader's own stored values.
 */
public final class ReaderPrefs {

    private ReaderPrefs() {
    }

    /**
     * The chapters of a book the user marked, per user, in SharedPreferences ("chapter_marks") as one
     * comma-separated string of chapter ids under "<userId>_<bookId>".
     */
    public static final class ChapterMarkReader {
        static final String PREFS = "chapter_marks";

        private ChapterMarkReader() {
        }

        /** The marked chapter ids of the book, "" when none is marked. */
        public static String getChapterMarks(Context context, String userId, String bookId) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(userId + "_" + bookId, "");
        }
    }
}
