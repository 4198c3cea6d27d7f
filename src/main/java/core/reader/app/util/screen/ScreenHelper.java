package core.reader.app.util.screen;

import android.util.DisplayMetrics;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Facts about the device's screen, read from the application's resources.
 */
public final class ScreenHelper {
    private static final ScreenHelper INSTANCE = new ScreenHelper();

    private ScreenHelper() {
    }

    public static ScreenHelper get() {
        return INSTANCE;
    }

    /** The screen's current size and density (it changes with rotation). */
    public DisplayMetrics getDisplayMetrics() {
        return EvveZaApplication.getContext().getResources().getDisplayMetrics();
    }
}
