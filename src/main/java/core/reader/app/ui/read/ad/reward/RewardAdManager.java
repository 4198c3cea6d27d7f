package core.reader.app.ui.read.ad.reward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the reward-video ads the reader loaded ahead of use, one per scene (such as unlocking a chapter
 * or listening time), so that the next reward can be shown at once. An ad is handed out once; one held
 * too long is destroyed by release() when the main page goes, with the ad SDK's resources.
 */
public class RewardAdManager {
    private static final RewardAdManager INSTANCE = new RewardAdManager();

    /** A loaded reward-video ad as the manager holds it. */
    public interface RewardAd {
        /** Frees the ad and its SDK resources; it cannot be shown afterwards. */
        void destroy();
    }

    private final Map<String, RewardAd> ads = new HashMap<>();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the ad for the scene; an ad kept before for the scene is destroyed. */
    public void hold(String scene, RewardAd ad) {
        RewardAd previous;
        synchronized (this) {
            previous = ads.put(scene, ad);
        }
        if (previous != null && previous != ad) {
            previous.destroy();
        }
    }

    /** Hands out the ad kept for the scene, null when there is none; the manager no longer holds it. */
    public synchronized RewardAd take(String scene) {
        return ads.remove(scene);
    }

    /** Destroys every ad still held. */
    public void release() {
        List<RewardAd> held;
        synchronized (this) {
            held = new ArrayList<>(ads.values());
            ads.clear();
        }
        for (RewardAd ad : held) {
            ad.destroy();
        }
    }
}
