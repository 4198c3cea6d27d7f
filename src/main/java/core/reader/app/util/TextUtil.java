package core.reader.app.util;

import android.os.Build;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.common.util.Util;

import core.reader.app.biz.shelf.ShelfManager;

import java.util.List;

/**
 * Small text helpers of the main page: the shelf's book ids for requests, today's date, the screen's
 * navigation mode.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** Ids of the books on the shelf, comma-separated in shelf order; "" for an empty shelf. */
    public static String getShelfBookIds() {
        List<BookInfo> books = ShelfManager.getInstance().getBooks();
        StringBuilder ids = new StringBuilder();
        if (books != null) {
            for (BookInfo book : books) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(book.getSiteBookID());
            }
        }
        return ids.toString();
    }

    /** Dates as the app stores them. */
    public static final class DateHelper {

        private DateHelper() {
        }

        /** Today as yyyy-MM-dd in the device's time zone. */
        public static String today() {
            return Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        }
    }

    /** The screen's system bars. */
    public static final class ScreenHelper {
        /** Settings.Secure value of gesture navigation (Android 10 and later). */
        private static final int NAV_MODE_GESTURE = 2;

        private ScreenHelper() {
        }

        /** True when the system navigates by gestures, with a thin gesture bar instead of buttons. */
        public static boolean hasGestureBar() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return false;
            }
            return Settings.Secure.getInt(EvveZaApplication.getContext().getContentResolver(),
                    "navigation_mode", 0) == NAV_MODE_GESTURE;
        }
    }

    /** The text cut to max characters with "..." after it; shorter text (or null) as it is. */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /**
     * Gives the list a fast-scroll thumb of the drawable, widthDp by heightDp (the thumb only shows
     * on Android 10 and later).
     */
    public static void updateFastScrollbars(ListView listView, int drawableRes, int widthDp, int heightDp) {
        if (listView == null || drawableRes == 0) {
            return;
        }
        listView.setFastScrollEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable thumb = ContextCompat.getDrawable(listView.getContext(), drawableRes);
            if (thumb != null) {
                thumb.setBounds(0, 0, JumpHelper.dp2px(widthDp), JumpHelper.dp2px(heightDp));
                listView.setVerticalScrollbarThumbDrawable(thumb);
            }
        }
    }
}
