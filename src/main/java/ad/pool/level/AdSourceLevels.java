/*
 * Walks the ordered levels of one ad source and hands out the filtered configs of the next usable
 * level on each call. currentLevel is the shared cursor: reset puts it at 0 for non-bidding
 * sources or at the last index for bidding ones. findStartLevel moves it to the highest-index
 * level holding a config whose ecpm beats maxBiddingEcpm, and nextAds and otherLevelAds advance
 * it. For bidding sources, updateMaxBidding and then findStartLevel must run before nextAds, which
 * gathers configs only once foundBiddingLevel is set.
 */
package ad.pool.level;

import ad.config.AdConfig;
import app.ad.pool.filter.AdFilter;
import androidx.annotation.NonNull;
import app.core.debug.DebugSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告源下所有的广告配置
 */
public class AdSourceLevels {
    public final String TAG = "OptimizeRequestAdapter";
    public List<AdLevel> levels = new ArrayList<>();
    /**
     * Index into levels of the next level to read; a value of levels.size() or more means nothing
     * is left.
     */
    public int currentLevel;
    public boolean containsBidding;
    public boolean insuredAdReturned; // 是否收到保价广告的返回
    /**
     * -1 means no bid has been recorded yet, so any config with ecpm 0 or more beats it in
     * findStartLevel.
     */
    public int maxBiddingEcpm = -1;
    public boolean foundBiddingLevel = false;
    /**
     * Number of non-empty levels that the bidding branch of nextAds gathers in one call.
     */
    public int upSteps;
    public String adSourceName;

