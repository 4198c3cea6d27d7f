package com.evveza.ad.partner.huichuan;

import com.noah.api.RewardedVideoAd;

import app.core.ad.base.slot.AdSlot2;

/**
 * Huichuan (UC) price helpers: an ad's own price, the second price a won ad settles at, and the
 * SDK's code for why a bid was lost.
 */
public final class HCUtils {
    /** The SDK's loss codes: beaten on price, timed out, another reason. */
    public static final int LOSS_LOW_PRICE = 1;
    public static final int LOSS_TIMEOUT = 2;
    public static final int LOSS_OTHER = 3;

    private HCUtils() {
    }

    public static int getRewardPrice(RewardedVideoAd ad) {
        return ad == null ? 0 : ad.getPrice();
    }

    /**
     * A won ad pays the runner-up's price, at least the slot's configured floor and at most its
     * own price (the SDK's raw price, else the scaled bid). E.g. bid 420, raw 500, runner-up 300,
     * floor 100: 300.
     */
    public static int calcSettlePrice(int ecpm, int rawEcpm, int secondPrice, AdSlot2 slot) {
        int floor = slot != null && slot.config != null ? slot.config.getEcpm() : 0;
        int ceiling = rawEcpm > 0 ? rawEcpm : ecpm;
        return Math.min(Math.max(secondPrice, floor), ceiling);
    }

    /**
     * The pool's loss reason (0 beaten on price, 2 timed out) as the SDK's code.
     */
    public static int toLossReason(int lossReason) {
        if (lossReason == 0) {
            return LOSS_LOW_PRICE;
        }
        return lossReason == 2 ? LOSS_TIMEOUT : LOSS_OTHER;
    }
}
