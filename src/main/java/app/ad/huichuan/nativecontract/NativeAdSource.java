/*
 * Adds access to the underlying SDK NativeAd on top of NativeAdBase.
 */
package app.ad.huichuan.nativecontract;

import com.noah.api.NativeAd;

import app.ad.core.base.info.nativead.NativeAdBase;

public interface NativeAdSource extends NativeAdBase {


    NativeAd getNativeAd();


}
