package app.core.ad.channel.baidu.view.template;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu reward-form ad.
 */
public class TemplateVideoView extends BaiduNativeView<BaiduNativeAd> {

    public TemplateVideoView(Context context, BaiduNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
