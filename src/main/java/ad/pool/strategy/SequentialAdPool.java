/*
 * Hands out one ad config per selectAds call by stepping a cursor through the pool's contents,
 * then falls back to the first default content. The base resetPosition is called with true when a
 * pass runs out and with false from reset.
 */
package ad.pool.strategy;

import ad.config.AdConfig;
import app.core.ad.base.content.AdContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次一个, 按顺序选择广告位
 */
public class SequentialAdPool extends AdPool {
    public int cursor = 0;
    public SequentialAdPool(int siteId, List<AdContent> adContentList, List<AdContent> defaultAdContentList) {
        super(siteId, adContentList, defaultAdContentList);
    }

    @Override
    public List<AdConfig> selectAds(int originId, int poolId) {
        List<AdConfig> ads = new ArrayList<>();

        if(this.adContents != null && cursor < this.adContents.size()) {
            // 只选择一个。
            ads.add(new AdConfig(this.adContents.get(cursor)));
            cursor++;
            // 轮循一次就重置
            if(cursor == this.adContents.size()) {
                // When the last content is served and there are no defaults, the pass ends here;
                // with defaults, the next call finds the cursor at the end and returns the first
                // default instead.
                if(this.defaultAdContents == null || defaultAdContents.size() <= 0) {
                    resetPosition(true);
                }
            }
        }

        // Fall back to default ids
        if(ads.size() <= 0) {
            if(this.defaultAdContents != null && this.defaultAdContents.size() > 0) {
                ads.add(new AdConfig(this.defaultAdContents.get(0)));
            }
            resetPosition(true);
        }

        return ads;
    }

    @Override
    public void reset() {
        cursor = 0;
        resetPosition(false);
    }
}
