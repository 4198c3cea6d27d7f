/*
 * Binds a bookshelf list ad view to fixed resource ids returned from overrides of the base view's
 * getters. These are the shared Oppo logo, icon and video layout, plus the list-style layout. The
 * constructor passes the ad and listener straight to the base view.
 */
package ad.oppo.feed.shelf;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.bookshelf.BaseBookShelfListAd;

public class OppoBookShelfList extends BaseBookShelfListAd<NativeAdBase> {

    public OppoBookShelfList(Context context, NativeAdBase ad, NativeAdListener adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_oppo;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        // This is the only resource that differs from the bookshelf cover view.
        return R.layout.ad_oppo_book_shelf_list_style;
    }
}
