/*
 * Supplies the layout and default images for a dual-across screen ad built on BaseAcrossScreenAd,
 * with the constructor passing context, ad and listener to the base. initAdListener runs the base
 * setup and afterwards registers an interaction listener.
 */
package app.screen;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.common.AdInteractionListener;
import ad.channel.view.screen.BaseAcrossScreenAd;

public class ScreenDualAcrossAdView extends BaseAcrossScreenAd<NativeAdBase> {
    public ScreenDualAcrossAdView(Context context, NativeAdBase adBase, NativeAdListener listener) {
        super(context, adBase, listener);
    }

    @Override
    public int getLayoutId() {
        // This layout is the view's own; the video layout, icon and logo below match those of
        // every other view in these packages.
        return R.layout.ad_mix_screen_dual_across;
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
        // The listener is registered after the base setup and ignores errors, download starts and
        // the download-tip dialog events, since every callback is empty.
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
