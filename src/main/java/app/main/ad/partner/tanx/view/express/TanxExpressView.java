package app.main.ad.partner.tanx.view.express;

import android.content.Context;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;

import ad.channel.view.banner.BaseNativeAdView;
import ad.partner.tanx.feed.TanxAdViewBinder;
import app.ad.nativeview.NativeAdListener;

/**
 * Tanx express ad: the banner template in its TanxAdView. The ad is bound to the layout's TanxAdView root.
 */
public class TanxExpressView extends BaseNativeAdView<TanxAdViewBinder> {

    public TanxExpressView(Context context, TanxAdViewBinder nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_tanx_banner_normal;
    }

    @Override
    public void initViews() {
        super.initViews();
        nativeAd.bindAdView((TanxAdView) rootView);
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
