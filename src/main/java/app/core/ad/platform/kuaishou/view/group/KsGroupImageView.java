package app.core.ad.platform.kuaishou.view.group;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.screen.BaseMixtureScreenAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Kuaishou group-image ad: the mixed screen template.
 */
public class KsGroupImageView extends BaseMixtureScreenAd<NativeAdBase> {

    public KsGroupImageView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_mixture_across;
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
