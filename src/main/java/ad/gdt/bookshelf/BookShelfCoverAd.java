/*
 * Supplies the bookshelf cover layout, icon, logo and video layout IDs for one native ad; the base
 * cover view does all inflation and binding with them.
 */
package ad.gdt.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import ad.channel.view.bookshelf.BaseBookShelfCoverAd;

/**
 * 书架Banner广告-封面模式 GDT
 */
public class BookShelfCoverAd extends BaseBookShelfCoverAd<NativeAdBase> {

    /**
     * Hands the context, ad data and listener unchanged to the base cover view.
     */
    public BookShelfCoverAd(Context context, NativeAdBase data, NativeAdListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_gdt_book_shelf_cover;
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
