package core.reader.ad;

import android.app.Activity;

import com.evveza.common.YYLog;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Entry point of the ad engine for the page that hosts ads. attach records that page (weakly) and the ad site ids
 * it shows ads at; resume records when the host came back to the front. Loading and showing ads at those sites is
 * the ad engine proper, which is not part of this build yet.
 */
public class AdEngine {
    private static final String TAG = "AdEngine";
    private static final AdEngine instance = new AdEngine();

    private WeakReference<Activity> host;
    private int[] siteIds = new int[0];
    private long resumeTime;

    public static AdEngine getInstance() {
        return instance;
    }

    /** Makes activity the ad host, showing ads at the given site ids; replaces any earlier host. */
    public synchronized void attach(Activity activity, int... siteIds) {
        this.host = new WeakReference<>(activity);
        this.siteIds = siteIds.clone();
        this.resumeTime = 0L;
        YYLog.logD(TAG, "attach " + activity.getClass().getSimpleName() + " sites " + Arrays.toString(siteIds));
    }

    /** The activity came to the front; only the attached host is recorded. */
    public synchronized void resume(Activity activity) {
        if (activity != null && activity == getHost()) {
            resumeTime = System.currentTimeMillis();
        }
    }

    /** The attached host, null when none is attached or it is gone. */
    public synchronized Activity getHost() {
        return host != null ? host.get() : null;
    }

    /** The ad site ids of the attached host. */
    public synchronized int[] getSiteIds() {
        return siteIds.clone();
    }

    /** When the host last came to the front, in milliseconds; 0 when it has not since it was attached. */
    public synchronized long getResumeTime() {
        return resumeTime;
    }
}
