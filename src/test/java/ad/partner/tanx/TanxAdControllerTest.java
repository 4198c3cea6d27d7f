package ad.partner.tanx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * The Tanx network loads through its provider, which refuses a source without a code id before
 * the SDK is asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TanxAdControllerTest {

    @Test
    public void aSourceWithoutCodeIdIsRefusedBeforeTheSdkIsAsked() {
        AdContent source = new AdContent();
        source.cp = "tanxsdk";
        source.placeId = "";
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(source);
        List<String> calls = new ArrayList<>();
        AdSdkRegistry.getInstance().getNativeLoader("tanxsdk").loadNative(RuntimeEnvironment.getApplication(), slot,
                new NativeAdBatchListener() {
                    @Override
                    public void onAdsLoaded(List<NativeAdBase> ads) {
                        calls.add("loaded");
                    }

                    @Override
                    public void onAdLoaded(AdResponse ad) {
                        calls.add("loaded");
                    }

                    @Override
                    public void onLoadFailed(int code, String msg, AdSlot2 failed) {
                        calls.add("failed " + code + " " + msg);
                    }

                    @Override
                    public void reportError(int code, String msg, AdSlot2 failed) {
                        calls.add("error " + code);
                    }
                });
        assertEquals(List.of("failed -1 no code id", "error -1"), calls);
    }
}
