package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomSplashLoader, the base of a
 * custom network's splash adapter. The SDK starts a load with start and shows the loaded ad with
 * showAd; the adapter's call* reports reach the SDK through its Events.
 */
public abstract class MediationCustomSplashLoader extends MediationCustomLoader<MediationCustomSplashLoader.Events> {

    /** What the SDK hears from a custom adapter. */
    public interface Events extends LoadEvents {
        void onShow();

        void onClick();

        void onDismiss();
    }

    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
        report(Events::onShow);
    }

    public void callSplashAdClicked() {
        report(Events::onClick);
    }

    public void callSplashAdDismiss() {
        report(Events::onDismiss);
    }
}
