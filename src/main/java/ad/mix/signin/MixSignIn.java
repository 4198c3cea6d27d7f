/*
 * Sign-in placement view for a NativeAdBase ad. It extends SignInMixAdBase and only provides
 * resource IDs: the sign-in layout, plus the default icon, logo and shared video layout.
 */
package ad.mix.signin;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.mix.signin.SignInMixAdBase;

public class MixSignIn extends SignInMixAdBase<NativeAdBase> {

    public MixSignIn(Context context, NativeAdBase ad, NativeAdListener ylhObject) {
        super(context, ad, ylhObject);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    /**
     * This video layout is the same one the banner, bookshelf and screen mix views return.
     */
    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

}
