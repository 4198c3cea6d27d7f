/*
 * Standard banner view for a NativeAdBase ad. It differs from the dual banner only in its base
 * class, BaseNativeAdView, and its layout, ad_mix_banner_normal; the icon, logo and video
 * resources are the same.
 */
package ad.mix.banner;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import ad.channel.view.banner.BaseNativeAdView;

public class MixBannerNormal extends BaseNativeAdView<NativeAdBase> {

    public MixBannerNormal(Context context, NativeAdBase ad, NativeAdListener ylhObject) {
        super(context, ad, ylhObject);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * The logo resource is the same for every mix view, so one new logo means editing each class.
     */
    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

}
