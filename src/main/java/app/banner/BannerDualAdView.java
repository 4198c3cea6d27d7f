/*
 * Supplies the layout and default images for a dual banner ad built on BaseDualAdView, which
 * receives the context, ad and listener unchanged from the constructor. initAdListener first runs
 * the base setup, then sets an interaction listener.
 */
package app.banner;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.common.AdInteractionListener;
import ad.channel.view.banner.BaseDualAdView;

public class BannerDualAdView extends BaseDualAdView<NativeAdBase> {
    public BannerDualAdView(Context context, NativeAdBase adBase, NativeAdListener listener) {
        super(context, adBase, listener);
    }
    @Override
    public int getLayoutId() {
        // getLayoutId is the only value that sets this banner apart; every view in the banner,
        // bookshelf and screen packages returns the same video layout, icon and logo.
        return R.layout.ad_mix_banner_dual;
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
        // All four callbacks have empty bodies, so ad errors, download starts and the download-tip
        // dialog opening or closing need no action from this view.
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
