package ad.channel.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.mix.banner.MixBannerNormal;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * A banner view built over a native ad shows the ad's texts, and the ad's exposure and a click on
 * the view reach the NativeAdListener through the listener the view registers with the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNativeAdViewTest {

    @Test
    public void bannerBindsAdTextsAndReportsExposureAndClickToListener() {
        AdInteractionListener[] registered = new AdInteractionListener[1];
        NativeAdBase[] self = new NativeAdBase[1];
        // The ad's side, as an SDK ad does it: it keeps the listener it is registered with and
        // reports its exposure (once its view is shown) and clicks to it.
        self[0] = (NativeAdBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeAdBase.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTitle": return "Ad title";
                        case "getDesc": return "Ad description";
                        case "getActionText": return "Open";
                        case "getImageUrls": return Collections.emptyList();
                        case "registerClickViews": registered[0] = (AdInteractionListener) args[6]; return null;
                        case "onViewShown": registered[0].onAdExposed((AdResponse) proxy); return null;
                        case "onAdClick": registered[0].onAdClicked((AdResponse) proxy); return null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        List<String> events = new ArrayList<>();
        List<AdResponse> reported = new ArrayList<>();
        NativeAdListener listener = new NativeAdListener() {
            @Override public void onAdError(int code, String msg) { events.add("error"); }
            @Override public void onStartDownload() { }
            @Override public void onDownloadTipsDialogShow() { }
            @Override public void onDownloadTipsDialogDismiss() { }
            @Override public void onAdExposed(AdResponse ad) { events.add("exposed"); reported.add(ad); }
            @Override public void onAdClicked(AdResponse ad) { events.add("clicked"); reported.add(ad); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MixBannerNormal view = new MixBannerNormal(activity, self[0], listener);

        assertEquals("Ad title", ((TextView) view.findViewById(R.id.ad_native_title)).getText().toString());
        assertEquals("Ad description", ((TextView) view.findViewById(R.id.ad_native_desc)).getText().toString());
        assertEquals("Open", ((TextView) view.findViewById(R.id.ad_native_action)).getText().toString());
        assertEquals(Collections.emptyList(), events);

        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view);
        view.findViewById(R.id.ad_native_title).performClick();
        view.findViewById(R.id.ad_native_action).performClick();

        assertEquals(List.of("exposed", "clicked", "clicked"), events);
        assertSame(self[0], reported.get(1));
    }
}
