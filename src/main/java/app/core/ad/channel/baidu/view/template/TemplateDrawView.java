package app.core.ad.channel.baidu.view.template;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu draw ad.
 */
public class TemplateDrawView extends BaiduNativeView<BaiduNativeAd> {

    public TemplateDrawView(Context context, BaiduNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
