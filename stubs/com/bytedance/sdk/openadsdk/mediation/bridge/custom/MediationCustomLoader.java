package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the part the GroMore (Pangle mediation) SDK's custom network loaders share: the SDK
 * starts a load with start; the adapter's call* reports reach the SDK through its events, E.
 */
public abstract class MediationCustomLoader<E extends MediationCustomLoader.LoadEvents> {
    private MediationCustomServiceConfig config;
    private E events;

    /** What the SDK hears of every custom adapter's load. */
    public interface LoadEvents {
        void onLoadSuccess(double price);

        void onLoadFail(int code, String msg);
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig);

    /** Called by the SDK: loads through the adapter, reporting to events. */
    public final void start(Context context, AdSlot adSlot, MediationCustomServiceConfig customConfig, E events) {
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
        report(e -> e.onLoadSuccess(price));
    }

    public void callLoadFail(int code, String msg) {
        report(e -> e.onLoadFail(code, msg));
    }

    /** Hands a report to the SDK's events; none reach it once the loader is destroyed. */
    protected final void report(Consumer<E> event) {
        if (events != null) {
            event.accept(events);
        }
    }
}
