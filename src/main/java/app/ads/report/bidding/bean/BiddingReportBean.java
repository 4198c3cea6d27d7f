package app.ads.report.bidding.bean;

/**
 * What a losing ad is told about the auction it lost, passed with sendLossNotification: the
 * winner's price and network, and the winning ad's advertiser and title where the pool knows them
 * (some SDKs report these back). code and message say why the ad was dropped.
 */
public class BiddingReportBean {
    /**
     * The winning price in cents per thousand impressions.
     */
    public int price;
    /**
     * The network (cp) that won, e.g. "guangdiantong".
     */
    public String advertiser;
    /**
     * The winning ad network's id as the SDKs name it.
     */
    public String winnerAdn;
    public String adUserName;
    public String adTitle;
    public int code;
    public String message;
}
