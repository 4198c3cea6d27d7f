package app.core.ad.channel.baidu.view.banner;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu banner ad.
 */
public class BannerTemplateView extends BaiduNativeView<NativeAdBase> {

    public BannerTemplateView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
