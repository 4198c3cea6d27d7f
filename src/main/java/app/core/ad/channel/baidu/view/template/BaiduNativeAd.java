package app.core.ad.channel.baidu.view.template;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.baidu.BaiduAdUtils;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * One Baidu native ad: texts from the SDK's response; the view it is shown in is registered with
 * the SDK, whose exposure and click come back through the ad's own callbacks. Valid for the
 * Baidu cache time after loading.
 */
public class BaiduNativeAd extends NativeAdObj<NativeResponse, View> {

    public BaiduNativeAd(NativeResponse response, AdSlot2 slot) {
        super(response, slot);
    }

    @Override
    public void registerClickViews(View mainView, View adArea, View adBtn, List<View> clickableViews,
                                   List<View> creativeViews, List<View> downloadButtons,
                                   AdInteractionListener adListener) {
        super.registerClickViews(mainView, adArea, adBtn, clickableViews, creativeViews, downloadButtons, adListener);
        if (nativeAd != null && mainView != null) {
            nativeAd.registerViewForInteraction(mainView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    onAdExpose();
                }

                @Override
                public void onAdClick() {
                    BaiduNativeAd.this.onAdClick();
                }
            });
        }
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        if (nativeAd != null) {
            nativeAd.biddingSuccess(String.valueOf(secondPrice));
        }
    }

    @Override
    public void sendLossNotification(int price, int reason, String winAdn, BiddingReportBean report) {
        if (nativeAd != null) {
            nativeAd.biddingFail(BaiduAdUtils.toFailCodeString(reason));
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
        return nativeAd == null ? "" : nativeAd.getDesc();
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
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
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
        return super.isValid() && System.currentTimeMillis() - loadTime < BaiduAdUtils.getCacheExpireTime();
    }
}
