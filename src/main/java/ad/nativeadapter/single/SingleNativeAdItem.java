/*
 * Adapts a single native ad from the third-party API layer (NativeAd2) to the app's single-ad item
 * contract. Most values come from the wrapped ad with defaults when it is null, and many text and
 * URL getters return null outright. bindInteraction records the impression and registers the SDK
 * listener, which routes exposure, close, click, download-tip and error events back to base-class
 * hooks; bindActivity, pause, resume and destroy pass lifecycle calls through to the SDK ad.
 */
package ad.nativeadapter.single;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import app.ad.core.AdManager;
import app.ads.api.core.model.single.NativeAd2;
import app.ads.api.core.model.single.NativeAdInteractionListener;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ads.core.base.item.single.SingleAdItemBase;
import app.core.ad.base.slot.AdSlot2;
import app.ads.core.channel.api.contract.SingleAdApi;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;

public class SingleNativeAdItem extends SingleAdItemBase<NativeAd2, View> implements SingleAdApi {


    public SingleNativeAdItem(NativeAd2 obj, AdSlot2 adSlot) {
        super(obj, adSlot);
    }

    @Override
    public void bindInteraction(final View container, final View renderView, final View templateView, final List<View> triggerClickViews, final List<View> triggerFullScreenDownloadViews, final List<View> triggerDirectDownloadViews, final AdInteractionListener adInteractionListener) {
        // The base binding runs even without a wrapped ad; the SDK calls that follow are skipped
        // in that case.
        super.bindInteraction(container, renderView, templateView, triggerClickViews, triggerFullScreenDownloadViews, triggerDirectDownloadViews, adInteractionListener);
        if (nativeAd == null) {
            return;
        }
        // The impression is recorded at bind time, before the listener is registered; bindExposure
        // in this class only notifies AdActions.
        nativeAd.recordImpression(container);
        // The SDK receives only the container and the click views; the other view lists reach the
        // base class alone.
        nativeAd.registerViewForInteraction(container, triggerClickViews, new NativeAdInteractionListener() {

            @Override
            public void onAdExposed() {
                SingleNativeAdItem.this.onAdExposed2();
            }
            @Override
            public void onAdClose() {
                SingleNativeAdItem.this.onAdClose();
            }
            @Override
            public void onDownloadTipsDismiss() {
                SingleNativeAdItem.this.onDownloadTipsDismiss();
            }
            @Override
            public void onDownloadTipsShow() {
                SingleNativeAdItem.this.onDownloadTipsShow();
            }
            @Override
            public void onStartDownload() {
                SingleNativeAdItem.this.onStartDownloadNotify();
            }

            @Override
            public void onAdError(int code, String message) {
                SingleNativeAdItem.this.onAdFailed(code, message);
            }

            @Override
            public void onAdClick() {
                try {
                    if (null != nativeAd) {
                        // Click info is stored on the shared extra before onAdClicked2; exceptions
                        // are printed and swallowed so they do not propagate back into the SDK
                        // callback.
                        getAdContext().getExtra().clickInfo = nativeAd.getClickInfo();
                    }
                    SingleNativeAdItem.this.onAdClicked2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadPaused() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
    }

    @Override
    public void bindExposure(View adView) {
        AdActions.bindExposure(this, adView);
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        // The SDK builds its own view here; no video config is passed, unlike the list item.
        return nativeAd.getView(context);
    }

    @Override
    public boolean isBidWin() {
        if (nativeAd == null) {
            return false;
        }
        return AdManager.getApiManager().isBidWin(getAdKey(), nativeAd.getCp());
    }

    @Override
    public int getPrice() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPrice();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public void registerListener() {
        AdActions.registerListener(this);
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null with no wrapped ad; otherwise a list holding the single image URL, or an
        // empty list when that URL is null.
        if (nativeAd == null) {
            return null;
        }
        String imgUrl = nativeAd.getImageUrl();
        List<String> imgUrlList = new ArrayList<String>();
        if (imgUrl != null) {
            imgUrlList.add(imgUrl);
        }
        return imgUrlList;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public int getBidFloor() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getBidFloor();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    @Override
    public void prepareDownload() {
        // Only the framework action runs; the SDK ad gets no download-prepare call.
        AdActions.prepareDownload(this);
    }

    @Override
    public void reportBidResult(int price, int result, String firstPriceAdId, BiddingReportBean reportBean) {
        if (nativeAd == null) {
            return;
        }
        // Result 0 is sent to the SDK as 2 and every other value as 1; for example, result 2
        // becomes 1.
        if (result == 0) {
            nativeAd.sendBidResult(price, 2, firstPriceAdId);
        } else {
            nativeAd.sendBidResult(price, 1, firstPriceAdId);
        }
    }

    @Override
    public boolean isBidLost() {
        if (nativeAd == null) {
            return false;
        }
        return AdManager.getApiManager().isBidLost(getAdKey());
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public void notifyPrice(int price) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyPrice(price);
    }

    @Override
    public int getPriceType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPriceType();
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isBelowFloor() {
        if (nativeAd == null) {
            return false;
        }

        // Strict comparison: price 90 with floor 100 is below the floor, 100 with 100 is not.
        return nativeAd.getPrice() < nativeAd.getBidFloor();

    }

    @Override
    public Bitmap getAdBitmap(Context context) {
        return null;
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    @Override
    public String getAdLabel() {
        return null;
    }

    @Override
    public boolean isDeepLink() {
        return false;
    }

    @Override
    public void unbind() {
        AdActions.unbind(this);
    }

    @Override
    public void bindActivity(Activity act) {
        // The base class binds the activity first, then the SDK ad receives it when present.
        super.bindActivity(act);
        if (nativeAd == null) {
            return;
        }
        nativeAd.bindActivity(act);
    }


}
