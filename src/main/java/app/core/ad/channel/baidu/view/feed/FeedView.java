package app.core.ad.channel.baidu.view.feed;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.channel.baidu.view.BaiduNativeView;

/**
 * Baidu native ad in the feed form.
 */
public class FeedView extends BaiduNativeView<NativeAdBase> {

    public FeedView(Context context, NativeAdBase nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }
}
