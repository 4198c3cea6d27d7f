package app.core.ad.platform.kuaishou.view.video;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.screen.BaseAcrossScreenAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Kuaishou landscape video ad: the across screen template.
 */
public class KsVideoLandscapeView extends BaseAcrossScreenAd<NativeAdBase> {

    public KsVideoLandscapeView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_across;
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
