/*
 * Configures a full-screen highlight template over BaseScreenHighLightView by naming its layout,
 * video layout and fallback icon. After the base view setup it places the ad's logo at the
 * bottom-end corner with an 11 dp height. Unless the click mode is exactly 0, it makes three
 * inherited areas visible and adds them to clickViews.
 */
package app.ad.mix.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import app.ad.nativeview.NativeAdListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.core.ad.channel.common.mix.screen.BaseScreenHighLightView;

public class ScreenHighLightAd extends BaseScreenHighLightView<NativeAdBase> {

    public ScreenHighLightAd(Context context, NativeAdBase ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public void initViews() {
        // The base setup must run first, and the null check below then guards every use of
        // nativeAd in this method.
        super.initViews();

        if (nativeAd == null) {
            // 数据异常
            return;
        }

        // 构建自定义 Logo
        logoView.setImageBitmap(nativeAd.getLogoBitmap(rootView.getContext()));
        // 11 dp is converted to pixels for the height, while the end and bottom margins of 10 stay
        // raw pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(0, 0, 10, 10);
        logoView.setLayoutParams(layoutParams);
        logoView.setAdjustViewBounds(true);

        // A negative mode does not return here, so it enables the areas just as a positive one
        // does.
        if (nativeAd.getAdConfig().getClickMode() == 0) {
            return;
        }
        // 点击区域
        infoArea.setVisibility(View.VISIBLE);
        frameArea.setVisibility(View.VISIBLE);
        otherArea.setVisibility(View.VISIBLE);
        clickViews.add(infoArea);
        clickViews.add(frameArea);
        clickViews.add(otherArea);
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

}
