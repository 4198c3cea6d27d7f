package app.core.ad.platform.kuaishou.request.banner;

import android.content.Context;
import android.view.View;

import ad.kuaishou.loader.KsNativeAdWrapper;
import ad.template.TemplateObj;
import app.ad.core.base.info.AdResponse;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.base.slot.AdSlot2;

/**
 * A Kuaishou banner: one native ad shown in the banner view its factory builds. The view's
 * exposure, click and close are this ad's.
 */
public class KsBannerAd extends TemplateObj<KsNativeAdWrapper> {

    public KsBannerAd(KsNativeAdWrapper ad, AdSlot2 slot) {
        super(ad, slot);
    }

    /**
     * Builds the banner view (once; later calls give the same view), null when the view has no
     * root.
     */
    @Override
    public View getView(Context context) {
        if (nativeAd.getAdView() == null) {
            nativeAd.adFactory.createBanner(context, nativeAd, new NativeAdListener() {
                @Override
                public void onAdError(int code, String msg) {
                    reportError(code, msg);
                }

                @Override
                public void onStartDownload() {
                    startDownload();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    showDownloadTips();
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    dismissDownloadTips();
                }

                @Override
                public void onAdExposed(AdResponse ad) {
                    onAdExpose();
                }

                @Override
                public void onAdClicked(AdResponse ad) {
                    onAdClick();
                }

                @Override
                public void onAdClosed(AdResponse ad) {
                    onAdClose();
                }
            });
        }
        if (nativeAd.getAdView() == null) {
            return null;
        }
        View root = nativeAd.getAdView().view;
        return root.getParent() instanceof View ? (View) root.getParent() : root;
    }
}
