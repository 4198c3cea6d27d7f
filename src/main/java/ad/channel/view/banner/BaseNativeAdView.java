package ad.channel.view.banner;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

/**
 * Banner view of one native ad (image or video with title and description). Inflating, binding, click registration and exposure are NativeAdBaseView's; the subclass
 * names the layout, video layout, icon and logo.
 */
public abstract class BaseNativeAdView<T extends NativeAdBase> extends NativeAdBaseView<T> {

    public BaseNativeAdView(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }
}
