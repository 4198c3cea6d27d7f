package ads.yyvir.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.evveza.ad.partner.yyvir.insert.InsertBottomView;
import com.evveza.adreader.ui.main.MainActivity;
import com.yyvir.ads.YyvirAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import ads.yyvir.YyvirAdapter;
import app.ad.core.base.info.AdResponse;
import app.ad.info.reward.RewardAdInterface;
import app.ad.info.reward.RewardVideoHolder;
import app.ad.nativeview.NativeAdListener;
import app.ad.store.AdKvStore;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.response.loaded.AdLoadResult;
import app.core.ad.base.slot.AdSlot2;
import core.reader.ad.SplashNetworksTest;

/**
 * A yyvir source at a main-page site loads through the yyvir adapter, and its insert opens in the
 * network's page over the main page, with the swipe area over that page's bottom third.
 */
@RunWith(RobolectricTestRunner.class)
public class YyvirInsertNativeAdTest {
    private ActivityController<MainActivity> main;
    private ActivityController<Stub_Standard_Portrait_Activity> page;

    @After
    public void destroy() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Opens the main page with the site's sources and the insert page it opens, or null. */
    private Activity openInsert(String placeId) {
        AdKvStore.saveAdConfig("{\"15\":[{\"cp\":\"yyxxq\",\"placeId\":\"" + placeId + "\",\"price\":100}]}");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Stub_Standard_Portrait_Activity.class.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        if (intent == null) {
            return null;
        }
        page = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return page.get();
    }

    private static boolean logged(String event) {
        return SplashNetworksTest.reports(event, "yy-insert") > 0;
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void siteOpensTheInsertPageAndASkipCountsAsClickThenCloses() {
        Activity insert = openInsert("yy-insert");
        assertNotNull(insert);
        YyvirAdSdk.InsertAd ad = YyvirAdSdk.shownAd(insert.getIntent());
        View decor = insert.getWindow().getDecorView();
        assertNotNull(find(decor, TextView.class, "Yyvir insert yy-insert"));
        assertTrue(logged("广告曝光"));
        assertNotNull(find(decor, InsertBottomView.class, null));

        find(decor, Button.class, "Skip").performClick();
        assertTrue(logged("广告点击"));
        assertFalse(insert.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(insert.isFinishing());
        assertFalse(ad.isValid());
    }

    /** Loads a yyvir ad for the code id through the adapter; the answers are the results or error codes. */
    private static void load(YyvirAdapter adapter, String placeId, List<Object> answers) {
        AdContent content = new AdContent();
        content.cp = "yyxxq";
        content.placeId = placeId;
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(content);
        adapter.loadRewardVideo(RuntimeEnvironment.getApplication(), slot, new RewardVideoHolder() {
            @Override
            public void setRewardObj(RewardAdInterface rewardObj) {
            }

            @Override
            public void onAdLoaded(AdResponse ad) {
                answers.add(ad);
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 failed) {
                answers.add(code);
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 failed) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyCodeIdFailsAndASwipeClosesOnceWithItsDirection() {
        YyvirAdapter adapter = new YyvirAdapter();
        List<Object> answers = new ArrayList<>();
        load(adapter, "", answers);
        assertEquals(List.of(YyvirAdSdk.ERROR_NO_CODE_ID), answers);

        answers.clear();
        load(adapter, "yy-2", answers);
        AdLoadResult result = (AdLoadResult) answers.get(0);
        YyvirInsertNativeAd ad = (YyvirInsertNativeAd) adapter.createAd(result);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup container = new android.widget.FrameLayout(host);
        List<AdResponse> closed = new ArrayList<>();
        ad.registerClickViews(container, null, null, null, null, null, new NativeAdListener() {
            @Override
            public void onAdError(int code, String msg) {
            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onAdClosed(AdResponse response) {
                closed.add(response);
            }
        });
        ad.bindView(container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        page = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Activity insert = page.get();
        View bottom = find(insert.getWindow().getDecorView(), InsertBottomView.class, null);
        int[] at = new int[2];
        bottom.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        float y = at[1] + bottom.getHeight() / 2f;
        insert.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 20, y, 0));
        insert.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + 220, y, 0));
        insert.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[0] + 220, y, 0));

        assertEquals(1, result.getExtra().closeType);
        assertTrue(insert.isFinishing());
        assertEquals(List.of(result), closed);
        // The page's own close after the swipe closes nothing more.
        find(insert.getWindow().getDecorView(), Button.class, "Close").performClick();
        assertEquals(1, closed.size());
    }
}
