package ad.channel.view.banner;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.nativeview.NativeAdBaseView;
import app.ad.nativeview.NativeAdListener;

/**
 * Banner view of one native ad (image or video with title and description). Inflating, binding, click registration and exposure are NativeAdBaseView's; the subclass
 * names the layout, video layout, icon and logo.
 */
public abstract class BaseNativeAdView<T extends NativeAdBase> extends NativeAdBaseView<T> {

    public BaseNativeAdView(Context context, T adData, NativeAdListener adListener) {
        super(context, adData, adListener);
    }

    /**
     * The extra click area over the ad (gone until a subclass shows it); null when the layout has none.
     */
    public View clickArea;
    /**
     * A download ad's three click areas (gone until a subclass shows them): a plain click, the
     * download, and the app's facts; null when the layout has none.
     */
    public View clickView1;
    public View clickView2;
    public View clickView3;

    @Override
    public void initViews() {
        super.initViews();
        clickArea = findView(R.id.ad_mix_click_area);
        clickView1 = findView(R.id.ad_native_click_view1);
        clickView2 = findView(R.id.ad_native_click_view2);
        clickView3 = findView(R.id.ad_native_click_view3);
    }
}
