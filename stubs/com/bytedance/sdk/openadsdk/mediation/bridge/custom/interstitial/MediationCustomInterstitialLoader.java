package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomInterstitialLoader, the base of
 * a custom network's interstitial adapter. The SDK starts a load with start; the adapter's call*
 * reports reach the SDK through its Events.
 */
public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader<MediationCustomInterstitialLoader.Events> {

    /** What the SDK hears from a custom adapter. */
    public interface Events extends LoadEvents {
        void onShow();

        void onClick();

        void onClosed();
    }

    public abstract void showAd(Activity activity);

    public void callInterstitialShow() {
        report(Events::onShow);
    }

    public void callInterstitialAdClick() {
        report(Events::onClick);
    }

    public void callInterstitialClosed() {
        report(Events::onClosed);
    }
}
