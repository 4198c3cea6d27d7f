package com.evveza.adreader.bean.block;

import com.google.gson.annotations.SerializedName;

/**
 * Server switches that block parts of the app. Each switch is an int in the JSON, 1 meaning on.
 */
public class BlockConfig {
    @SerializedName("benefitTabHide")
    private int benefitTabHide;
    @SerializedName("earnMoneyClose")
    private int earnMoneyClose;

    /** True when the welfare (benefit) tab is to be hidden. */
    public boolean isBenefitTabHide() {
        return benefitTabHide == 1;
    }

    /** True when every money-earning feature (welfare tab, coin tasks) is switched off. */
    public boolean isEarnMoneyClose() {
        return earnMoneyClose == 1;
    }
}
