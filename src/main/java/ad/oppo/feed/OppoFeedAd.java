package ad.oppo.feed;

import android.content.Context;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.heytap.msp.mobad.api.ad.NativeAdData;

import app.core.ad.base.slot.AdSlot2;
import app.sdk.ad.vendor.oppo.nativead.OppoNativeAd;

import java.util.List;

/**
 * One OPPO native ad: its texts, pictures and app facts from the SDK's material. Shown in view, it
 * reports its exposure; exposure and clicks are passed on to the SDK (once it is destroyed, no longer).
 */
public class OppoFeedAd extends OppoNativeAd<NativeAdData> {

    public OppoFeedAd(NativeAdData data, AdSlot2 slot) {
        super(data, slot);
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
        onAdExpose();
    }

    @Override
    public void onExposed() {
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
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return nativeAd.getImgUrls();
    }

    /**
     * The promoted app's facts, for a download ad only.
     */
    @Override
    public YYAdAppInfo getAppInfo() {
        if (!nativeAd.isAppDownload()) {
            return null;
        }
        return new YYAdAppInfo("oppo", nativeAd.getAppName(), nativeAd.getAppDeveloper(),
                nativeAd.getAppVersion(), nativeAd.getAppPackage());
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }
}
