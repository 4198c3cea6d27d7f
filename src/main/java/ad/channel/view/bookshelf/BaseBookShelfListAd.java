package ad.channel.view.bookshelf;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

/**
 * Bookshelf item in the list style. Inflating, binding, click registration and exposure are NativeAdBaseView's; the subclass
 * names the layout, video layout, icon and logo.
 */
public abstract class BaseBookShelfListAd<T extends NativeAdBase> extends NativeAdBaseView<T> {

    public BaseBookShelfListAd(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }
}
