/*
 * Shows one native ad in a banner layout that includes a shake view, which initViews finds once
 * and keeps in shakeView. bindImage adds the main image after the base binding. When closeOnPause
 * is true, onPause and onResume (the latter only while showing) pass false to AdHelper.setActive.
 * No video layout ID is supplied.
 */
package ad.gdt.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.glide.YYImageUtil;

import app.ad.core.base.info.nativead.NativeAdBase;
import ad.channel.view.banner.BaseBannerAd;
import app.ad.nativeview.NativeAdListener;
import app.helper.AdHelper;

/**
 * 横幅广告：可摇一摇 GDT
 */
public class ShakeBannerAd extends BaseBannerAd<NativeAdBase> {
    public ShakeViewWithoutSensor shakeView;
    public boolean closeOnPause;

    public ShakeBannerAd(Context context, NativeAdBase data, NativeAdListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_gdt_banner_203;
    }

    @Override
    public void initViews() {
        // The base views are set up first. The cast throws ClassCastException if the view under
        // this ID is another type.
        super.initViews();
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_banner_203_shake);
    }

    @Override
    public void bindImage() {
        super.bindImage();
        String imageUrl = nativeAd.getAdType();
        // A null or empty getAdType() value skips the load, keeping whatever the base binding set
        // on imageView.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            if (imageUrl.endsWith(".gif")) {
                YYImageUtil.loadResGifImage(getContext(), imageUrl, imageView, R.mipmap.yyad_default_screen);
            } else {
                YYImageUtil.loadImage(getContext(), imageUrl, imageView, R.mipmap.yyad_default_screen);
            }
        }
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_gdt;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_gdt;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (closeOnPause && isShowing) {
            AdHelper.setActive(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (closeOnPause) {
            AdHelper.setActive(false);
        }
    }
}
