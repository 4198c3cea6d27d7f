package com.bririvan.sdk.adapter.gromore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.insert.ReaderInsertTest;

/**
 * The GroMore custom interstitial adapter as the mediation drives it: it loads the DM template ad
 * of its network slot id, reports the load once rendered, shows it and reports show and close.
 */
@RunWith(RobolectricTestRunner.class)
public class GMInteractionAdTest {

    @Test
    public void loadsRendersAndShowsTheDmInterstitialOfItsSlot() {
        List<String> events = new ArrayList<>();
        GMInteractionAd adapter = new GMInteractionAd();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.start(activity, new AdSlot.Builder().setCodeId("gm-1").setMediaExtra("req-1").build(),
                new MediationCustomServiceConfig(GMInteractionAd.class.getName(), "dm-insert", 0),
                new MediationCustomInterstitialLoader.Events() {
                    @Override
                    public void onLoadSuccess(double price) {
                        events.add("load");
                    }

                    @Override
                    public void onLoadFail(int code, String msg) {
                        events.add("fail " + code);
                    }

                    @Override
                    public void onShow() {
                        events.add("show");
                    }

                    @Override
                    public void onClick() {
                        events.add("click");
                    }

                    @Override
                    public void onClosed() {
                        events.add("close");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, adapter.isReadyCondition());

        adapter.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DM interstitial dm-insert|Close|", ReaderInsertTest.dialogText());
        assertEquals(List.of("load", "show"), events);
    }

    @Test
    public void withoutANetworkSlotIdTheLoadFails() {
        List<String> events = new ArrayList<>();
        GMInteractionAd adapter = new GMInteractionAd();
        adapter.start(Robolectric.buildActivity(Activity.class).setup().get(), null,
                new MediationCustomServiceConfig(GMInteractionAd.class.getName(), "", 0),
                new MediationCustomInterstitialLoader.Events() {
                    @Override
                    public void onLoadSuccess(double price) {
                        events.add("load");
                    }

                    @Override
                    public void onLoadFail(int code, String msg) {
                        events.add("fail " + code);
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onClosed() {
                    }
                });
        assertEquals(List.of("fail -1"), events);
    }
}
