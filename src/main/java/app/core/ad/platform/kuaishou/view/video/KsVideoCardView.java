package app.core.ad.platform.kuaishou.view.video;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.screen.BaseScreenVerticalView;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Kuaishou video card: the dual vertical screen template.
 */
public class KsVideoCardView extends BaseScreenVerticalView<NativeAdBase> {

    public KsVideoCardView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_vertical;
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
