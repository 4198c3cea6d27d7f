package app.core.ad.platform.kuaishou.view.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.banner.BaseDualAdView;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Kuaishou banner card: the dual banner template.
 */
public class KsBannerCardView extends BaseDualAdView<NativeAdBase> {

    public KsBannerCardView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_kuaishou;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_ks;
    }
}
