package ad.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.config.AdConfig;
import ad.pool.level.AdLevel;
import ad.pool.level.AdSourceLevels;
import ad.pool.strategy.SequentialAdPool;
import ad.pool.strategy.SortedAdPool;
import app.core.ad.base.content.AdContent;

/**
 * The pools' rules: the level walk of one network's sources (upward without bidding, from the
 * level above the best bid with it), and the sorted and sequential hand-out of a site's sources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdPoolRulesTest {

    private static AdContent source(String placeId, int price, int priority) {
        AdContent content = new AdContent();
        content.cp = "SHBZ";
        content.placeId = placeId;
        content.price = price;
        content.priority = priority;
        return content;
    }

    private static AdLevel level(int level, AdContent... sources) {
        AdLevel adLevel = new AdLevel(level);
        for (AdContent source : sources) {
            adLevel.addItem(new AdConfig(source));
        }
        return adLevel;
    }

    private static List<String> ids(List<AdConfig> configs) {
        List<String> ids = new ArrayList<>();
        for (AdConfig config : configs) {
            ids.add(config.content.placeId);
        }
        return ids;
    }

    @Test
    public void walkGoesUpOneUsableLevelAtATimeSkippingFilteredOnes() {
        AdSourceLevels levels = new AdSourceLevels("SHBZ", Arrays.asList(
                level(0, source("a", 300, 0), source("b", 300, 0)),
                level(1, source("", 200, 0)),
                level(2, source("c", 100, 0))), 1, false);
        assertEquals(Arrays.asList("a", "b"), ids(levels.nextAds(15)));
        assertEquals(Arrays.asList("c"), ids(levels.nextAds(15)));
        assertTrue(levels.nextAds(15).isEmpty());
        assertTrue(levels.isExhausted(false));
    }

    @Test
    public void biddingWalkStartsAtTheLowestLevelPricedAboveTheBestBid() {
        AdSourceLevels levels = new AdSourceLevels("SHBZ", Arrays.asList(
                level(0, source("p300", 300, 0)),
                level(1, source("p200", 200, 0)),
                level(2, source("p100", 100, 0))), 2, true);
        levels.updateMaxBidding(150);
        levels.findStartLevel();
        assertEquals(Arrays.asList("p200", "p300"), ids(levels.nextAds(15)));

        levels.markInsuredReturned();
        assertTrue(levels.otherLevelAds(15, true).isEmpty());
    }

    @Test
    public void sortedPoolHandsOutItsHighestPrioritySourceElseItsDefaultEveryTime() {
        SortedAdPool pool = new SortedAdPool(15, new ArrayList<>(),
                Arrays.asList(source("p1", 0, 1), source("p5", 0, 5), source("p3", 0, 3)));
        assertEquals(Arrays.asList("p5"), ids(pool.selectAds(15, 15)));
        assertEquals(Arrays.asList("p5"), ids(pool.selectAds(15, 15)));
        assertEquals(Arrays.asList("x9"), ids(new SortedAdPool(15, Arrays.asList(source("x1", 0, 1), source("x9", 0, 9)),
                Arrays.asList(source("d", 0, 99))).selectAds(15, 15)));
    }

    @Test
    public void sequentialPoolHandsOutOneAfterAnotherThenItsDefault() {
        SequentialAdPool pool = new SequentialAdPool(15, Arrays.asList(source("a", 0, 0), source("b", 0, 0)),
                Arrays.asList(source("d", 0, 0)));
        assertEquals(Arrays.asList("a"), ids(pool.selectAds(15, 15)));
        assertEquals(Arrays.asList("b"), ids(pool.selectAds(15, 15)));
        assertEquals(Arrays.asList("d"), ids(pool.selectAds(15, 15)));
        assertTrue(pool.roundEnded);
        pool.reset();
        assertEquals(Arrays.asList("a"), ids(pool.selectAds(15, 15)));

        SequentialAdPool noDefault = new SequentialAdPool(15, Arrays.asList(source("a", 0, 0)), null);
        noDefault.selectAds(15, 15);
        assertTrue(noDefault.roundEnded);
        assertTrue(noDefault.selectAds(15, 15).isEmpty());
    }
}
