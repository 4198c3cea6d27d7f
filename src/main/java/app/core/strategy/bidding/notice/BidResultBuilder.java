package app.core.strategy.bidding.notice;

import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Builds the loss notice of a bidding ad: the winning price and network, the losing ad's network
 * id, and why (code 0 for a bid, 1 for a fixed-price ad).
 */
public class BidResultBuilder {
    public static BiddingReportBean build(int price, String cp, int winPrice, String winCp, boolean bidding, String adnName, String adnId, String extra) {
        BiddingReportBean bean = new BiddingReportBean();
        bean.price = winPrice;
        bean.advertiser = winCp;
        bean.winnerAdn = adnId;
        bean.adUserName = adnName;
        bean.code = bidding ? 0 : 1;
        bean.message = cp + ":" + price + (extra == null ? "" : ":" + extra);
        return bean;
    }
}
