package app.core.ad.channel.baidu.view.template;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu card ad.
 */
public class TemplateCardView extends BaiduNativeView<BaiduNativeAd> {

    public TemplateCardView(Context context, BaiduNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
