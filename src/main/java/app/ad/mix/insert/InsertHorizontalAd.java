/*
 * Binds the horizontal interstitial template's resources to BaseInsertHorizontalView for a
 * NativeAdBase: its own layout, the shared wrap-height video layout and default icon, and 0 for
 * the extra layout, which is no valid resource id.
 */
package app.ad.mix.insert;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.core.ad.channel.common.mix.insert.BaseInsertHorizontalView;

public class InsertHorizontalAd extends BaseInsertHorizontalView<NativeAdBase> {

    /**
     * 横向插屏模板
     */
    public InsertHorizontalAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getExtraLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_insert_horizontal_view;
    }
}
