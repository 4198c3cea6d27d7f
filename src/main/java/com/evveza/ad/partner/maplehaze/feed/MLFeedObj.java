package com.evveza.ad.partner.maplehaze.feed;

import android.content.Context;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.maplehaze.adsdk.nativ.NativeAdData;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.base.info.nativead.NativeAdObj;
import app.ad.maplehaze.MaplehazeAdUtils;
import app.core.ad.base.slot.AdSlot2;

/**
 * Wraps one Maplehaze native ad for the native-ad pipeline: texts and pictures from the SDK's ad
 * data; shown in view it reports its exposure, and exposure and click are passed on to the SDK.
 * Valid for the short Maplehaze expiry after loading.
 */
public class MLFeedObj extends NativeAdObj<NativeAdData, View> {

    /**
     * The view style the site asked for (the source's style).
     */
    public int slotType;

    public MLFeedObj(NativeAdData nativeAdData, AdSlot2 slot) {
        super(nativeAdData, slot);
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    @Override
    public void onAdShowed() {
        onAdExpose();
    }

    @Override
    public void onAdExpose() {
        super.onAdExpose();
        if (nativeAd != null) {
            nativeAd.onExposed(getMainView());
        }
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        if (nativeAd != null) {
            nativeAd.onClicked(getMainView());
        }
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd == null ? "" : nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd == null ? "" : nativeAd.getDescription();
    }

    @Override
    public String getActionText() {
        return nativeAd == null ? "" : MaplehazeAdUtils.getActionText(nativeAd);
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null ? "" : nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return nativeAd == null ? new ArrayList<>() : nativeAd.getImgList();
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && System.currentTimeMillis() - loadTime < MaplehazeAdUtils.getShortExpireMillis();
    }
}