    public AdSourceLevels(String cp, List<AdLevel> items, int upSteps, boolean containsBidding) {
        if (items != null) {
            this.levels.addAll(items);
        }

        this.adSourceName = cp;
        this.upSteps = upSteps;
        this.containsBidding = containsBidding;
        // reset runs after levels is filled because, for bidding sources, it reads levels.size()
        // to place the cursor on the last index.
        reset(this.containsBidding);

        if (DebugSettings.getInstance().getConfig().isDebug()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("广告商: ").append(cp).append(" 配置层级数量: ").append(levels.size()).append(" 是否有竞价层: ").append(containsBidding);

            for(AdLevel adLevel : this.levels) {
                List<AdConfig> levelCfgs = adLevel.items;
                for(AdConfig adConfig: levelCfgs) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("广告商: ").append(adConfig.content.cp).append(" 代码位: ").append(adConfig.content.placeId)
                    .append(" 优先级: ").append(adConfig.content.priority).append(" 保价: ").append(adConfig.getEcpm());
                }
            }
        }
    }

    /**
     * 过滤掉不能返回的广告配置.
     * @param levelItem 广告层级
     * @param originId 哪个广告位
     */
    @NonNull
    private List<AdConfig> filterAvailable(AdLevel levelItem, int originId) {
        // Keeps, in their original order, the configs that AdFilter does not reject for originId;
        // an empty result means the level has nothing usable for that slot.
        List<AdConfig> ads = new ArrayList<>();

        // 过滤无效的
        for(AdConfig adConfig: levelItem.getItems()) {
            if(AdFilter.getInstance().isFiltered(adConfig, originId)) {
                continue;
            }

            ads.add(adConfig);
        }

        return ads;
    }

    /**
     * 通过关联的所有广告配置层级, 循环依次取到指定个数的广告.
     *
     * @param originId 广告位ID
     */
    public List<AdConfig> nextAds(int originId) {
        List<AdConfig> ads = new ArrayList<>();

        // The non-bidding path returns the first level at or after currentLevel that has at least
        // one unfiltered config, moving currentLevel past it and past every empty level skipped.
        // For example, with level 0 empty and level 1 usable, a start at 0 returns level 1 and
        // leaves currentLevel at 2.
        if (!containsBidding) {
            // 下标从0开始
            int length = levels.size();
            int selectCounter = 1;

            while (selectCounter > 0) {
                //Look for next available ad
                // 到最后一层了
                if (currentLevel >= length) {
                    return ads;
                }

                List<AdConfig> results = filterAvailable(levels.get(currentLevel), originId);
                if (results.size() > 0) {
                    selectCounter--;
                    ads.addAll(results);
                }
                currentLevel ++;
            }

            return ads;
        }

        // Starting at currentLevel and moving toward index 0, gathers up to upSteps non-empty
        // levels. For example, with currentLevel 4, upSteps 2 and level 3 empty, levels 4 and 2
        // are returned. The loop uses a local index, so currentLevel is not moved by it.
        if (foundBiddingLevel) {
            int levelIndex = currentLevel;
            int counter = upSteps;
            // 从大到小取upSteps个层级为单位的广告
            while (counter > 0 && levelIndex >= 0) {
                //Look for next available ad
                List<AdConfig> filter = filterAvailable(levels.get(levelIndex), originId);

                if (filter.size() > 0) {
                    counter--;
                    ads.addAll(filter);
                }
                levelIndex--;
            }
        }

        // Only the bidding path reaches here; currentLevel rises by one even when nothing was
        // found or foundBiddingLevel is false.
        currentLevel ++;
        return ads;
    }


    /**
     * 从当前层开始, 取下一个有可用广告的层级的广告.
     * @param originId
     * @param reachLowerLimit 是否达到下限
     */
    public List<AdConfig> otherLevelAds(int originId,boolean reachLowerLimit) {
        List<AdConfig> ads = new ArrayList<>();

        if(DebugSettings.getInstance().getConfig().isDebug()) {
            StringBuilder info = new StringBuilder("获取其他阶广告配置，广告商: ").append(this.adSourceName).append(" 是否达到下限: ").append(reachLowerLimit)
                    .append(" 是否有保价广告返回: ").append(this.insuredAdReturned)
                    .append(" 是否有竞价层: ").append(this.containsBidding)
                    .append(" 起始层: ").append(this.currentLevel)
                    .append(" 总层数: ").append(levels.size());
        }

        // Once the lower limit is reached and an insured ad has come back, no further level is
        // offered and the cursor stays where it is.
        if(reachLowerLimit && insuredAdReturned) {
            return ads;
        }
        int length = levels.size();

        int levelIndex = currentLevel;
        // currentLevel is bumped for every level examined, including the one returned, so the next
        // call starts one past it; levelIndex and currentLevel move in step.
        while (levelIndex < length) {//从下一层开始取广告
            List<AdConfig> filter = filterAvailable(levels.get(levelIndex), originId);
            currentLevel++;
            if (filter.size() > 0) {//如果当前广告商下有可用的广告, 获取后就返回.
                ads.addAll(filter);
                break;
            }
            levelIndex++;
        }
        return ads;
    }

    // 标记有保价广告返回
    public void markInsuredReturned() {
        if(DebugSettings.getInstance().getConfig().isDebug()) {
            StringBuilder debug = new StringBuilder("广告商: ").append(this.adSourceName).append(" 有保价广告返回");
        }

        this.insuredAdReturned = true;
    }

    /**
     * 是否不能再从该广告商中取广告
     */
    public boolean isExhausted(boolean reachLowerLimit) {
        // Example: with 3 levels and currentLevel 3, the source is exhausted. A non-bidding source
        // also counts as exhausted after the lower limit is reached with an insured ad returned.
        return currentLevel >= levels.size() || (!containsBidding && (reachLowerLimit && insuredAdReturned));
    }

    // 重置广告源状态，
    public void reset(boolean containsBidding) {
        maxBiddingEcpm = -1;
        insuredAdReturned = false;
        // 包含竞价时指向下标最大的层级
        if (containsBidding) {
            int length = levels.size();
            if (length > 0) {
                currentLevel = length - 1;
            }
        } else {
            currentLevel = 0;
        }
    }

    public void updateMaxBidding(int biddingEcpm) {

        // Keeps the largest bid seen; an equal bid still passes and writes the same value again.
        if(this.maxBiddingEcpm > biddingEcpm) {
            // 最大ECPM
            return;
        }

        if(DebugSettings.getInstance().getConfig().isDebug()) {
            StringBuilder info = new StringBuilder("包含竞价层的广告商: ").append(this.adSourceName)
                    .append(" 当前最大竞价价格: ").append(this.maxBiddingEcpm)
                    .append(" 竞价广告返回竞价价格: ").append(biddingEcpm);
        }

        this.maxBiddingEcpm = biddingEcpm;
    }

    // 查找开始层级
    public void findStartLevel() {
        foundBiddingLevel = false;

        int targetLevel = 0;
        int priority = 0;
        int levelCount = levels.size();
        // Scans from the last level down and stops at the first config whose ecpm is strictly
        // above maxBiddingEcpm. For example, with maxBiddingEcpm 50, level 2 ecpms {30, 40} and
        // level 1 {60}, currentLevel becomes 1.
        for (int i = levelCount - 1; i >= 0; i--) {
            AdLevel items = levels.get(i);

            for (AdConfig adConfig: items.getItems()) {
                int ecpm = adConfig.getEcpm();
                priority = adConfig.content.priority;
                targetLevel = i;

                if(DebugSettings.getInstance().getConfig().isDebug()) {
                    StringBuilder log = new StringBuilder("查找起始层级，现有广告商: ").append(adConfig.content.cp).append(" 代码位: ")
                            .append(adConfig.content.placeId)
                            .append(" 保价价格: ").append(ecpm)
                            .append(" 配置优先级: ").append(priority)
                            .append(" 该广告商最大竞价价格: ").append(this.maxBiddingEcpm);
                }

                if(ecpm > this.maxBiddingEcpm) {
                    foundBiddingLevel = true;
                    break;
                }
            }

            if (foundBiddingLevel) {
                break;
            }

        }

        // If no config beats the bid, currentLevel is left unchanged and foundBiddingLevel stays
        // false, so the bidding branch of nextAds returns an empty list.
        if (foundBiddingLevel) {
            currentLevel = targetLevel;
        }

        if(DebugSettings.getInstance().getConfig().isDebug()) {
            StringBuilder log = new StringBuilder("广告商: ").append(adSourceName).append(" 包含竞价层，遍历后获取起始层级: ").append(currentLevel)
                    .append(" 配置优先级: ").append(priority)
                    .append(" 是否找到大于竞价价格的保价代码位: ").append(foundBiddingLevel);
        }
    }
}
