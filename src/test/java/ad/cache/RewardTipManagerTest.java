package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.settings.AppSettings;
import app.ad.store.AdKvStore;
import app.reader.remote.model.ReadAdCfg;

/**
 * When the reward tip shows on a reading page: the tactic 1001 config, today's views against the
 * daily limit, the first-trigger reading time, the reading interval between tips, and a page
 * already shown in the chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RewardTipManagerTest {

    @Test
    public void tipShowsByItsDailyLimitFirstTriggerAndInterval() {
        RewardTipManager tips = RewardTipManager.getInstance();
        RewardCache.getInstance().setAdCfg(new ReadAdCfg());
        assertFalse("no config", tips.canShowTip(1, 0));

        RewardCache.getInstance().setAdCfg(new Gson().fromJson("{\"popupCfgs\":[{\"todayRtl\":\"\","
                + "\"ddcc\":2,\"efert\":5,\"nei\":10,\"giftDuration\":30,\"giftType\":2,\"copyWriting\":\"\"}]}", ReadAdCfg.class));
        assertFalse("under the first trigger's 5 reading minutes", tips.canShowTip(1, 0));

        AppSettings.addReadRecord(5 * 60, 0);
        assertTrue(tips.canShowTip(1, 0));
        assertTrue("recorded as shown today", AdKvStore.isReadPageScreenTipMeetToday());
        assertTrue("the page already shown stays shown", tips.canShowTip(1, 0));
        assertFalse("another page within the 10 minute interval", tips.canShowTip(1, 1));
        AppSettings.addReadRecord(10 * 60, 0);
        assertTrue(tips.canShowTip(2, 1));

        AdKvStore.incrementRewardVideoViewTimes(64);
        AdKvStore.incrementRewardVideoViewTimes(64);
        assertFalse("daily limit of 2 views reached", tips.canShowTip(2, 1));

        assertEquals("看视频送30分钟vip会员", tips.getRewardTipText());
        assertEquals("观看成功，获得30分钟vip特权", tips.getRewardResultText());
    }
}
