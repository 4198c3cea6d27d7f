package app.ad.sdk.partner.domob.view.mixnative;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.bookshelf.BaseBookShelfCoverAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Domob native feed ad: the cover template.
 */
public class NativeFeedAd extends BaseBookShelfCoverAd<NativeAdBase> {

    public NativeFeedAd(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover;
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
        return R.mipmap.yyad_logo_com_bririvan;
    }
}
