package ad.channel.view.bookshelf;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

/**
 * Bookshelf item drawn as a book cover. Inflating, binding, click registration and exposure are NativeAdBaseView's; the subclass
 * names the layout, video layout, icon and logo.
 */
public abstract class BaseBookShelfCoverAd<T extends NativeAdBase> extends NativeAdBaseView<T> {

    public BaseBookShelfCoverAd(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }
}
