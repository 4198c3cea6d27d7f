/*
 * Holds the ad configs of one priority level for an ad source. It keeps a parallel list of used
 * flags, and isUsed, setUsed and clearUsed index that list by the same position as items.
 */
package ad.pool.level;

import ad.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告商一个优先级下的配置数据.
 */
public class AdLevel {
    public int order;
    public int level;
    public int lowerLimit; // 默认0
    public List<AdConfig> items;
    // 对应于items中的哪些项被使用过, 需要和items一样多.
    public List<Boolean> usedFlags;

    public AdLevel(int level) {
        this.level = level;
        this.lowerLimit = 0;
        this.items = new ArrayList<>();
        this.usedFlags = new ArrayList<>();
    }

    /**
     * Appends a false flag with each item, so index i in usedFlags refers to the config at index i
     * in items; adding to items directly would break that pairing.
     */
    public void addItem(AdConfig adContentItem) {
        this.items.add(adContentItem);
        this.usedFlags.add(false);
    }

    public int itemCount() {
        return this.items.size();
    }

    public List<AdConfig> getItems() {
        return this.items;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isUsed(int index) {
        return this.usedFlags.get(index);
    }

    public void setUsed(int index, boolean flag) {
        this.usedFlags.set(index, flag);
    }

    public void clearUsed() {
        for(int i = 0; i < this.usedFlags.size(); i++) {
            setUsed(i, false);
        }
    }


    public void setLevel(int level) {
        this.level = level;
    }
}
