package app.core.ad.channel.baidu.view;

import android.content.Context;

import com.evveza.ad.R;

import ad.channel.view.banner.BaseNativeAdView;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * A Baidu native ad's view: one ad with its picture, title and description; the Baidu views
 * differ only in the form they are made for.
 */
public class BaiduNativeView<T extends NativeAdBase> extends BaseNativeAdView<T> {

    public BaiduNativeView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_default;
    }
}
