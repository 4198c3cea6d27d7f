/*
 * Renders a Tanx native ad in the bookshelf cover style on BaseBookShelfCoverAd. After the base
 * setup, initViews loads the ad's logo when a URL is present and places the logo at the bottom-end
 * corner, 11dp high. It then binds the ad to the root view. The other methods return fixed layout
 * and default image resources.
 */
package app.ad.tanx.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import app.ad.nativeview.NativeAdListener;
import ad.channel.view.bookshelf.BaseBookShelfCoverAd;
import ad.partner.tanx.feed.TanxAdViewBinder;

public class TanxBookShelfCoverView extends BaseBookShelfCoverAd<TanxAdViewBinder> {

    public TanxBookShelfCoverView(Context context, TanxAdViewBinder nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_tanx_book_shelf_cover;
    }

    @Override
    public void initViews() {
        super.initViews();
        // An empty or null logo URL skips the load, and logoView keeps whatever it already shows.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoView);
        }

        // The height is fixed and the width wraps, so with adjustViewBounds the width follows the
        // image's aspect ratio.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0f));
        imageLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        imageLayoutParams.setMarginEnd(0);
        logoView.setLayoutParams(imageLayoutParams);
        logoView.setAdjustViewBounds(true);

        // rootView must be a TanxAdView, or this cast throws.
        nativeAd.bindAdView((TanxAdView) rootView);
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getVideoLayoutId() {
        // Layout used for video material in this cover style.
        return R.layout.ad_mix_video_height_wrap_layout;
    }

}
