package com.alimm.tanx.core.ad.ad.reward;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's reward video ad, as its listener events name it.
 */
public interface ITanxRewardVideoAd {
}
