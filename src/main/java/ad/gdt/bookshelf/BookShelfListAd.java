/*
 * Gives the base bookshelf list view its resource IDs for one native ad: the list layout, icon,
 * logo and the wrap-height video layout. No behavior is added beyond these lookups.
 */
package ad.gdt.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.bookshelf.BaseBookShelfListAd;

/**
 * 书架广告-列表样式 GDT
 */
public class BookShelfListAd extends BaseBookShelfListAd<NativeAdBase> {

    /**
     * All state and binding stay in the base list view; this only forwards the arguments.
     */
    public BookShelfListAd(Context context, NativeAdBase data, NativeAdListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_gdt_book_shelf_list_style;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_gdt;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_gdt;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }
}
