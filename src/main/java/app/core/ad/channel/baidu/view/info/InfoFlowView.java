package app.core.ad.channel.baidu.view.info;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;
import app.core.ad.channel.baidu.view.template.BaiduNativeAd;

/**
 * Baidu info-flow ad.
 */
public class InfoFlowView extends BaiduNativeView<BaiduNativeAd> {

    public InfoFlowView(Context context, BaiduNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
