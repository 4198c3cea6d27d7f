/*
 * Base for the sign-in style native ad view, used by the BeiZi factory's reward format. initViews
 * finds the views and points the video stub at the subclass layout. bindData sizes the creative at
 * 240dp wide in a 9:16 frame, fills text, and gathers the click views. setAdListener then
 * registers those views with the ad. getContainer inflates the video stub on first use and returns
 * the same view afterwards.
 */
package app.ad.mix.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

public abstract class SignInMixAdBase<T extends NativeAdBase> extends NativeAdBaseView<T> {

    //所有需要定制的View
    public ViewGroup signInRoot;
    //bottom logo 部分
    public ImageView logoView;
    public TextView descView;

    public ImageView imageView;
    public ViewStub videoStub;
    public View videoView;

    public SignInMixAdBase(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }

    @Override
    public void initViews() {
        signInRoot = findViewById(R.id.ad_mix_sign_in_root);
        logoView = findViewById(R.id.ad_mix_sign_in_logo);
        descView = findViewById(R.id.ad_mix_sign_in_desc);

        imageView = findViewById(R.id.ad_mix_sign_in_image);
        videoStub = findViewById(R.id.ad_mix_sign_in_video_stub);
        // The stub's layout must be set before its first inflate, which happens only in
        // getContainer.
        videoStub.setLayoutResource(getVideoLayoutId());
    }

    @Override
    public void setSkinTheme(int theme) {

    }

    @Override
    public void bindData() {
        width = YYUtils.dip2px(getContext(), 240);
        // At density 3, 240dp is 720 px, so the height is 720 * 16 / 9 = 1280 px.
        height = width * 16 / 9;

        logoView.setBackgroundResource(getLogoRes());

        descView.setText(nativeAd.getDesc());
        clickViews.add(rootView);
        clickViews.add(signInRoot);
        clickViews.add(logoView);
        clickViews.add(descView);

        // Material type 2 takes the video path. videoView must be non-null after attachExtraView;
        // in this class only getContainer assigns it.
        if (nativeAd.getAdInfo().getMaterialType() == 2) {
            attachExtraView();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickViews.add(videoView);
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // With no image URLs the ImageView is still sized and clickable but shows nothing
            // loaded here.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                String imgUrl = nativeAd.getImageUrls().get(0);
                YYImageUtil.loadImage(getContext(), imgUrl, imageView, R.mipmap.yyad_default_screen);
            }
            clickViews.add(imageView);
        }
    }

    @Override
    public void setAdListener(AdInteractionListener listener) {
        // For image ads videoView is null here; there is no button view.
        nativeAd.registerClickViews(rootView, videoView, null, clickViews, creativeViews, directClickViews, listener);
    }

    @Override
    public View getContainer() {
        // A ViewStub can be inflated only once, so the first inflated view is cached and returned
        // on later calls.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }
}
