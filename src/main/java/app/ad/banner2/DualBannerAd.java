/*
 * Supplies the dual banner layout, icon, logo and video layout IDs to BaseDualAdView. The icon,
 * logo and video layout are the same ones BannerAd uses, so only the main layout differs between
 * the two views.
 */
package app.ad.banner2;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.banner.BaseDualAdView;

public class DualBannerAd extends BaseDualAdView<NativeAdBase> {

    /**
     * Only forwards its arguments to the base view. There are no fields here, so every override
     * returns a fixed resource ID.
     */
    public DualBannerAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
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
