package com.evveza.ad.partner.tanx.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.partner.tanx.TanxAdUtil;
import ad.partner.tanx.feed.TanxAdViewBinder;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * Wraps one Tanx feed ad for the native-ad pipeline: its texts and picture come from the bid's
 * creative, and the Tanx views bind it to their TanxAdView. The SDK's exposure is the ad's exposure,
 * its click counts as the ad's click. Valid for TanxAdUtil.getValidDuration after loading.
 */
public class TanXFeedObj extends NativeAdObj<ITanxFeedAd, View> implements TanxAdViewBinder {

    /**
     * The view style the site asked for (the source's style).
     */
    public int styleType;

    public TanXFeedObj(ITanxFeedAd ad, AdSlot2 slot) {
        super(ad, slot);
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    private CreativeItem creative() {
        return nativeAd == null || nativeAd.getBidInfo() == null ? null : nativeAd.getBidInfo().getCreativeItem();
    }

    @Override
    public void bindAdView(TanxAdView adView) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.bindFeedAdView(adView, new ITanxFeedAd.OnFeedAdListener() {
            @Override
            public void onAdShow(ITanxFeedAd ad) {
                onAdExpose();
            }

            @Override
            public void onClick(TanxAdView view, ITanxFeedAd ad) {
                onAdClick();
            }
        });
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        return creative() == null ? "" : creative().getTitle();
    }

    @Override
    public String getDesc() {
        return creative() == null ? "" : creative().getDescription();
    }

    @Override
    public String getActionText() {
        return "";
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
        return creative() == null ? "" : creative().getAdvLogo();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        if (creative() != null && !TextUtils.isEmpty(creative().getImageUrl())) {
            urls.add(creative().getImageUrl());
        }
        return urls;
    }

    @Override
    public String getLogoUrl() {
        return creative() == null ? "" : creative().getAdvLogo();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isVideoAd() {
        return TanxAdUtil.getMaterialType(nativeAd) == 2;
    }

    @Override
    public int getMaterialWidth() {
        return TanxAdUtil.getTemplateWidth(nativeAd);
    }

    @Override
    public int getMaterialHeight() {
        return TanxAdUtil.getTemplateHeight(nativeAd);
    }

    @Override
    public boolean isValid() {
        return super.isValid() && System.currentTimeMillis() - loadTime < TanxAdUtil.getValidDuration();
    }
}
