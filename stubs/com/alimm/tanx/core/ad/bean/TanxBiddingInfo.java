package com.alimm.tanx.core.ad.bean;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's bid outcome of one ad: won or lost, and the winning
 * price.
 */
public class TanxBiddingInfo {
    private boolean bidResult;
    private int winPrice;

    public void setBidResult(boolean bidResult) {
        this.bidResult = bidResult;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    public boolean isBidResult() {
        return bidResult;
    }

    public int getWinPrice() {
        return winPrice;
    }
}
