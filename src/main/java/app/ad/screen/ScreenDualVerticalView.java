/*
 * Shows a native ad as a vertical dual screen ad. The inherited vertical-screen base class
 * receives its resources from these overrides: the dual-vertical layout, a wrap-height video
 * layout, and the default icon and logo images.
 */
package app.ad.screen;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.screen.BaseScreenVerticalView;

public class ScreenDualVerticalView extends BaseScreenVerticalView<NativeAdBase> {
    public ScreenDualVerticalView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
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
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_bz;
    }

    @Override
    public void onStart() {
        // Only forwards to the base start handling. Any extra start work should keep this call so
        // the parent class still runs its own start logic.
        super.onStart();
    }
}
