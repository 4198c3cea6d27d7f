package app.core.ad.platform.kuaishou.view.video;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.screen.BaseHighLightScreenAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Kuaishou video ad: the highlight screen template, the video in its media stub.
 */
public class KsVideoAdView extends BaseHighLightScreenAd<NativeAdBase> {

    public KsVideoAdView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_high_light;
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
