package app.ad.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import ad.template.TemplateAd;
import ad.template.TemplateAdControl;
import ad.template.TemplateAdListener;
import app.ad.core.base.info.AdResponse;
import app.ad.gdt.banner.GdtBannerLoader;
import app.ad.gdt.express.GdtExpressLoader;
import app.ad.gdt.interstitial.GdtInterstitialLoader;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import core.reader.ad.MainNativeAdTest;
import core.reader.ad.SplashAdTest;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GdtTemplateAdTest {

    /** Keeps what a load answered. */
    static class Control implements TemplateAdControl {
        final List<String> calls = new ArrayList<>();
        AdResponse loaded;
        TemplateAd ready;

        @Override
        public void onAdLoaded(AdResponse ad) {
            calls.add("loaded");
            loaded = ad;
        }

        @Override
        public void onAdReady(TemplateAd ad) {
            calls.add("ready");
            ready = ad;
        }

        @Override
        public void onLoadFailed(int code, String msg, AdSlot2 slot) {
            calls.add("failed " + code);
        }

        @Override
        public void reportError(int code, String msg, AdSlot2 slot) {
            calls.add("error " + code);
        }

        @Override
        public void onTemplateAdClick(TemplateAd ad) {
        }
    }

    /** Records exposure, click and close. */
    static class Events implements TemplateAdListener {
        final List<String> events = new ArrayList<>();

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
        public void onAdExposed(AdResponse ad) {
            events.add("exposed");
        }

        @Override
        public void onAdClicked(AdResponse ad) {
            events.add("clicked");
        }
    }

    private static AdSlot2 slot(String placeId, int count) {
        AdContent content = new AdContent();
        content.cp = "guangdiantong";
        content.placeId = placeId;
        content.count = count;
        AdSlot2 slot = new AdSlot2();
        slot.width = 600;
        slot.height = 300;
        slot.config = new AdConfig(content);
        return slot;
    }

    /** Keeps the ads an interstitial load answered with, loaded and ready. */
    private static InteractionLoadCallback insertCallback(List<AdResponse> answered) {
        return new InteractionLoadCallback() {
            @Override
            public void onAdLoaded(AdResponse ad) {
                answered.add(ad);
            }

            @Override
            public void onAdReady(InterstitialAdBase<?> ad) {
                answered.add(ad);
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 slot) {
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 slot) {
            }
        };
    }

    @Test
    public void bannerLoadsShowsAndReportsExposureAndClick() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        Control control = new Control();
        GdtBannerLoader loader = new GdtBannerLoader();
        loader.load(activity, slot("gdt-banner-1", 1), control);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded", "ready"), control.calls);
        assertSame(loader.ad, control.loaded);
        assertEquals("guangdiantong", loader.ad.getCp());
        Events events = new Events();
        loader.ad.setListener(events);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(loader.ad.getView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        MainNativeAdTest.tap(SplashAdTest.findText(container, "GDT banner gdt-banner-1"));
        assertEquals(List.of("exposed", "clicked"), events.events);
        controller.destroy();
    }

    @Test
    public void aBannerLoaderUsedTwiceAnswersEachLoadWithItsOwnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtBannerLoader loader = new GdtBannerLoader();
        Control first = new Control();
        loader.load(activity, slot("gdt-a", 1), first);
        AdResponse firstAd = loader.ad;
        Control second = new Control();
        loader.load(activity, slot("gdt-b", 1), second);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(firstAd, first.loaded);
        assertSame(loader.ad, second.loaded);
    }

    @Test
    public void anExpressLoaderUsedTwiceReportsAClickOnTheFirstAdToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtExpressLoader loader = new GdtExpressLoader();
        Control first = new Control();
        loader.load(activity, slot("gdt-a", 1), null, first);
        Control second = new Control();
        loader.load(activity, slot("gdt-b", 1), null, second);
        shadowOf(Looper.getMainLooper()).idle();
        Events firstEvents = new Events();
        first.ready.setListener(firstEvents);
        Events secondEvents = new Events();
        second.ready.setListener(secondEvents);
        shadowOf(Looper.getMainLooper()).idle();

        first.ready.getView(activity).performClick();
        assertEquals(List.of("clicked"), firstEvents.events);
        assertEquals(List.of(), secondEvents.events);
    }

    @Test
    public void anInterstitialLoaderUsedTwiceAnswersEachLoadWithItsOwnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtInterstitialLoader loader = new GdtInterstitialLoader();
        List<AdResponse> first = new ArrayList<>();
        loader.load(activity, slot("gdt-a", 1), insertCallback(first));
        AdResponse firstAd = loader.ad;
        List<AdResponse> second = new ArrayList<>();
        loader.load(activity, slot("gdt-b", 1), insertCallback(second));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(firstAd, firstAd), first);
        assertEquals(List.of(loader.ad, loader.ad), second);
    }

    @Test
    public void aSourceWithoutCodeIdFailsBothWays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Control banner = new Control();
        new GdtBannerLoader().load(activity, slot("", 1), banner);
        Control express = new Control();
        GdtExpressLoader expressLoader = new GdtExpressLoader();
        expressLoader.load(activity, slot("", 1), null, express);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed 4001", "error 4001"), banner.calls);
        assertEquals(List.of("failed 4001", "error 4001"), express.calls);
        assertNull(expressLoader.expressAd);
    }
}
