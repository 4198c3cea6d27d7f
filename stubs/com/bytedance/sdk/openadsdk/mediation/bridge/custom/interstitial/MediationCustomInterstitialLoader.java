package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomInterstitialLoader, the base of
 * a custom network's interstitial adapter. The SDK starts a load with start; the adapter's call*
 * reports reach the SDK through its Events.
 */
public abstract class MediationCustomInterstitialLoader {
    private MediationCustomServiceConfig config;
    private Events events;

    /** What the SDK hears from a custom adapter. */
    public interface Events {
        void onLoadSuccess(double price);

        void onLoadFail(int code, String msg);

        void onShow();

        void onClick();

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

    public void callInterstitialShow() {
        if (events != null) {
            events.onShow();
        }
    }

    public void callInterstitialAdClick() {
        if (events != null) {
            events.onClick();
        }
    }

    public void callInterstitialClosed() {
        if (events != null) {
            events.onClosed();
        }
    }
}
