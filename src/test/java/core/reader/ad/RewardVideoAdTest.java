package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ad.store.AdKvStore;
import app.core.ad.base.slot.AdSlot2;
import lib.reader.ad.api.listener.reward.RewardVideoListener;

/**
 * A reward site's video: the site's sources in the kept ad config load through the registered
 * networks' reward loaders, the chosen video shows over the asking page, and its listener hears
 * the reward when the video played before its close, and none when it was closed early.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RewardVideoAdTest {
    private static final int SITE = 70;
    private ActivityController<FragmentActivity> controller;

    @After
    public void destroyPage() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Shows the site's reward video with sources as its config; the listener's events go to the list. */
    static List<String> showReward(FragmentActivity page, int site, String sources) {
        AdKvStore.saveAdConfig("{\"" + site + "\":" + sources + "}");
        List<String> events = new ArrayList<>();
        AdEngine.getInstance().showReward(page, site, new RewardVideoListener() {
            @Override
            public void onReward(Context context, AdSlot2 slot) {
                events.add("reward " + slot.config.content.placeId);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error");
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                events.add("close " + hasReward);
            }
        });
        return events;
    }

    private FragmentActivity page() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        return controller.get();
    }

    @Test
    public void eachNetworksVideoPlayedToItsEndGrantsTheReward() throws Exception {
        FragmentActivity page = page();
        for (String cp : new String[]{"oppo", "ruhai", "ruishisdk", "domob", "fanweisdk", "maplehaze", "sigmobsdk", "toutiao", "hcsdk", "tanxsdk"}) {
            ShadowLog.clear();
            List<String> events = showReward(page, SITE, "[{\"cp\":\"" + cp + "\",\"placeId\":\"" + cp + "-reward\"}]");
            View close = RewardVideoAdTestSupport.closeButton(page);
            assertNotNull(cp, close);
            ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
            close.performClick();
            RewardVideoAdTestSupport.await(() -> events.size() >= 2 ? events : null);
            assertEquals(cp, "[reward " + cp + "-reward, close true]", events.toString());
            assertEquals(cp, 1, SplashNetworksTest.reports("广告曝光", cp + "-reward"));
            assertEquals(cp, 1, SplashNetworksTest.reports("广告View展示", cp));
            assertEquals(cp, 1, SplashNetworksTest.reports("广告关闭", cp + "-reward"));
            assertEquals(cp, 1, SplashNetworksTest.reports("广告视频播放完成", cp));
        }
    }

    @Test
    public void pangleSourceFilledByTheDmAdapterGrantsTheReward() throws Exception {
        FragmentActivity page = page();
        List<String> events = showReward(page, SITE, "[{\"cp\":\"toutiao\",\"placeId\":\"gm-1\",\"customAdn\":\"dm-7\"}]");
        View close = RewardVideoAdTestSupport.closeButton(page);
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        close.performClick();
        RewardVideoAdTestSupport.await(() -> events.size() >= 2 ? events : null);
        assertEquals("[reward gm-1, close true]", events.toString());
    }

    @Test
    public void aTapOnTheDmVideoIsReportedAsItsClick() throws Exception {
        FragmentActivity page = page();
        showReward(page, SITE, "[{\"cp\":\"domob\",\"placeId\":\"dm-click\"}]");
        ((View) RewardVideoAdTestSupport.closeButton(page).getParent()).performClick();
        assertEquals(1, SplashNetworksTest.reports("广告点击", "dm-click"));
    }

    @Test
    public void theOppoVideoStaysOpenWhenTheUserComesBackFromItsLandingPage() throws Exception {
        FragmentActivity page = page();
        List<String> events = showReward(page, SITE, "[{\"cp\":\"oppo\",\"placeId\":\"oppo-landing\"}]");
        View close = RewardVideoAdTestSupport.closeButton(page);
        ((View) close.getParent()).performClick();
        assertEquals(0, SplashNetworksTest.reports("广告关闭", "oppo-landing"));
        close.performClick();
        assertEquals("[close false]", events.toString());
        assertEquals(1, SplashNetworksTest.reports("广告关闭", "oppo-landing"));
    }

    @Test
    public void videoClosedEarlyGrantsNothingButABrowseRewardGrantsOnClose() throws Exception {
        FragmentActivity page = page();
        List<String> events = showReward(page, SITE, "[{\"cp\":\"oppo\",\"placeId\":\"oppo-reward\"}]");
        RewardVideoAdTestSupport.closeButton(page).performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals("[close false]", events.toString());

        List<String> browse = showReward(page, SITE, "[{\"cp\":\"tanxsdk\",\"placeId\":\"tanx-browse\",\"rewardType\":\"rewardBrowse\"}]");
        RewardVideoAdTestSupport.closeButton(page).performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals("[reward tanx-browse, close true]", browse.toString());
    }

    @Test
    public void higherPricedSourceWinsAndAFailedLevelFallsThrough() throws Exception {
        FragmentActivity page = page();
        List<String> events = showReward(page, SITE, "[{\"cp\":\"oppo\",\"placeId\":\"\",\"level\":1},"
                + "{\"cp\":\"domob\",\"placeId\":\"dm-100\",\"price\":100,\"level\":2},"
                + "{\"cp\":\"maplehaze\",\"placeId\":\"ml-300\",\"price\":300,\"level\":2}]");
        View close = RewardVideoAdTestSupport.closeButton(page);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        close.performClick();
        RewardVideoAdTestSupport.await(() -> events.size() >= 2 ? events : null);
        assertEquals("[reward ml-300, close true]", events.toString());
    }

    @Test
    public void siteWithoutSourceOrFillAnswersAnError() throws Exception {
        FragmentActivity page = page();
        List<String> none = showReward(page, SITE, "[]");
        assertNotNull(RewardVideoAdTestSupport.await(() -> none.isEmpty() ? null : none));
        assertEquals("[error]", none.toString());
        List<String> unfilled = showReward(page, SITE, "[{\"cp\":\"oppo\",\"placeId\":\"\"},{\"cp\":\"nosuchsdk\",\"placeId\":\"x\"}]");
        assertNotNull(RewardVideoAdTestSupport.await(() -> unfilled.isEmpty() ? null : unfilled));
        assertEquals("[error]", unfilled.toString());
    }

    @Test
    public void sigmobLoadErrorAnswersAnError() throws Exception {
        FragmentActivity page = page();
        List<String> events = showReward(page, SITE, "[{\"cp\":\"sigmobsdk\",\"placeId\":\"\"}]");
        assertNotNull(RewardVideoAdTestSupport.await(() -> events.isEmpty() ? null : events));
        assertEquals("[error]", events.toString());
    }
}
