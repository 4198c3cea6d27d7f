package app.core.ad.channel.common.mix.insert;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

/**
 * Mix template of an interstitial ad with landscape media. Inflating, binding, click registration and
 * exposure are NativeAdBaseView's; the subclass names the layout, video layout and icon.
 */
public abstract class BaseInsertHorizontalView<T extends NativeAdBase> extends NativeAdBaseView<T> {

    public BaseInsertHorizontalView(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }
}
