/*
 * A single-slot mixed banner view over a NativeAdBase, built on BaseNativeAdView with its own
 * banner layout and the same icon, logo and video layout as the two-slot variant. After the base
 * binding it installs an interaction listener. That listener forwards clicks to AdCallbackHelper
 * and, on exposure, marks a DomobNativeAdWrapper ad as ready. Close, completion, error and
 * download callbacks do nothing.
 */
package app.ad.mixbanner;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.partner.domob.wrapper.DomobNativeAdWrapper;
import ad.channel.view.banner.BaseNativeAdView;
import app.ad.core.base.info.AdResponse;
import app.sdk.response.callback.AdCallbackHelper;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdBase;

public class NormalMixBannerAd extends BaseNativeAdView<NativeAdBase> {

    public NormalMixBannerAd(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_bririvan;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void bindData() {
        // The parent binding must finish before the listener is set, so interaction events attach
        // to an already bound view.
        super.bindData();
        setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdClicked(AdResponse ad) {
                AdCallbackHelper.onAdClick(this, ad);
            }

            @Override
            public void onAdExposed(AdResponse ad) {
                // The instanceof check limits the ready mark to DomobNativeAdWrapper; any other ad
                // type is ignored here.
                if (nativeAd instanceof DomobNativeAdWrapper){
                    ((DomobNativeAdWrapper) nativeAd).markReady();
                }
            }

            // The remaining overrides exist only to satisfy the listener interface and
            // deliberately take no action.
            @Override
            public void onAdClosed(AdResponse ad) {

            }

            @Override
            public void onAdComplete(AdResponse ad) {

            }

            @Override
            public void onAdError(int code, String msg) {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onStartDownload() {

            }
        });
    }
}
