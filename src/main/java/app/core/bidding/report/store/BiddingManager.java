package app.core.bidding.report.store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Keeps each site's last auction result (winning price and network) and the networks whose
 * sources bid; a bidding network's next request for the site carries that result.
 */
public final class BiddingManager {
    private static final Map<Integer, BiddingReportBean> beans = new HashMap<>();
    private static final Set<String> biddingNetworks = new HashSet<>();

    private BiddingManager() {
    }

    /** Keeps the result of the site's last auction. */
    public static synchronized void saveBiddingBean(int siteId, int price, String advertiser) {
        BiddingReportBean bean = new BiddingReportBean();
        bean.price = price;
        bean.advertiser = advertiser;
        beans.put(siteId, bean);
    }

    public static synchronized BiddingReportBean getBiddingBean(int siteId) {
        return beans.get(siteId);
    }

    /** Marks the network as one whose sources bid. */
    public static synchronized void setBiddingEnabled(String cp) {
        biddingNetworks.add(cp);
    }

    public static synchronized boolean isBiddingEnabled(String cp) {
        return biddingNetworks.contains(cp);
    }

    /** The winner as told to the network cp: its own win names no other advertiser (empty). */
    public static String getAdvertiser(String cp, String advertiser) {
        return cp.equals(advertiser) ? "" : advertiser;
    }

    /** The winning price as told to the network cp. */
    public static int getPrice(String cp, int price) {
        return price;
    }
}
