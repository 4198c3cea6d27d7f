package core.reader.ad.kit.preload;

import com.evveza.common.YYLog;

import app.reader.ad.core.config.AdSdkRegistry;

/**
 * Initialises the ad layer once per process: sets up the ad SDK registry (AdSdkRegistry), which keeps the ad
 * pools of the ad sites. Initialising the ad networks' SDKs themselves is the ad engine proper, not part of this
 * build yet.
 */
public class AdInitManager {
    private static final String TAG = "AdInitManager";
    private static final AdInitManager instance = new AdInitManager();

    private AdSdkRegistry registry;

    public static AdInitManager getInstance() {
        return instance;
    }

    /** Sets the registry up on the first call; later calls find it set up and return false. */
    public synchronized boolean init() {
        if (registry != null) {
            return false;
        }
        registry = AdSdkRegistry.getInstance();
        YYLog.logD(TAG, "ad sdk registry ready");
        return true;
    }
}
