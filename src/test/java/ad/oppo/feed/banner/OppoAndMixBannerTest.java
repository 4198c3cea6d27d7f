package ad.oppo.feed.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import ad.feed.FeedAdLoader;
import ad.feed.NativeFeedAd;
import ad.oppo.feed.OppoFeedAd;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.mixbanner2.MixBannerDualAd;
import app.ad.mixbanner2.MixBannerNormalAd;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;

/**
 * The OPPO banner shows a download ad's three click areas, and the evvitra mix banners show their
 * extra view when the source asks for it; clicks there reach the ad and the view's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoAndMixBannerTest {

    private final List<String> events = new ArrayList<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override public void onAdError(int code, String msg) { events.add("error"); }
        @Override public void onStartDownload() { events.add("download"); }
        @Override public void onDownloadTipsDialogShow() { events.add("tips"); }
        @Override public void onDownloadTipsDialogDismiss() { }
        @Override public void onAdExposed(AdResponse ad) { events.add("exposed"); }
        @Override public void onAdClicked(AdResponse ad) { events.add("clicked"); }
    };
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static AdSlot2 slot(String cp, String placeId, int extraType) {
        AdContent content = new AdContent();
        content.cp = cp;
        content.placeId = placeId;
        content.extraType = extraType;
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(content);
        return slot;
    }

    @Test
    public void oppoBannerRegistersDownloadAdClickAreas() {
        OppoFeedAd ad = new OppoFeedAd(new NativeAdData("op-1"), slot("oppo", "op-1", 0));
        ad.setInteractionType(12);
        OppoBannerNormal view = new OppoBannerNormal(activity, ad, listener);

        assertEquals(View.VISIBLE, view.clickView3.getVisibility());
        view.clickView1.performClick();
        view.clickView2.performClick();
        view.clickView3.performClick();

        assertEquals(List.of("clicked", "clicked", "download", "tips"), events);
        assertEquals(2, ad.getClickCount());
    }

    @Test
    public void mixBannersShowExtraViewOfEvvitraFeedAd() {
        List<NativeAdBase> loaded = new ArrayList<>();
        new FeedAdLoader().loadFeedAd(slot("ruishisdk", "rs-1", 1), null, new NativeAdBatchListener() {
            @Override public void onAdsLoaded(List<NativeAdBase> ads) { loaded.addAll(ads); }
            @Override public void onAdLoaded(AdResponse ad) { }
            @Override public void onLoadFailed(int code, String msg, AdSlot2 slot) { }
            @Override public void reportError(int code, String msg, AdSlot2 slot) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        NativeFeedAd ad = (NativeFeedAd) loaded.get(0);

        MixBannerNormalAd view = new MixBannerNormalAd(activity, ad, listener);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.extraView.performClick();

        assertEquals("clicked", events.get(events.size() - 1));
        assertEquals(1, ad.getClickCount());
        assertEquals(View.VISIBLE, new MixBannerDualAd(activity, ad, listener).extraView.getVisibility());
    }
}
