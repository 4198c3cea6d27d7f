package app.core.ad.base.response.nativead.feed;

import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.ad.base.response.AdInfo;

/**
 * A loaded ad as the page-insert pool keeps it: its facts, the rank price the pool gave it, the
 * scene it is shown in and how its price is settled when handed out.
 */
public class NativeAdResponse {
    private final AdInfo adInfo;
    private int rank;
    /**
     * True when a bidding ad is priced from the pool's other ads when handed out.
     */
    public boolean poolPriced;
    /**
     * True when a bidding ad only takes the pool's rank when handed out.
     */
    public boolean awaitingPriority;

    public NativeAdResponse(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAdScene(int adScene) {
        adInfo.getAd().setAdScene(adScene);
    }

    /**
     * Portrait material (taller than wide).
     */
    public boolean isVertical() {
        return adInfo.getAd().getMaterialHeight() > adInfo.getAd().getMaterialWidth();
    }

    public boolean isPoolPriced() {
        return poolPriced;
    }

    public boolean isAwaitingPriority() {
        return awaitingPriority;
    }

    public boolean isValid() {
        return adInfo.getAd().isValid();
    }

    /**
     * Tells the ad it lost the auction (the ad's own bidding hook).
     */
    public void sendLossNotification(int price, int reason, String winAdn, BiddingReportBean report) {
        adInfo.getAd().sendLossNotification(price, reason, winAdn, report);
    }

    public void destroy() {
        adInfo.getAd().destroy();
    }
}
