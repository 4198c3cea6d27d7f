/*
 * Supplies the resource IDs that BaseNativeAdView asks for when it shows one banner ad: the normal
 * mixed banner layout, a default icon, a logo and a height-wrapping video layout.
 */
package app.ad.banner2;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.banner.BaseNativeAdView;

public class BannerAd extends BaseNativeAdView<NativeAdBase> {

    /**
     * Passes the ad and listener straight to the base view. This class stores no state of its own.
     */
    public BannerAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        super(context, ad, listener);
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
        return R.mipmap.yyad_logo_com_mp;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }
}
