/*
 * A native ad that can bind itself to a Tanx SDK TanxAdView; the render factory casts native ads
 * to this type.
 */
package ad.partner.tanx.feed;

import com.alimm.tanx.core.ad.view.TanxAdView;

import app.ad.core.base.info.nativead.NativeAdBase;

public interface TanxAdViewBinder extends NativeAdBase {
    void bindAdView(TanxAdView adView);
}
