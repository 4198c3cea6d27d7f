package com.bytedance.sdk.openadsdk.mediation;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationConstant: whether a custom adapter's
 * ad can show.
 */
public final class MediationConstant {

    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
