package app.core.ad.channel.common.mix.screen;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.channel.view.screen.BaseAcrossScreenAd;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * Mix template of a reader page ad in the dual across (landscape media) layout, with three extra click areas (around the
 * texts, the media frame and the rest) that stay gone until a subclass shows them.
 */
public abstract class BaseScreenDualAcrossView<T extends NativeAdBase> extends BaseAcrossScreenAd<T> {

    public View infoArea;
    public View frameArea;
    public View otherArea;

    public BaseScreenDualAcrossView(Context context, T adData, NativeAdListener adListener) {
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
