package app.core.ad.base.response;

import app.ad.core.base.info.AdExtra;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.slot.AdSlot;

/**
 * The facts of a pooled ad: the loaded ad's own (AdInfo2) and the slot it answers. A source's
 * configured price is the floor its bids must reach; the sort price is the ranked (or own, else
 * served) price times the price weight.
 */
public class AdInfo implements AdInfo2 {
    private final BaseAd<?> ad;
    private final AdSlot adSlot;
    private int sortPrice;

    public AdInfo(BaseAd<?> ad, AdSlot adSlot) {
        this.ad = ad;
        this.adSlot = adSlot;
        this.sortPrice = calculateSortPrice();
    }

    public BaseAd<?> getAd() {
        return ad;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public AdExtra getExtra() {
        return ad.getExtra();
    }

    public boolean isBidding() {
        return adSlot.adContent.bidding;
    }

    /**
     * The network's own price before the app scaled it, else the ad's price.
     */
    public int getOriginalEcpm() {
        return ad.getExtra().ecpm > 0 ? ad.getExtra().ecpm : ad.getEcpm();
    }

    /**
     * The rank price once the pool set one, else the ad's price (its source's served price when it
     * bid none), times the price weight.
     */
    public int calculateSortPrice() {
        int price = ad.getExtra().rankPrice > 0 ? ad.getExtra().rankPrice
                : ad.getEcpm() > 0 ? ad.getEcpm() : getGuaranteedPrice();
        return (int) (price * ad.getPriceWeight());
    }

    public void setSortPrice(int sortPrice) {
        this.sortPrice = sortPrice;
    }

    /**
     * 2 for a video ad, 1 for an image one.
     */
    public int getMaterialType() {
        return ad.isVideoAd() ? 2 : 1;
    }

    @Override
    public String getCp() {
        return ad.getCp();
    }

    @Override
    public long getLoadTime() {
        return ad.getLoadTime();
    }

    @Override
    public String getConfigCodeSlot() {
        return adSlot.adContent.placeId;
    }

    @Override
    public String getRealCodeSlot() {
        return ad.getRealCodeSlot();
    }

    @Override
    public String getRequestId() {
        return ad.getRequestId();
    }

    @Override
    public String getRealRequestId() {
        return ad.getRealRequestId();
    }

    @Override
    public int getAdStyle() {
        return ad.getAdStyle();
    }

    @Override
    public int getEcpm() {
        return ad.getEcpm();
    }

    @Override
    public float getPriceWeight() {
        return ad.getPriceWeight();
    }

    @Override
    public int getSortPrice() {
        return sortPrice;
    }

    @Override
    public int getGuaranteedPrice() {
        return adSlot.adContent.price;
    }

    @Override
    public int getBidPrice() {
        return ad.getBidPrice();
    }
}
