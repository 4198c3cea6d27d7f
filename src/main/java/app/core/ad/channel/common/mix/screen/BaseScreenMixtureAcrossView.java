package app.core.ad.channel.common.mix.screen;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.channel.view.screen.BaseMixtureScreenAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Mix template of a reader page ad in the mixture across layout, with three extra click areas (around the
 * texts, the media frame and the rest) that stay gone until a subclass shows them.
 */
public abstract class BaseScreenMixtureAcrossView<T extends NativeAdBase> extends BaseMixtureScreenAd<T> {

    public View infoArea;
    public View frameArea;
    public View otherArea;

    public BaseScreenMixtureAcrossView(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }

    @Override
    public void initViews() {
        super.initViews();
        infoArea = findView(R.id.ad_mix_info_area);
        frameArea = findView(R.id.ad_mix_frame_area);
        otherArea = findView(R.id.ad_mix_other_area);
    }
}
