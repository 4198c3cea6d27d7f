package ad.pool.strategy;

import ad.config.AdConfig;
import app.core.ad.base.content.AdContent;

import java.util.List;

/**
 * A site's pool of configured sources: its own contents and the default contents it falls back
 * to. Each strategy hands out the sources to request next (selectAds); resetPosition marks where a
 * round through the contents stands.
 */
public abstract class AdPool {
    public int siteId;
    public List<AdContent> adContents;
    public List<AdContent> defaultAdContents;
    /**
     * True once a round through the contents has ended (set by resetPosition(true)); the next
     * round starts after reset().
     */
    public boolean roundEnded;

    public AdPool(int siteId, List<AdContent> adContentList, List<AdContent> defaultAdContentList) {
        this.siteId = siteId;
        this.adContents = adContentList;
        this.defaultAdContents = defaultAdContentList;
    }

    /**
     * The sources to request next for the ad position originId, from the pool poolId.
     */
    public abstract List<AdConfig> selectAds(int originId, int poolId);

    /**
     * Starts the contents over.
     */
    public abstract void reset();

    public void resetPosition(boolean roundEnded) {
        this.roundEnded = roundEnded;
    }
}
