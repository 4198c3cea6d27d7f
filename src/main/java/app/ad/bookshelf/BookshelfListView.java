/*
 * Shows a native ad as a bookshelf list row. The inherited list base class receives its resources
 * from these overrides: the list-style layout, a wrap-height video layout, and the default icon
 * and logo.
 */
package app.ad.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.bookshelf.BaseBookShelfListAd;

public class BookshelfListView extends BaseBookShelfListAd<NativeAdBase> {
    public BookshelfListView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        // Uses the same default icon and logo as every other ad view here, so changing these
        // mipmaps changes them everywhere.
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_bz;
    }
}
