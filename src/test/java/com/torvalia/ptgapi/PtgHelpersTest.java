package com.torvalia.ptgapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.torvalia.adsdk.R;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.helper.core.InteractionManager;
import com.torvalia.adsdk.lib.helper.interfaces.InteractionCallback;
import com.torvalia.adsdk.lib.interf.BaseAdvert;
import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.InterstitialConfig;
import com.torvalia.adsdk.lib.model.PtgImage;
import com.torvalia.ptgapi.component.feed.BaseFeedView;
import com.torvalia.ptgapi.component.feed.NativeBottomImgFloatAdView;
import com.torvalia.ptgapi.component.interaction.InteractionMessageHandler;
import com.torvalia.ptgapi.component.reward.PtgRoundRectImageView;
import com.torvalia.ptgapi.manager.AdLoadCallbackHolder;
import com.torvalia.ptgapi.manager.FeedAdLoadTask;
import com.torvalia.ptgapi.manager.PtgApiAdLoader;
import com.torvalia.ptgapi.utils.PtgInteractionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The ptg SDK's helper layer: feed ad delivery and impression, click wiring, interstitial rendering and
 * the feed views on their pinned layouts. Images and tracking go to a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PtgHelpersTest {
    private HttpServer server;
    private String base;
    private final AtomicInteger impressions = new AtomicInteger();
    private final java.util.concurrent.CountDownLatch missingRelease = new java.util.concurrent.CountDownLatch(1);
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        final byte[] png = png();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.createContext("/held-missing.png", exchange -> {
            try {
                // Held until the test has checked the screen before the failure.
                missingRelease.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/missing.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/imp", exchange -> {
            impressions.incrementAndGet();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        PtgAdSdk.init(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void feedAdLoadDeliversFirstAdCountsImpressionOnceAndOpensItsPageOnClick() throws Exception {
        AdObject response = new Gson().fromJson("{\"imp_urls\":[\"" + base + "/imp\"],\"ad\":["
                + "{\"title\":\"First\",\"request_id\":\"req-1\",\"action\":1,\"url\":\"https://landing.example/p\","
                + "\"src\":\"" + base + "/a.png\",\"ext_urls\":[\"" + base + "/b.png\",\"" + base + "/c.png\"]},"
                + "{\"title\":\"Second\"}]}", AdObject.class);
        final List<PtgFeedAd> loaded = new ArrayList<>();
        new FeedAdLoadTask(new AdLoadCallbackHolder(new AdSlot(), activity, loaded::add, new PtgApiAdLoader()), response).run();
        assertEquals(1, loaded.size());
        PtgFeedAd ad = loaded.get(0);
        assertEquals("First", ad.getTitle());
        assertEquals("req-1", ad.getAdId());
        List<String> images = new ArrayList<>();
        for (PtgImage image : ad.getImageList()) {
            images.add(image.imageUrl);
        }
        assertEquals(Arrays.asList(base + "/a.png", base + "/b.png", base + "/c.png"), images);

        final List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        TextView clickView = new TextView(activity);
        container.addView(clickView);
        activity.setContentView(container);
        ad.registerViewForInteraction(container, Arrays.asList((View) clickView), new PtgNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, PtgNativeAd clicked) {
                events.add("click");
            }

            @Override
            public void onAdShow(PtgNativeAd shown) {
                events.add("show");
            }
        });
        assertTrue(events.isEmpty());
        // The window comes on screen, leaves it and comes back: two shows, one impression.
        setWindowVisible(true);
        setWindowVisible(false);
        setWindowVisible(true);
        assertEquals(Arrays.asList("show", "show"), events);
        await(() -> impressions.get() == 1);
        Thread.sleep(200);
        assertEquals(1, impressions.get());

        clickView.performClick();
        idle();
        assertEquals("click", events.get(2));
        // The landing page opens over the activity, its web view driven by PtgWebHelper's WebManager.
        ViewGroup page = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        WebView web = (WebView) ((ViewGroup) page.getChildAt(0)).getChildAt(2);
        assertEquals("https://landing.example/p", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getWebChromeClient());
    }

    @Test
    public void clickViewsReportTheirClickTypeAndAnEnhancedClickCountsOnce() {
        final List<Integer> cts = new ArrayList<>();
        BaseAdvert advert = new BaseAdvert() {
            @Override
            public boolean isAppInBackground() {
                return false;
            }

            @Override
            public boolean isAtyInBackground() {
                return false;
            }
        };
        TextView clickView = new TextView(activity);
        TextView hotArea = new TextView(activity);
        LinearLayout shakeArea = new LinearLayout(activity);
        CallManager.callShowControlView(activity, advert, ad("\"adEnhance\":{\"fullClick\":true,\"showHotArea\":true}"),
                clickView, hotArea, shakeArea, (view, ct) -> cts.add(ct));
        idle();
        assertTrue(clickView.isEnabled());
        assertEquals(View.VISIBLE, hotArea.getVisibility());
        assertEquals(View.GONE, shakeArea.getVisibility());
        for (View view : Arrays.asList(hotArea, clickView, clickView, hotArea)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            view.performClick();
        }
        assertEquals(Arrays.asList(0, 4, 0), cts);

        // A shake on another screen: the enhanced shake gives 5 and stops the sensor.
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout otherShakeArea = new LinearLayout(other);
        CallManager.callShowControlView(other, advert, ad("\"adEnhance\":{\"useEnhance\":true,\"showShake\":true,"
                + "\"enhanceShake\":true,\"shakeStrength\":10}"), null, null, otherShakeArea, (view, ct) -> cts.add(ct));
        idle();
        assertEquals(View.VISIBLE, otherShakeArea.getVisibility());
        assertEquals(1, shadowOf(sensors).getListeners().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 30f}).build());
        assertEquals(Arrays.asList(0, 4, 0, 5), cts);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void interstitialShowsItsImageAndAllowsBackOnlyAfterCloseOrFailure() throws Exception {
        final List<String> events = new ArrayList<>();
        InteractionMessageHandler.Listener listener = new InteractionMessageHandler.Listener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onRenderError(int code, String message) {
                events.add("error " + code);
            }
        };
        InteractionMessageHandler.getInstance().register("ptg-ad-1",
                ad("\"title\":\"Hello\",\"width\":1200,\"height\":800,\"src\":\"" + base + "/img.png\""),
                new AdSlot(), new InterstitialConfig(1), listener);
        Screen screen = new Screen(activity);
        PtgInteractionHelper.init(activity, "ptg-ad-1", screen);
        idle();
        assertEquals(1, screen.screenType);
        assertEquals("Hello", screen.title.getText().toString());
        assertEquals(View.GONE, screen.logo.getVisibility());
        assertFalse(PtgInteractionHelper.canBackPressed());
        await(() -> events.contains("show"));
        assertNotNull(screen.image.getDrawable());
        screen.root.performClick();
        assertEquals(Arrays.asList("show", "click"), events);
        screen.close.performClick();
        assertTrue(PtgInteractionHelper.canBackPressed());
        assertEquals(1, screen.backPresses);
        PtgInteractionHelper.onDestroy();

        InteractionMessageHandler.getInstance().register("ptg-ad-2",
                ad("\"title\":\"Gone\",\"src\":\"" + base + "/held-missing.png\""), new AdSlot(), null, listener);
        Screen failed = new Screen(activity);
        PtgInteractionHelper.init(activity, "ptg-ad-2", failed);
        idle();
        assertEquals(0, failed.screenType);
        assertFalse(PtgInteractionHelper.canBackPressed());
        missingRelease.countDown();
        await(() -> events.contains("error 50007"));
        assertTrue(PtgInteractionHelper.canBackPressed());
        assertEquals(1, failed.backPresses);
        PtgInteractionHelper.onDestroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void interstitialImageKeepsTheAdAspectWithinTheScreenCaps() {
        InteractionManager manager = new InteractionManager();
        // A 1080 x 2340 screen: portrait is 0.75 of the width wide, landscape 0.65 of the width high.
        assertArrayEquals(new int[]{810, 1215}, manager.calculateViewWh(activity, 0, 600, 900));
        assertArrayEquals(new int[]{810, 1755}, manager.calculateViewWh(activity, 0, 300, 900));
        assertArrayEquals(new int[]{1053, 702}, manager.calculateViewWh(activity, 1, 1200, 800));
        assertArrayEquals(new int[]{1521, 702}, manager.calculateViewWh(activity, 1, 3000, 800));
    }

    @Test
    public void feedViewsInflateThePinnedLayoutsAndShowOnceTheImageLoads() throws Exception {
        // The dialog loads its scale animations by their committed ids.
        new com.torvalia.ptgapi.component.dialogs.DownloadAppDialog(activity);
        View dialog = LayoutInflater.from(activity).inflate(R.layout.prg_dialog_download, null);
        assertTrue(dialog.findViewById(R.id.ptg_close_iv) instanceof ImageView);
        assertTrue(dialog.findViewById(R.id.ptg_continue_btn) instanceof TextView);
        assertEquals("ptg_alert_dialog", activity.getResources().getResourceEntryName(R.style.ptg_alert_dialog));

        NativeBottomImgFloatAdView view = new NativeBottomImgFloatAdView(activity);
        view.init(activity);
        final List<String> rendered = new ArrayList<>();
        view.setAdRenderListener(new BaseFeedView.AdRenderListener() {
            @Override
            public void onAdRenderSuccess(View v) {
                rendered.add("ok");
            }

            @Override
            public void onAdRenderFail(View v, int code, Exception e) {
                rendered.add("fail " + code);
            }
        });
        view.setAd(ad("\"title\":\"Feed\",\"desc\":\"Float\",\"src\":\"" + base + "/img.png\""));
        TextView title = view.findViewById(R.id.ptg_tv_title);
        TextView floatTitle = view.findViewById(R.id.ptg_tv_float_title);
        assertEquals("Feed", title.getText().toString());
        assertEquals(View.VISIBLE, floatTitle.getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        await(() -> !rendered.isEmpty());
        assertEquals(Arrays.asList("ok"), rendered);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.ptg_img_video)).getDrawable());

        view.setAd(ad("\"title\":\"Broken\",\"src\":\"" + base + "/missing.png\""));
        await(() -> rendered.size() == 2);
        assertEquals("fail 50009", rendered.get(1));
        assertEquals(View.GONE, view.getVisibility());
    }

    /** The interstitial screen's views, built in code. */
    static class Screen implements InteractionCallback {
        final LinearLayout root;
        final FrameLayout layout;
        final ImageView image;
        final ImageView close;
        final LinearLayout bar;
        final PtgRoundRectImageView logo;
        final TextView title;
        int screenType = -1;
        int backPresses;

        Screen(Context context) {
            root = new LinearLayout(context);
            layout = new FrameLayout(context);
            image = new ImageView(context);
            close = new ImageView(context);
            bar = new LinearLayout(context);
            logo = new PtgRoundRectImageView(context);
            title = new TextView(context);
            layout.addView(image);
            bar.addView(logo);
            bar.addView(title);
            root.addView(layout);
            root.addView(bar);
            root.addView(close);
        }

        @Override
        public void setContentView(int screenType) {
            this.screenType = screenType;
        }

        @Override
        public LinearLayout getRootAdvertLayout() {
            return root;
        }

        @Override
        public FrameLayout getAdvertLayout() {
            return layout;
        }

        @Override
        public ImageView getAdvertIv() {
            return image;
        }

        @Override
        public ImageView getAdvertCloseIv() {
            return close;
        }

        @Override
        public LinearLayout getAdvertBarLayout() {
            return bar;
        }

        @Override
        public PtgRoundRectImageView getAdvertLogoIv() {
            return logo;
        }

        @Override
        public TextView getAdvertTitleTv() {
            return title;
        }

        @Override
        public void backPressed() {
            backPresses++;
        }
    }

    private static Ad ad(String fields) {
        return new Gson().fromJson("{" + fields + "}", Ad.class);
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    /** What the window manager does when the activity's window is shown or hidden. */
    private void setWindowVisible(boolean visible) {
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(visible);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background loads post their results to it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
