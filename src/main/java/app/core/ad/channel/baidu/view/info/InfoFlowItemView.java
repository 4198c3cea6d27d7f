package app.core.ad.channel.baidu.view.info;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;
import app.core.ad.channel.baidu.view.template.BaiduNativeAd;

/**
 * Baidu video ad as an info-flow item.
 */
public class InfoFlowItemView extends BaiduNativeView<BaiduNativeAd> {

    public InfoFlowItemView(Context context, BaiduNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
