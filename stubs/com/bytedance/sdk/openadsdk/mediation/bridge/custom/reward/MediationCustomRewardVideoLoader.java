package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomRewardVideoLoader, the base of
 * a custom network's reward video adapter. The SDK starts a load with start; the adapter's call*
 * reports reach the SDK through its Events.
 */
public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader<MediationCustomRewardVideoLoader.Events> {

    /** What the SDK hears from a custom adapter. */
    public interface Events extends LoadEvents {
        void onVideoCached();

        void onRewardVerify(MediationRewardItem item);

        void onClick();

        void onShow();

        void onSkipped();

        void onComplete();

        void onError();

        void onClosed();
    }

    public abstract void showAd(Activity activity);

    public void callAdVideoCache() {
        report(Events::onVideoCached);
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        report(e -> e.onRewardVerify(item));
    }

    public void callRewardVideoAdClick() {
        report(Events::onClick);
    }

    public void callRewardVideoAdShow() {
        report(Events::onShow);
    }

    public void callRewardVideoSkippedVideo() {
        report(Events::onSkipped);
    }

    public void callRewardVideoComplete() {
        report(Events::onComplete);
    }

    public void callRewardVideoError() {
        report(Events::onError);
    }

    public void callRewardVideoAdClosed() {
        report(Events::onClosed);
    }
}
