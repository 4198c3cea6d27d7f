/*
 * Offers the highest-priority content as a single config on each selectAds call, using a list
 * sorted once in the constructor.
 */
package ad.pool.strategy;

import ad.config.AdConfig;
import app.core.ad.base.content.AdContent;
import app.ad.store.AdKvStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按优先级从大到小排序, 一次选一个
 */
public class SortedAdPool extends AdPool {
    /**
     * Built from the pool's own contents, else from the default contents, highest priority first.
     * It stays empty when neither is given.
     */
    public List<AdContent> sortedContents;

    public SortedAdPool(int siteId, List<AdContent> adContentList, List<AdContent> defaultAdContentList) {
        super(siteId, adContentList, defaultAdContentList);

        this.sortedContents = new ArrayList<>();
        List<AdContent> contents = this.adContents != null && !this.adContents.isEmpty() ? this.adContents : this.defaultAdContents;
        if(contents != null) {
            this.sortedContents.addAll(contents);
            // Comparing item2 before item1 gives descending priority, so priorities 1, 5, 3 become
            // 5, 3, 1; Collections.sort is stable, so equal priorities keep their list order.
            Collections.sort(this.sortedContents, (item1, item2) -> {
                return Integer.compare(item2.priority, item1.priority);
            });
        }
    }

    @Override
    public List<AdConfig> selectAds(int originId, int poolId) {
        List<AdConfig> ads = new ArrayList<>();
        if (sortedContents != null && sortedContents.size() > 0) {
            // 只选择一个
            AdKvStore.incrementLoadSplashAdTime();
            ads.add(new AdConfig(sortedContents.get(0)));
            resetPosition(true);
            return ads;
        }

        // An empty sortedContents, when neither contents nor defaults were given, yields an empty
        // list.
        return new ArrayList<>();
    }

    @Override
    public void reset() {
        resetPosition( false);
    }
}
