/*
 * Supplies the layout and default images for a standard banner ad built on BaseNativeAdView,
 * passing the context, ad and listener to the base unchanged. After the base listener setup,
 * initAdListener registers an interaction listener of its own.
 */
package app.banner;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.common.AdInteractionListener;
import ad.channel.view.banner.BaseNativeAdView;

public class BannerNormalAdView extends BaseNativeAdView<NativeAdBase> {
    public BannerNormalAdView(Context context, NativeAdBase adBase, NativeAdListener listener) {
        super(context, adBase, listener);
    }
    @Override
    public int getLayoutId() {
        // This layout is the one difference from BannerDualAdView, which returns the same video
        // layout, icon and logo but extends BaseDualAdView instead.
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_fl;
    }

    @Override
    public void initAdListener() {
        super.initAdListener();
        // Registered only after super.initAdListener() returns; none of its callbacks act on
        // errors, downloads or the download-tip dialog.
        setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(int code, String msg) {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }
}
