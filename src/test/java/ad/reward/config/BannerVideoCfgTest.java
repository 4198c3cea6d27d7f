package ad.reward.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class BannerVideoCfgTest {

    @Test
    public void serverConfigGivesIntervalsInSecondsAndGiftKind() {
        BannerVideoCfg cfg = new Gson().fromJson(
                "{\"efert\":2,\"sai\":30,\"giftType\":2,\"giftDuration\":-1}", BannerVideoCfg.class);

        assertEquals(120, cfg.getIntervalSeconds(0));
        assertEquals(1800, cfg.getIntervalSeconds(3));
        assertTrue(cfg.isVipGift());
        assertTrue(cfg.isUnlimited());

        cfg.giftType = 1;
        cfg.giftDuration = 10;
        assertFalse(cfg.isVipGift());
        assertFalse(cfg.isUnlimited());
    }
}
