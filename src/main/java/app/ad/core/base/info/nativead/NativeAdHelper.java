/*
 * Holds a static hook to which NativeAdObj.attachToGroup hands each ad and its container.
 */
package app.ad.core.base.info.nativead;

import android.view.ViewGroup;

/**
 * @Description: 原生广告相关工具类
 */
public final class NativeAdHelper {
    public static void bindToGroup(NativeAdBase adBase, ViewGroup adContainer) {
    }
}
