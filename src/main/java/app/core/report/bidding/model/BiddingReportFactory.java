package app.core.report.bidding.model;

import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Builds the report a bidding ad gets when a pool drops it for bidding under the request's floor.
 */
public final class BiddingReportFactory {
    /**
     * The ad bid less than the floor price.
     */
    public static final int CODE_LOW_PRICE = 1;

    private BiddingReportFactory() {
    }

    /**
     * floorPrice is the price the ad had to reach; winner the network the loss is reported
     * against; the app facts name the ad's app where it offers one ("" otherwise).
     */
    public static BiddingReportBean create(String placeId, String cp, int floorPrice, String winner, boolean bidding,
                                           String packageName, String appName, String appVersion) {
        BiddingReportBean bean = new BiddingReportBean();
        bean.price = floorPrice;
        bean.advertiser = winner;
        bean.winnerAdn = winner;
        bean.adUserName = appName;
        bean.adTitle = packageName + " " + appVersion;
        bean.code = CODE_LOW_PRICE;
        bean.message = (bidding ? "bid " : "price ") + "under floor " + floorPrice + " cp: " + cp + " placeId: " + placeId;
        return bean;
    }
}
