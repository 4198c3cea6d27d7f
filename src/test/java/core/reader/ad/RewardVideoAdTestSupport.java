package core.reader.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Waits for what a reward video test looks for: the main looper runs between looks.
 */
public final class RewardVideoAdTestSupport {

    private RewardVideoAdTestSupport() {
    }

    public static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Fetches the ad config from the app's server as the start does, and waits until it is handed on. */
    public static void fetchAdConfig() throws InterruptedException {
        AdConfigSync.fetch(RuntimeEnvironment.getApplication());
        boolean[] ready = new boolean[1];
        AdConfigSync.whenReady(() -> ready[0] = true);
        await(() -> ready[0] ? Boolean.TRUE : null);
    }

    /** The close button of the reward video shown over the page, once it shows. */
    public static View closeButton(Activity page) throws InterruptedException {
        return await(() -> {
            ArrayList<View> found = new ArrayList<>();
            page.getWindow().getDecorView().findViewsWithText(found, "close reward video", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return found.isEmpty() ? null : found.get(0);
        });
    }
}
