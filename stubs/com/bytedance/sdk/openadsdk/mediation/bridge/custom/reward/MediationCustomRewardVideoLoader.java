package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomRewardVideoLoader, the base of
 * a custom network's reward video adapter. The SDK starts a load with start; the adapter's call*
 * reports reach the SDK through its Events.
 */
public abstract class MediationCustomRewardVideoLoader {
    private MediationCustomServiceConfig config;
    private Events events;

    /** What the SDK hears from a custom adapter. */
    public interface Events {
        void onLoadSuccess(double price);

        void onLoadFail(int code, String msg);

        void onVideoCached();

        void onRewardVerify(MediationRewardItem item);

        void onClick();

        void onShow();

        void onSkipped();

        void onComplete();

        void onError();

        void onClosed();
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig);

    public abstract void showAd(Activity activity);

    /** Called by the SDK: loads through the adapter, reporting to events. */
    public final void start(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig, Events events) {
        this.config = customConfig;
        this.events = events;
        load(context, adSlot, customConfig);
    }

    public int getBiddingType() {
        return config == null ? 0 : config.getBiddingType();
    }

    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void onDestroy() {
        events = null;
    }

    public void callLoadSuccess() {
        callLoadSuccess(0);
    }

    public void callLoadSuccess(double price) {
        if (events != null) {
            events.onLoadSuccess(price);
        }
    }

    public void callLoadFail(int code, String msg) {
        if (events != null) {
            events.onLoadFail(code, msg);
        }
    }

    public void callAdVideoCache() {
        if (events != null) {
            events.onVideoCached();
        }
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        if (events != null) {
            events.onRewardVerify(item);
        }
    }

    public void callRewardVideoAdClick() {
        if (events != null) {
            events.onClick();
        }
    }

    public void callRewardVideoAdShow() {
        if (events != null) {
            events.onShow();
        }
    }

    public void callRewardVideoSkippedVideo() {
        if (events != null) {
            events.onSkipped();
        }
    }

    public void callRewardVideoComplete() {
        if (events != null) {
            events.onComplete();
        }
    }

    public void callRewardVideoError() {
        if (events != null) {
            events.onError();
        }
    }

    public void callRewardVideoAdClosed() {
        if (events != null) {
            events.onClosed();
        }
    }
}
