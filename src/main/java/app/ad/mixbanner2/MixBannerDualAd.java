/*
 * Dual-layout banner view for a FeedAd that supplies its layout, icon, logo and video layout
 * resources to BaseDualAdView. On setup it reports the win price and then runs the base setup. If
 * the ad config asks for an extra view, it shows that view and makes it clickable. Once the extra
 * view is on, both resume (only while showing) and pause call AdHelper.setActive(false).
 */
package app.ad.mixbanner2;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import app.ad.nativeview.NativeAdListener;
import ad.channel.view.banner.BaseDualAdView;
import app.ad.core.partner.rs.FeedAd;
import app.helper.AdHelper;

public class MixBannerDualAd extends BaseDualAdView<FeedAd> {

    /**
     * Set to true only in initViews; nothing here sets it back to false.
     */
    public boolean showExtra;

    public MixBannerDualAd(Context context, FeedAd ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_ruishi;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void initViews() {
        // The win is told before the base view setup.
        nativeAd.reportWinPrice();
        super.initViews();

        // Checked after the base setup has run; an extra type of 1 or more turns the extra view
        // on, while 0 or below leaves it hidden and out of clickViews.
        if (nativeAd.getAdConfig().getExtraType() > 0) {
            showExtra = true;
            extraView.setVisibility(View.VISIBLE);
            clickViews.add(extraView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both conditions must hold, so resuming while not showing leaves AdHelper as it was.
        if (showExtra && isShowing) {
            AdHelper.setActive(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unlike onResume, this does not check isShowing.
        if (showExtra) {
            AdHelper.setActive(false);
        }
    }
}
