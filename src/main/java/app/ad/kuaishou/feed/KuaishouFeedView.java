/*
 * Sign-in mixed-ad view for a NativeAdBase. It adds no logic of its own and only supplies resource
 * ids to SignInMixAdBase through overrides: the sign-in layout, an icon mipmap, a logo mipmap and
 * a separate wrap-height video layout.
 */
package app.ad.kuaishou.feed;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.mix.signin.SignInMixAdBase;
import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;

public class KuaishouFeedView extends SignInMixAdBase<NativeAdBase> {
    public KuaishouFeedView(Context context, NativeAdBase nativeAd, NativeAdListener adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_kuaishou;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_ks;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
