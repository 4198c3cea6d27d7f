package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.partner.tanx.feed.TanXFeedObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ad.config.AdConfig;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * The pool rules a site's native load applies to a bidding ad: its bid must reach the source's
 * floor and stay within its price limit; an ad past its validity is not chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NativeAdLoadRulesTest {

    private static TanXFeedObj bidAt(int bid) {
        AdContent source = new AdContent();
        source.cp = "tanxsdk";
        source.placeId = "tx";
        source.price = 100;
        source.maxPrice = 500;
        source.bidding = true;
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(source);
        TanXFeedObj ad = feedAd(slot);
        ad.setEcpm(bid);
        return ad;
    }

    private static TanXFeedObj feedAd(AdSlot2 slot) {
        return new TanXFeedObj(new ITanxFeedAd() {
            @Override
            public int getAdType() {
                return 10;
            }

            @Override
            public BidInfo getBidInfo() {
                return null;
            }

            @Override
            public void bindFeedAdView(TanxAdView adView, OnFeedAdListener listener) {
            }
        }, slot);
    }

    @Test
    public void bidMustReachTheFloorAndStayWithinThePriceLimit() {
        assertFalse(NativeAdLoad.acceptsBid(bidAt(99), bidAt(99).adSlot));
        assertTrue(NativeAdLoad.acceptsBid(bidAt(100), bidAt(100).adSlot));
        assertTrue(NativeAdLoad.acceptsBid(bidAt(500), bidAt(500).adSlot));
        assertFalse(NativeAdLoad.acceptsBid(bidAt(501), bidAt(501).adSlot));
    }

    @Test
    public void aLoneBidderWinsAtItsSourceFloor() {
        int[] won = {-1};
        AdSdkRegistry.getInstance().registerNativeLoader("lonebid", (context, slot, listener) -> {
            TanXFeedObj ad = new TanXFeedObj(feedAd(slot).nativeAd, slot) {
                @Override
                public void sendWinNotification(int price) {
                    won[0] = price;
                }
            };
            ad.setEcpm(300);
            listener.onAdLoaded(ad);
        });
        AdContent source = new AdContent();
        source.cp = "lonebid";
        source.placeId = "lb";
        source.price = 100;
        source.maxPrice = 500;
        source.bidding = true;
        new NativeAdLoad(RuntimeEnvironment.getApplication(), 15, List.of(source), 300, 200, new NativeAdLoad.Callback() {
            @Override
            public boolean onNativeAd(NativeAd2 shown, AdContent from) {
                return true;
            }

            @Override
            public void onNoNativeAd() {
            }
        }).start();
        assertEquals(100, won[0]);
    }

    @Test
    public void adPastItsValidityIsNotChosen() {
        TanXFeedObj ad = bidAt(300);
        assertTrue(ad.isValid());
        ad.loadTime -= 20 * 60 * 60 * 1000L;
        assertFalse(ad.isValid());

        // A round whose only ad has expired shows nothing and ends the load.
        AdSdkRegistry.getInstance().registerNativeLoader("expiring", (context, slot, listener) -> {
            TanXFeedObj expired = feedAd(slot);
            expired.loadTime -= 20 * 60 * 60 * 1000L;
            listener.onAdLoaded(expired);
        });
        AdContent source = new AdContent();
        source.cp = "expiring";
        source.placeId = "ex";
        boolean[] none = new boolean[1];
        new NativeAdLoad(RuntimeEnvironment.getApplication(), 15, List.of(source), 300, 200, new NativeAdLoad.Callback() {
            @Override
            public boolean onNativeAd(NativeAd2 shown, AdContent from) {
                return true;
            }

            @Override
            public void onNoNativeAd() {
                none[0] = true;
            }
        }).start();
        assertTrue(none[0]);
    }
}
