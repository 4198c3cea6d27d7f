package app.core.ad.channel.baidu.view.template;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu simple ad.
 */
public class TemplateSimpleView extends BaiduNativeView<BaiduNativeAd> {

    public TemplateSimpleView(Context context, BaiduNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
