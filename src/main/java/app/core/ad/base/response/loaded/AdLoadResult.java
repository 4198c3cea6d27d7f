package app.core.ad.base.response.loaded;

import android.app.Activity;
import android.view.View;

import com.yyvir.ads.YyvirAdSdk;

import app.ad.core.base.info.AdExtra;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.AdResponse;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.ad.base.slot.AdSlot2;

/**
 * One ad the yyvir network loaded for a slot, before the app wraps it: it is its own AdInfo2
 * (the slot's source and code id, the network's price) and shows itself over an activity in the
 * network's own page, telling the listener of the exposure, skip and close.
 */
public class AdLoadResult implements AdResponse, AdInfo2 {
    private final YyvirAdSdk.InsertAd ad;
    private final AdSlot2 slot;
    private final AdExtra extra = new AdExtra();
    private int price;
    private boolean destroyed;

    public AdLoadResult(YyvirAdSdk.InsertAd ad, AdSlot2 slot) {
        this.ad = ad;
        this.slot = slot;
        this.price = ad.getEcpm();
    }

    /** The view the app shows the ad from; the network takes it as the ad's anchor. */
    public void bindClickView(View view) {
        ad.registerView(view);
    }

    public void show(Activity activity, AdShowListener listener) {
        ad.show(activity, new YyvirAdSdk.ShowListener() {
            @Override
            public void onShow() {
                listener.onAdExposed(AdLoadResult.this);
            }

            @Override
            public void onSkip() {
                listener.onAdSkipped(AdLoadResult.this);
            }

            @Override
            public void onClose() {
                listener.onAdClose(AdLoadResult.this);
            }
        });
    }

    /** The app's view of the ad came on screen. */
    public void onAdShown() {
        extra.setShowing(true);
    }

    /** The ad won its site: the network is told at its own price. */
    public void bidResultWin() {
        ad.sendWinNotice(price);
    }

    /** The ad lost to winAdn's ad at priorityPrice. */
    public void reportBidWin(int priorityPrice, int winAdn, String adnTips, BiddingReportBean biddingReportBean) {
        ad.sendLossNotice(priorityPrice, winAdn);
    }

    public void setBidPrice(int price) {
        this.price = price;
    }

    /** The user closed the ad. */
    public void onAdClose3() {
        extra.closed = true;
    }

    @Override
    public AdInfo2 getAdInfo() {
        return this;
    }

    @Override
    public boolean isValid() {
        return !destroyed && ad.isValid();
    }

    @Override
    public void onAdDismissed() {
        extra.setShowing(false);
    }

    @Override
    public void destroy() {
        destroyed = true;
        ad.destroy();
    }

    @Override
    public String getCp() {
        return slot.config.content.cp;
    }

    @Override
    public String getConfigCodeSlot() {
        return slot.config.content.placeId;
    }

    @Override
    public String getRealCodeSlot() {
        return ad.codeId;
    }

    @Override
    public String getRequestId() {
        return slot.requestId;
    }

    @Override
    public String getRealRequestId() {
        return slot.requestId;
    }

    @Override
    public int getAdStyle() {
        return slot.config.content.style;
    }

    @Override
    public int getEcpm() {
        return price;
    }

    @Override
    public float getPriceWeight() {
        return 1f;
    }

    @Override
    public int getSortPrice() {
        return price;
    }

    @Override
    public int getGuaranteedPrice() {
        return slot.config.content.price;
    }

    @Override
    public int getBidPrice() {
        return price;
    }

    @Override
    public AdSlot2 getAdSlot() {
        return slot;
    }

    @Override
    public AdExtra getExtra() {
        return extra;
    }

}
