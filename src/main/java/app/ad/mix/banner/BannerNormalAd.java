/*
 * Supplies the layout, video layout and fallback icon resources that BaseNativeAdView asks for,
 * for a normal banner template. After the base view setup it restyles the ad's logo and, for a
 * positive click mode, registers clickArea.
 */
package app.ad.mix.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import ad.channel.view.banner.BaseNativeAdView;

public class BannerNormalAd extends BaseNativeAdView<NativeAdBase> {

    /**
     * 普通横幅模板
     */
    public BannerNormalAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getExtraLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }


    @Override
    public void initViews() {
        super.initViews();
        if (nativeAd == null) {
            // 数据异常
            return;
        }

        // 构建自定义 Logo
        logoView.setImageBitmap(nativeAd.getLogoBitmap(rootView.getContext()));
        // The logo is fixed at 11 dp tall with a wrapped width, and adjustViewBounds below lets
        // that width follow the bitmap's aspect ratio. The 10 margins on the end and bottom are
        // raw pixels, not dp, and gravity applies only within a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(0, 0, 10, 10);
        logoView.setLayoutParams(layoutParams);
        logoView.setAdjustViewBounds(true);

        // Only a positive mode shows clickArea and adds it to clickViews. Zero or a negative mode
        // leaves both untouched.
        if (nativeAd.getAdConfig().getClickMode() > 0) {
            clickArea.setVisibility(View.VISIBLE);
            clickViews.add(clickArea);    // 点击区域
        }
    }

}
