package app.core.ad.channel.baidu.view.banner;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu feed ad in the banner form.
 */
public class BannerView extends BaiduNativeView<NativeAdBase> {

    public BannerView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
