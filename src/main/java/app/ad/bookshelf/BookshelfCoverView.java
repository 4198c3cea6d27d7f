/*
 * Shows a native ad as a bookshelf cover tile. The inherited cover base class receives its
 * resources from these overrides: the cover layout, a wrap-height video layout, and the default
 * icon and logo.
 */
package app.ad.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.bookshelf.BaseBookShelfCoverAd;

public class BookshelfCoverView extends BaseBookShelfCoverAd<NativeAdBase> {
    public BookshelfCoverView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getVideoLayoutId() {
        // Uses the same wrap-height video layout as the banner, screen and sign-in views, so video
        // height follows the content rather than a fixed size.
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
}
