/*
 * Renders a Tanx native ad as a dual-style banner on top of BaseDualAdView. initViews runs the
 * base setup, then loads the ad's logo URL when one is given and pins the logo to the bottom-end
 * corner. When the ad config asks for it, initViews also shows the extra view, makes it clickable
 * and records that in showExtraView. initViews then binds the ad to the root view. onResume and
 * release read showExtraView, so they only call AdHelper.setActive(false) once initViews has
 * turned the extra view on.
 */
package app.ad.tanx.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import app.ad.nativeview.NativeAdListener;
import app.helper.AdHelper;
import ad.channel.view.banner.BaseDualAdView;
import ad.partner.tanx.feed.TanxAdViewBinder;

public class TanxBannerDualView extends BaseDualAdView<TanxAdViewBinder> {

    /**
     * Set to true only in initViews, when the config's extra type is positive, and never reset
     * here.
     */
    public boolean showExtraView;

    public TanxBannerDualView(Context context, TanxAdViewBinder nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_tanx_banner_dual;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoView);
        }

        // The width wraps and the height is fixed at 11dp. With adjustViewBounds, the width then
        // follows the image's aspect ratio, so a 2:1 logo ends up about 22dp wide.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0f));
        imageLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        imageLayoutParams.setMarginEnd(0);
        logoView.setLayoutParams(imageLayoutParams);
        logoView.setAdjustViewBounds(true);
        // An extra type of zero or below leaves the extra view as the layout had it and adds no
        // click target. The view joins clickViews before bindAdView runs below.
        if (nativeAd.getAdConfig().getExtraType() > 0) {
            showExtraView = true;
            extraView.setVisibility(View.VISIBLE);
            clickViews.add(extraView);
        }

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
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the banner is showing and the extra view was enabled, so a resume while
        // hidden leaves AdHelper untouched.
        if (showExtraView && isShowing) {
            AdHelper.setActive(false);
        }
    }

    @Override
    public void release() {
        super.release();
        // Unlike onResume, this ignores isShowing and calls AdHelper whenever the extra view was
        // enabled.
        if (showExtraView) {
            AdHelper.setActive(false);
        }
    }
}
