package ad.channel.view.screen;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

/**
 * Reader page ad in the mixture across layout. Inflating, binding, click registration and exposure are NativeAdBaseView's; the subclass
 * names the layout, video layout, icon and logo.
 */
public abstract class BaseMixtureScreenAd<T extends NativeAdBase> extends NativeAdBaseView<T> {

    public BaseMixtureScreenAd(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }
}
