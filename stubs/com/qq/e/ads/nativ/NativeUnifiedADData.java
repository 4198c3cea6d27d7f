package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT (Tencent) ad SDK's self-rendered ad data; only the member the app reads.
 */
public interface NativeUnifiedADData {

    /**
     * True when the ad downloads an app.
     */
    boolean isAppAd();
}
