package app.ad.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import app.ad.exitpopup.ChapterPreloadAdManager;
import app.ad.store.AdKvStore;
import core.reader.ad.RewardVideoAdTestSupport;
import core.reader.ad.SplashNetworksTest;

/**
 * The insert site loads its configured source through that network's interstitial loader and
 * shows the ad it answers with.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertNetworksTest {

    private static String showInsert(Activity activity, String source) {
        ShadowDialog.reset();
        AdKvStore.saveAdConfig("{\"80\":[" + source + "]}");
        new ChapterPreloadAdManager(80, 7, 11).onActivityResumed(activity);
        shadowOf(Looper.getMainLooper()).idle();
        String text = ReaderInsertTest.dialogText();
        if (text != null) {
            // A tap on the ad, then on its close button.
            View screen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (String label : new String[] {"interstitial", "Close"}) {
                ArrayList<View> found = new ArrayList<>();
                screen.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
                found.get(0).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text;
    }

    @Test
    public void eachNetworksInterstitialShowsFromTheInsertSite() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] networks = {{"guangdiantong", "GDT"}, {"sigmobsdk", "Sigmob"}, {"ruhai", "Ruhai"},
                {"ruishisdk", "Evvitra"}, {"domob", "DM"}};
        for (String[] network : networks) {
            ShadowLog.clear();
            String source = "{\"cp\":\"" + network[0] + "\",\"placeId\":\"p-" + network[0] + "\",\"price\":50}";
            assertEquals(network[1] + " interstitial p-" + network[0] + "|Close|", showInsert(activity, source));
            assertEquals(network[0], 1, SplashNetworksTest.reports("广告曝光", network[0]));
            assertEquals(network[0], 1, SplashNetworksTest.reports("广告View展示", network[0]));
            assertEquals(network[0], 1, SplashNetworksTest.reports("广告渲染成功", network[0]));
            assertEquals(network[0], 1, SplashNetworksTest.reports("广告点击", network[0]));
            assertEquals(network[0], 1, SplashNetworksTest.reports("广告关闭", network[0]));
        }
    }

    @Test
    public void aPangleSourceWithACustomAdnShowsDmsInterstitialThroughTheGroMoreAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("DM interstitial dm-gm-80|Close|",
                showInsert(activity, "{\"cp\":\"toutiao\",\"placeId\":\"gm-80\",\"customAdn\":\"dm-gm-80\"}"));
    }

    @Test
    public void kuaishousInterstitialShowsFromTheInsertSiteItsFullScreenFormPlaysOverThePageARefusedOneShowsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("Kuaishou interstitial 8001|Close|", showInsert(activity, "{\"cp\":\"kuaishou\",\"placeId\":\"8001\"}"));
        assertNull(showInsert(activity, "{\"cp\":\"kuaishou\",\"placeId\":\"8002\",\"showType\":2}"));
        assertNotNull(RewardVideoAdTestSupport.closeButton(activity));
        assertNull(showInsert(activity, "{\"cp\":\"kuaishou\",\"placeId\":\"0\"}"));
    }

    @Test
    public void aSourceWithoutCodeIdOrLoaderShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(showInsert(activity, "{\"cp\":\"guangdiantong\",\"placeId\":\"\"}"));
        assertNull(showInsert(activity, "{\"cp\":\"unknown\",\"placeId\":\"p-1\"}"));
    }
}
