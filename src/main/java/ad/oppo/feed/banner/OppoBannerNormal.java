/*
 * Sets up a single-banner view for an Oppo native ad with the shared Oppo logo, icon and video
 * layout. It also registers click targets with the SDK ad once the base listener is set. For a
 * download ad that carries app info, clickView1, clickView2 and clickView3 are each made visible
 * and put in their own one-element list. The three lists are then handed to registerClickViews in
 * that order.
 */
package ad.oppo.feed.banner;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.nativeview.NativeAdListener;
import ad.channel.view.banner.BaseNativeAdView;
import app.sdk.ad.vendor.oppo.nativead.OppoNativeAd;

import java.util.ArrayList;
import java.util.List;

public class OppoBannerNormal extends BaseNativeAdView<OppoNativeAd> {

    public OppoBannerNormal(Context context, OppoNativeAd ad, NativeAdListener adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_oppo;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_oppo_banner_normal;
    }

    @Override
    public void setAdListener(AdInteractionListener interactionListener) {
        // The base listener setup runs first, and the click views are registered after it.
        super.setAdListener(interactionListener);
        //设置可点击的view
        if (nativeAd != null && nativeAd.getAdInfo().isDownload() && nativeAd.getAppInfo() != null) {
            // Reached only when nativeAd is non-null, its ad info marks a download, and getAppInfo
            // is non-null. In any other case nothing is registered and the three views keep the
            // visibility the layout gives them.
            clickView1.setVisibility(View.VISIBLE);
            List<View> nativeAdClickView = new ArrayList<>();
            nativeAdClickView.add(clickView1);

            clickView2.setVisibility(View.VISIBLE);
            List<View> nativeAdDownloadView = new ArrayList<>();
            nativeAdDownloadView.add(clickView2);

            clickView3.setVisibility(View.VISIBLE);
            List<View> nativeAdShowPlanView = new ArrayList<>();
            nativeAdShowPlanView.add(clickView3);
            // The lists are matched to the SDK's parameters by position, so swapping two arguments
            // gives each view a different role.
            nativeAd.registerClickViews(rootView.getContext(), nativeAdClickView, nativeAdDownloadView, nativeAdShowPlanView);
        }
    }
}
