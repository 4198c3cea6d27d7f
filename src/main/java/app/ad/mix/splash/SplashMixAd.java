/*
 * Splash view for mixed splash ads, built on the yyad_splash_mix layout, whose root adjustLayout
 * treats as a CardView. The layout code from the ad picks the size. 101 keeps the size with square
 * corners. 408 is a centered card at 90% by 85% of the screen. Every other value gets square
 * corners and, when it is large enough, a full-width height of 5/6 of the screen plus status bar.
 * Deep links open from the hosting activity, which is then closed.
 */
package app.ad.mix.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.evveza.ad.R;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import ad.splash.SplashAd2;
import app.ad.splash.SplashAdBaseView;
import ad.splash.SplashAdListener;

public class SplashMixAd<T extends SplashAd2> extends SplashAdBaseView<T> {

    public SplashMixAd(Context context, T adData, SplashAdListener adListener) {
        super(context, adData, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_splash_mix;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void adjustLayout() {
        int layout = nativeAd.getLayout();
        // Layout 101 only drops the corner radius and keeps the layout's own size.
        if (layout == 101) {
            ((CardView) rootView).setRadius(0);
            return;
        }

        int container_height = YYScreenUtil.getHeight(getContext());
        int container_width = YYScreenUtil.getWidth(getContext());
        YYUtils.dp2px(60.0F);
        // Layout 408 keeps the card's corners, e.g. 972 x 1632 px on a 1080 x 1920 screen.
        if (layout == 408) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (container_width * 0.9f), (int) (container_height * 0.85f));
            params.gravity = Gravity.CENTER;
            rootView.setLayoutParams(params);
            return;
        } else {
            ((CardView) rootView).setRadius(0);
        }
        // getContext() must be an Activity here, or the cast throws.
        boolean statusBarVisible = Util.App.isStatusBarVisible((Activity) getContext());
        int statusBarH = statusBarVisible ? Util.App.getStatusBarHeight() : 0;
        // 容器高度（含状态栏）的5/6
        int mixHeight = (int) ((statusBarH + container_height) * 0.833333f);
        // 计算的高度小于容器高度的3/4, 或者小于400dp时, 不调整布局
        if (mixHeight < container_height * 0.75f || mixHeight < YYUtils.dip2px(getContext(), 400)) {
            return;
        }
        height = mixHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        rootView.setLayoutParams(params);
    }

    @Override
    public void handleDeepLink(Intent intent, Activity activity) {
        // The splash activity finishes right after starting the deep-link target, so it does not
        // remain behind it.
        activity.startActivity(intent);
        activity.finish();
    }
}
