package app.fullscreen;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.ad.strategy.model.StrategyConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The full-screen sort of the strategy config: which sort keeps an ad (sortType), the cps left out,
 * each cp's level and hit percent, and the cpc circle (the config's cps by level, lowest first; a
 * full-screen click moves the clicked cp to its end).
 */
public class AdSortStrategy {
    private static final AdSortStrategy instance = new AdSortStrategy();

    private final Random random = new Random();
    private final List<String> circle = new ArrayList<>();
    private StrategyConfig config;
    private boolean needSort = true;

    public static AdSortStrategy getInstance() {
        return instance;
    }

    public synchronized void setConfig(StrategyConfig config) {
        this.config = config;
        needSort = true;
        circle.clear();
        if (config == null || config.cpList == null) {
            return;
        }
        List<StrategyConfig.CpConfig> cps = new ArrayList<>();
        for (StrategyConfig.CpConfig cp : config.cpList) {
            if (cp != null && cp.cpId != null) {
                cps.add(cp);
            }
        }
        cps.sort((a, b) -> Integer.compare(a.valueLevel, b.valueLevel));
        for (StrategyConfig.CpConfig cp : cps) {
            circle.add(cp.cpId);
        }
    }

    public boolean hasPlaceholderSort() {
        return config != null && config.sortType == 1;
    }

    public boolean hasBudgetSort() {
        return config != null && config.sortType == 2;
    }

    public boolean hasCpcSort() {
        return config != null && config.sortType == 3;
    }

    /**
     * Whether a sort runs and no full-screen or banner click ended it yet.
     */
    public boolean isSortEnabled() {
        return config != null && config.sortType != 0 && needSort;
    }

    public void setNeedSort(boolean needSort) {
        this.needSort = needSort;
    }

    public boolean isExcludedAd(NativeAd2 ad) {
        return config != null && config.excludeCps != null && config.excludeCps.contains(ad.getAdInfo().getCp());
    }

    /**
     * Draws the cp's hit percent.
     */
    public boolean isPercentHit(String cp) {
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(cp);
        return cpConfig != null && cpConfig.hitPercent > 0 && random.nextInt(100) < cpConfig.hitPercent;
    }

    /**
     * Whether the config weighs the ad's price up.
     */
    public boolean isWeightHit(NativeAd2 ad) {
        return ad.getAdInfo().getPriceWeight() > 1f;
    }

    /**
     * A top-level ad: its cp's level is 0.
     */
    public boolean isPriorityAd(NativeAd2 ad) {
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(ad.getAdInfo().getCp());
        return cpConfig != null && cpConfig.valueLevel == 0;
    }

    /**
     * The ad's cp's place in the cpc circle, noted on the ad as its sort level; -1 when not in it.
     */
    public synchronized int getCpcLevel(NativeAd2 ad) {
        int level = circle.indexOf(ad.getAdInfo().getCp());
        ad.getAdInfo().getExtra().sortLevel = level;
        return level;
    }

    /**
     * The ad's cp's level, noted on the ad as its sort level; -1 when the cp has no config.
     */
    public int getPlaceholderLevel(NativeAd2 ad) {
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(ad.getAdInfo().getCp());
        int level = cpConfig != null ? cpConfig.valueLevel : -1;
        ad.getAdInfo().getExtra().sortLevel = level;
        return level;
    }

    /**
     * Turns the cpc circle: the clicked ad's cp goes to its end.
     */
    public synchronized void onFullScreenClick(AdResponse ad) {
        String cp = ad.getAdInfo().getCp();
        if (circle.remove(cp)) {
            circle.add(cp);
        }
    }
}
