package ad.nativeload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.config.AdConfig;
import ad.nativead.NativeAd2;
import app.ad.core.AdManager;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.request.ExtendedAdRequester;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.lib.ad.core.listener.base.AdListener2;

/**
 * NativeAdLoader's rules on an API source's answer: which failures are reported as errors, and
 * which ads of a list are wrapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NativeAdLoaderTest {

    /** An answered ad of the given material type; its other facts are empty. */
    private static BaseFeedAdResponse ad(int materialType) {
        BaseFeedAdResponse response = new BaseFeedAdResponse();
        response.setNativeAd((NativeAd2) Proxy.newProxyInstance(NativeAd2.class.getClassLoader(), new Class<?>[]{NativeAd2.class},
                (proxy, method, args) -> method.getName().equals("getMaterialType") ? materialType
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null));
        return response;
    }

    /** Loads from a source whose server answers with answer; returns what the listener was told. */
    private static List<String> load(java.util.function.Consumer<AdListener2> answer) {
        AdManager.getApiManager().register("test-api", (ExtendedAdRequester) Proxy.newProxyInstance(
                ExtendedAdRequester.class.getClassLoader(), new Class<?>[]{ExtendedAdRequester.class}, (proxy, method, args) -> {
                    answer.accept((AdListener2) args[2]);
                    return null;
                }));
        AdContent content = new AdContent();
        content.cp = "test-api";
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(content);
        List<String> told = new ArrayList<>();
        new NativeAdLoader().loadNativeAd(RuntimeEnvironment.getApplication(), slot, null, new NativeAdBatchListener() {
            @Override
            public void onAdsLoaded(List<NativeAdBase> ads) {
                told.add("loaded " + ads.size());
            }

            @Override
            public void onAdCreated(NativeAdBase ad) {
                told.add("created " + ((NativeAdWrapper) ad).materialType);
            }

            @Override
            public void onAdLoaded(AdResponse ad) {
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 s) {
                told.add("failed " + code);
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 s) {
                told.add("error " + code);
            }
        });
        return told;
    }

    @Test
    public void requestLimitAndMissingDeviceIdFailWithoutAnErrorReportOthersAndAnEmptyListAreReported() {
        assertEquals(Arrays.asList("failed -100810"), load(l -> l.onError(-100810, "")));
        assertEquals(Arrays.asList("failed -100811"), load(l -> l.onError(-100811, "")));
        assertEquals(Arrays.asList("error 500", "failed 500"), load(l -> l.onError(500, "")));
        assertEquals(Arrays.asList("error 0", "failed 0"), load(l -> l.onAdLoaded(new ArrayList<>())));
    }

    @Test
    public void adsWithoutMaterialAreDroppedAndAListOfOnlySuchIsAnInvalidAd() {
        assertEquals(Arrays.asList("created 2", "loaded 1"), load(l -> l.onAdLoaded(Arrays.asList(ad(0), ad(2)))));
        assertEquals(Arrays.asList("error 20009", "failed 20009"), load(l -> l.onAdLoaded(Arrays.asList(ad(0)))));
    }
}
