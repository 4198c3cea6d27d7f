/*
 * Binds a dual banner ad view to fixed resource ids for a logo, an icon, a video layout and the
 * dual banner layout, returned from overrides of the base view's getters. The constructor passes
 * the ad and listener straight to the base view.
 */
package ad.oppo.feed.banner;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.banner.BaseDualAdView;

public class OppoBannerDual extends BaseDualAdView<NativeAdBase> {

    public OppoBannerDual(Context context, NativeAdBase ad, NativeAdListener adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_oppo;
    }

    @Override
    public int getVideoLayoutId() {
        // The Oppo feed views in this document all return this same video layout, logo and icon;
        // only getLayoutId differs between them.
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_oppo_banner_dual;
    }
}
