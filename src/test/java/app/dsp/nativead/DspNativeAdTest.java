package app.dsp.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evveza.adserver.AdServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import app.ad.request.AdRequestParams;
import app.main.sdk.ad.bridge.BridgeSlot;

/**
 * The bid outcome of a DSP ad from the BX server: the win notice carries the price, the server's
 * bid price and the bid id; a loss carries the loss type and the answer's reason (its timeout
 * reason for a loss by time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DspNativeAdTest {
    private AdServer adServer;

    @Before
    public void start() throws Exception {
        adServer = AdServer.start();
    }

    @After
    public void stop() {
        adServer.stop();
    }

    private DspNativeAd bxAd() {
        String base = adServer.getBase();
        String json = "{\"code\":0,\"items\":{\"ads\":[{\"channel\":\"bx\",\"requestId\":\"r-1\",\"bidPrice\":\"E9\","
                + "\"failReason\":\"lost\",\"timeoutFailReason\":\"late\","
                + "\"macros\":{\"winStatusMacro\":\"__WIN__\",\"lossReasonMacro\":\"__REASON__\"},"
                + "\"trackers\":{\"biddingWin\":[\"" + base + "/track/win?st=__WIN__&p=__bid_price_plain__&bp=__bid_price__&id=__bid_id__\"],"
                + "\"biddingLoss\":[\"" + base + "/track/loss?st=__WIN__&t=__TYPE__&r=__REASON__\"]}}]}}";
        DspAdResponse response = new Gson().fromJson(json, DspAdResponse.class);
        DspNativeAd ad = new DspNativeAd();
        ad.bindData(response, response.items.ads.get(0), new AdRequestParams.AdRequestParamsBuilder().build(),
                new BridgeSlot.BridgeSlotBuilder().build(), "r-1", new HashMap<>());
        return ad;
    }

    private List<String> awaitTracks(String kind, int count) throws InterruptedException {
        for (int i = 0; i < 100 && adServer.getTracks(kind).size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        return adServer.getTracks(kind);
    }

    @Test
    public void bxWinAndLossNoticesCarryPriceIdTypeAndReason() throws Exception {
        DspNativeAd ad = bxAd();
        ad.setPrice(300);
        assertEquals("/track/win?st=1&p=300&bp=E9&id=r-1", awaitTracks("win", 1).get(0));

        ad.reportEvent(250, 0, "other");
        assertEquals("/track/loss?st=2&t=101&r=lost", awaitTracks("loss", 1).get(0));
        ad.reportEvent(250, 2, "other");
        assertEquals("/track/loss?st=2&t=106&r=late", awaitTracks("loss", 2).get(1));
    }

    @Test
    public void aLossNoticeIsSentWhenTheAnswerNamesNoReasonMacro() throws Exception {
        String json = "{\"code\":0,\"items\":{\"ads\":[{\"channel\":\"bx\",\"requestId\":\"r-2\",\"bidPrice\":\"E9\","
                + "\"macros\":{\"winStatusMacro\":\"__WIN__\"},"
                + "\"trackers\":{\"biddingLoss\":[\"" + adServer.getBase() + "/track/loss?st=__WIN__&t=__TYPE__\"]}}]}}";
        DspAdResponse response = new Gson().fromJson(json, DspAdResponse.class);
        DspNativeAd ad = new DspNativeAd();
        ad.bindData(response, response.items.ads.get(0), new AdRequestParams.AdRequestParamsBuilder().build(),
                new BridgeSlot.BridgeSlotBuilder().build(), "r-2", new HashMap<>());
        ad.reportEvent(250, 0, "other");
        assertEquals("/track/loss?st=2&t=101", awaitTracks("loss", 1).get(0));
    }
}
