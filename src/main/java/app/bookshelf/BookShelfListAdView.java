/*
 * Supplies the layout and default images for a list-style bookshelf ad built on
 * BaseBookShelfListAd, passing context, ad and listener to the base unchanged. initAdListener
 * calls the base setup first and then registers an interaction listener.
 */
package app.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.common.AdInteractionListener;
import ad.channel.view.bookshelf.BaseBookShelfListAd;

public class BookShelfListAdView extends BaseBookShelfListAd<NativeAdBase> {
    public BookShelfListAdView(Context context, NativeAdBase adBase, NativeAdListener listener) {
        super(context, adBase, listener);
    }

    @Override
    public int getLayoutId() {
        // This list-style layout is what separates this view from BookShelfCoverAdView, which
        // differs in its layout and base class but returns the same other resources.
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_fl;
    }

    @Override
    public void initAdListener() {
        super.initAdListener();
        // Ad errors, download starts and the download-tip dialog events arrive here but trigger no
        // action, because each callback body is empty.
        setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(int code, String msg) {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }
}
