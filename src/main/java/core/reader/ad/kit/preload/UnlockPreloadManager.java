package core.reader.ad.kit.preload;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Takes the requests to preload a chapter's unlock ad before the reader reaches the chapter, each chapter once per
 * process. It records them; loading the ad is the ad engine proper, not part of this build yet.
 */
public class UnlockPreloadManager {
    private static final String TAG = "UnlockPreload";
    private static final UnlockPreloadManager instance = new UnlockPreloadManager();

    private final Set<String> requested = new HashSet<>();

    public static UnlockPreloadManager getInstance() {
        return instance;
    }

    /**
     * Records the preload of the unlock ad of the given kind for the chapter; returns false when that chapter's
     * preload was already asked for.
     */
    public synchronized boolean preload(Context context, int type, int bookId, int chapterId) {
        String key = type + ":" + bookId + ":" + chapterId;
        if (!requested.add(key)) {
            return false;
        }
        YYLog.logD(TAG, "preload unlock ad " + key);
        return true;
    }
}
