package app.ad.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.store.AdKvStore;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

/**
 * The insert pool's rules: levels asked in turn, bidding ads over their source's price cap left
 * out, the best price handed over, and 20005 when nothing is left.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertPoolTest {
    private final List<InterstitialAdBase<?>> delivered = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    private void load(String sources, int timeout) {
        AdKvStore.saveAdConfig("{\"90\":[" + sources + "]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InsertScreenManager pool = new InsertScreenManager();
        pool.siteId = 90;
        pool.load(activity, new AdRequest.AdRequestBuilder().setSiteId(90).setHightPriceTimeOut(timeout).build(), false,
                new PoolLoadListener<InterstitialAdBase<?>>() {
                    @Override
                    public void onAdsLoaded(List<InterstitialAdBase<?>> ads) {
                        delivered.addAll(ads);
                    }

                    @Override
                    public void onAdLoadFailed(int code, String msg) {
                        errors.add(code);
                    }
                });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout + 10));
    }

    private static String source(String cp, String placeId, int price, int level, String extra) {
        return "{\"cp\":\"" + cp + "\",\"placeId\":\"" + placeId + "\",\"price\":" + price + ",\"level\":" + level + extra + "}";
    }

    @Test
    public void aFailedLevelGivesWayToTheNextAndTheHighestBidWins() {
        load(source("guangdiantong", "", 0, 0, "") + ","
                + source("sigmobsdk", "sig-low", 80, 1, "") + "," + source("sigmobsdk", "sig-high", 120, 1, ""), 3000);
        assertEquals(1, delivered.size());
        assertEquals("sig-high", delivered.get(0).getConfigCodeSlot());
        assertEquals(120, delivered.get(0).getBidPrice());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aSourceThatDoesNotBidTakesPartAtItsServedPrice() {
        load(source("guangdiantong", "gdt-300", 300, 0, "") + "," + source("sigmobsdk", "sig-200", 200, 0, ""), 3000);
        assertEquals("gdt-300", delivered.get(0).getConfigCodeSlot());
    }

    @Test
    public void aBiddingAdOverItsCapIsLeftOutButAFixedPriceOneIsNot() {
        load(source("sigmobsdk", "sig-capped", 150, 0, ",\"bidding\":true,\"maxPrice\":100"), 3000);
        assertTrue(delivered.isEmpty());
        assertEquals(List.of(20005), errors);

        errors.clear();
        load(source("sigmobsdk", "sig-fixed", 150, 0, ",\"maxPrice\":100"), 3000);
        assertEquals("sig-fixed", delivered.get(0).getConfigCodeSlot());
    }

    @Test
    public void aSiteWithoutSourcesAnswers20005() {
        load("", 3000);
        assertEquals(List.of(20005), errors);
    }
}
