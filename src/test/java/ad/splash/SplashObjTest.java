package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.base.info.AdResponse;
import app.core.ad.base.slot.AdSlot2;

@RunWith(RobolectricTestRunner.class)
public class SplashObjTest {

    /** A splash ad over a plain SDK object; nothing but the base's own rules. */
    static class TestSplash extends SplashObj<Object> {
        TestSplash(Object source, AdSlot2 slot) {
            super(source, slot);
        }

        @Override
        public void onAdDismissed() {
        }
    }

    static class RecordingListener implements SplashAdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdError(int code, String msg) {
            events.add("error " + code);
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
        public void onAdClicked(AdResponse ad) {
            events.add("click");
        }

        @Override
        public void onAdClosed(AdResponse ad) {
            events.add("close");
        }
    }

    private static int background(FrameLayout view) {
        return view.getBackground() == null ? -1 : ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void eventsReachTheListenerGivenAtShowAndRuishiViewTurnsWhiteOnRender() {
        Context context = RuntimeEnvironment.getApplication();
        AdSlot2 slot = new AdSlot2();
        slot.requestId = "r1";

        TestSplash ad = new TestSplash(new Object(), slot);
        ad.cp = "ruishisdk";
        RecordingListener listener = new RecordingListener();

        FrameLayout container = new FrameLayout(context);
        ad.showAd2(container, listener);
        assertSame(container, ad.getAdView().view);
        assertEquals("r1", ad.getAdInfo().getRequestId());
        ad.onRenderSuccess();
        assertEquals(Color.WHITE, background(container));

        ad.onAdClick();
        ad.reportError(3, "x");
        ad.onAdClose();
        assertEquals("[click, error 3, close]", listener.events.toString());

        ad.destroy();
        assertEquals(Color.TRANSPARENT, background(container));
        assertNull(ad.getAdView());
        assertFalse(ad.isValid());

        // Another provider's view keeps its own colour.
        TestSplash other = new TestSplash(new Object(), slot);
        other.cp = "gdt";
        FrameLayout otherContainer = new FrameLayout(context);
        other.showAd2(otherContainer, new RecordingListener());
        other.onRenderSuccess();
        assertEquals(-1, background(otherContainer));
    }
}
