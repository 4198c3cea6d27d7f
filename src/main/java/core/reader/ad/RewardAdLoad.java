package core.reader.ad;

import android.content.Context;

import app.ad.info.reward.RewardAdInterface;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

import java.util.List;

/**
 * One reward video load of a site, by the splash load's rules (LevelWalk), each source through its
 * network's reward loader (AdSdkRegistry).
 */
public class RewardAdLoad extends LevelWalk<RewardAdInterface> implements RewardVideoHolder {
    private static final String TAG = "RewardAdLoad";

    /** Told the load's outcome once, on the main thread. */
    public interface Callback {
        void onRewardAd(RewardAdInterface ad, AdSlot2 slot);

        void onNoRewardAd();
    }

    private final Callback callback;

    public RewardAdLoad(Context context, int siteId, List<AdContent> sources, int width, int height, Callback callback) {
        super(TAG, "reward", RewardAdInterface.class, context, siteId, sources, width, height);
        this.callback = callback;
    }

    @Override
    boolean load(AdSlot2 slot) {
        AdSdkRegistry.RewardLoader loader = AdSdkRegistry.getInstance().getRewardLoader(slot.config.content.cp);
        if (loader != null) {
            loader.loadReward(context, slot, this);
        }
        return loader != null;
    }

    @Override
    void onWin(RewardAdInterface ad, AdSlot2 slot) {
        callback.onRewardAd(ad, slot);
    }

    @Override
    void onNone() {
        callback.onNoRewardAd();
    }

    /** A second ad for a slot that has one is left alive. */
    @Override
    void onSecondAd(RewardAdInterface ad) {
    }

    /** The ad handed over for showing counts as the load when no load was reported. */
    @Override
    public void setRewardObj(RewardAdInterface rewardObj) {
        onAdLoaded(rewardObj);
    }
}
