package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomSplashLoader, the base of a
 * custom network's splash adapter. The SDK starts a load with start and shows the loaded ad with
 * showAd; the adapter's call* reports reach the SDK through its Events.
 */
public abstract class MediationCustomSplashLoader {
    private MediationCustomServiceConfig config;
    private Events events;

    /** What the SDK hears from a custom adapter. */
    public interface Events {
        void onLoadSuccess(double price);

        void onLoadFail(int code, String msg);

        void onShow();

        void onClick();

        void onDismiss();
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig);

    public abstract void showAd(ViewGroup container);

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

    public void callSplashAdShow() {
        if (events != null) {
            events.onShow();
        }
    }

    public void callSplashAdClicked() {
        if (events != null) {
            events.onClick();
        }
    }

    public void callSplashAdDismiss() {
        if (events != null) {
            events.onDismiss();
        }
    }
}
