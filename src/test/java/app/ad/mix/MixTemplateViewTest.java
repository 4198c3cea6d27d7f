package app.ad.mix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.AdShowConfig;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.mix.banner.BannerNormalAd;
import app.ad.mix.screen.ScreenDualAcrossAd;
import app.ad.mix.screen.ScreenMixtureAcrossAd;
import app.ad.nativeview.NativeAdListener;

/**
 * The mix templates add their extra click areas by the ad's click mode, and a click on
 * an area goes back through the ad to the view's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MixTemplateViewTest {

    private final List<String> events = new ArrayList<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override public void onAdError(int code, String msg) { events.add("error"); }
        @Override public void onStartDownload() { }
        @Override public void onDownloadTipsDialogShow() { }
        @Override public void onDownloadTipsDialogDismiss() { }
        @Override public void onAdExposed(AdResponse ad) { events.add("exposed"); }
        @Override public void onAdClicked(AdResponse ad) { events.add("clicked"); }
    };

    /**
     * The ad's side, as an SDK ad does it: it keeps the listener it is registered with and
     * reports its exposure and clicks to it.
     */
    private static NativeAdBase ad(int clickMode) {
        AdShowConfig config = new AdShowConfig();
        config.clickMode = clickMode;
        AdInteractionListener[] registered = new AdInteractionListener[1];
        return (NativeAdBase) Proxy.newProxyInstance(MixTemplateViewTest.class.getClassLoader(),
                new Class<?>[]{NativeAdBase.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAdConfig": return config;
                        case "getImageUrls": return Collections.emptyList();
                        case "registerClickViews": registered[0] = (AdInteractionListener) args[6]; return null;
                        case "onViewShown": registered[0].onAdExposed((AdResponse) proxy); return null;
                        case "onAdClick": registered[0].onAdClicked((AdResponse) proxy); return null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @Test
    public void bannerClickAreaReportsExposureAndClickToListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerNormalAd view = new BannerNormalAd(activity, ad(1), listener);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view);

        View area = view.findViewById(R.id.ad_mix_click_area);
        assertEquals(View.VISIBLE, area.getVisibility());
        area.performClick();

        assertEquals(List.of("exposed", "clicked"), events);
    }

    @Test
    public void clickModeRulesDifferBetweenTemplates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(View.GONE, new BannerNormalAd(activity, ad(0), listener)
                .findViewById(R.id.ad_mix_click_area).getVisibility());
        // A negative mode counts as set for the dual-across screen, not for the mixture-across one.
        assertEquals(View.VISIBLE, new ScreenDualAcrossAd(activity, ad(-1), listener)
                .findViewById(R.id.ad_mix_frame_area).getVisibility());
        assertEquals(View.GONE, new ScreenMixtureAcrossAd(activity, ad(-1), listener)
                .findViewById(R.id.ad_mix_frame_area).getVisibility());
        assertEquals(View.GONE, new ScreenDualAcrossAd(activity, ad(0), listener)
                .findViewById(R.id.ad_mix_info_area).getVisibility());
    }
}
