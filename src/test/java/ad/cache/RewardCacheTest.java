package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.settings.AppSettings;
import app.reader.remote.model.ReadAdCfg;

/**
 * The reward configs by reading-time level, and the reward an eCPM earns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RewardCacheTest {

    private static RewardCache cache(String json) {
        RewardCache cache = RewardCache.getInstance();
        cache.setAdCfg(new Gson().fromJson(json, ReadAdCfg.class));
        return cache;
    }

    @Test
    public void tacticLevelFollowsTodaysReadingMinutesAndPicksThatLevelsConfig() {
        RewardCache cache = cache("{\"tacticCfgs\":[{\"tacticType\":1002,\"rtlList\":["
                + "{\"level\":1,\"start\":0,\"end\":10},{\"level\":2,\"start\":10,\"end\":30}]}],"
                + "\"bannerVideoCfgs\":[{\"ddcc\":1,\"todayRtl\":\"\"},{\"ddcc\":2,\"todayRtl\":\"2,3\"}]}");

        assertEquals(1, cache.getTacticLevel(1002));
        assertEquals(1, cache.getTactic1002Cfg().completedCount);
        AppSettings.addReadRecord(10 * 60, 0);
        assertEquals(2, cache.getTacticLevel(1002));
        assertEquals(2, cache.getTactic1002Cfg().completedCount);
        AppSettings.addReadRecord(20 * 60, 0);
        assertEquals(0, cache.getTacticLevel(1002));
        assertEquals("the entry without levels is the default", 1, cache.getTactic1002Cfg().completedCount);
        assertEquals("no levels configured for the tactic", 0, cache.getTacticLevel(1001));
        assertNull(cache.getTactic1001Cfg());
    }

    @Test
    public void ecpmEarnsTheRewardOfItsHalfOpenRange() {
        RewardCache cache = cache("{\"videoOverlayCfgs\":[{\"todayRtl\":\"\",\"ecpmGiftList\":["
                + "{\"start\":100,\"end\":200,\"gift\":5},{\"start\":200,\"end\":500,\"gift\":10}]}]}");

        assertEquals(0, cache.getRewardByEcpm(99));
        assertEquals(5, cache.getRewardByEcpm(100));
        assertEquals(10, cache.getRewardByEcpm(200));
        assertEquals(0, cache.getRewardByEcpm(500));
    }
}
