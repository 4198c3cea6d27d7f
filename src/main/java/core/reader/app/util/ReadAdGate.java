package core.reader.app.util;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;

/**
 * Holds the main page's own dialogs back while a read ad covers it. The ad engine may open its ad
 * screen as the page resumes, so check() looks again a moment later: if the page is no longer the
 * resumed one, another screen has come over it and the gate is shut; the page's next resume checks
 * again and opens it once the page is back on top.
 */
public class ReadAdGate {
    private static final ReadAdGate INSTANCE = new ReadAdGate();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean blocking;
    private Runnable pendingCheck;

    public static ReadAdGate getInstance() {
        return INSTANCE;
    }

    /** True while an ad screen covers the main page. */
    public boolean isBlocking() {
        return blocking;
    }

    /** Looks, delayMillis from now, whether the page is still on top; a newer call replaces an older one. */
    public void check(FragmentActivity activity, long delayMillis) {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        WeakReference<FragmentActivity> ref = new WeakReference<>(activity);
        pendingCheck = () -> {
            pendingCheck = null;
            FragmentActivity page = ref.get();
            // A page that is gone has no dialogs to hold back.
            blocking = page != null && !page.isFinishing()
                    && !page.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        };
        handler.postDelayed(pendingCheck, delayMillis);
    }
}
