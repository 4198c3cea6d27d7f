package ad.channel.view.banner;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdListener;

/**
 * A GDT banner view of one native ad: a banner whose video goes into the GDT video layout. The
 * subclass names the layout, icon and logo.
 */
public abstract class BaseBannerAd<T extends NativeAdBase> extends BaseNativeAdView<T> {

    public BaseBannerAd(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }
}
