/*
 * Sets up an ad's click surfaces from its AdEnhance settings and turns their events into
 * AdClickListener clicks. A full-area click view, a hot-area view and a shake layout each call
 * doClickListener. For the shake layout, a ShakeHelper sensor is registered under the context's
 * hash code. It ignores shakes that come before the configured interval and is unregistered when a
 * shake is accepted. doClickListener drops clicks while the advert or its activity is in the
 * background, or when ClickUtil reports a fast click. It also lets at most one enhanced or full
 * click through per instance, records the click and passes a type code to the listener.
 */
package com.torvalia.adsdk.lib.helper.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.helper.interfaces.StartInterface;
import com.torvalia.adsdk.lib.interf.AdClickListener;
import com.torvalia.adsdk.lib.interf.BaseAdvert;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdEnhance;
import com.torvalia.adsdk.lib.utils.ClickUtil;
import com.torvalia.adsdk.lib.utils.SharedPreferencesUtil;
import com.torvalia.ptgapi.utils.ShakeHelper;

/**
 * 检测初始化并显示触控模型相关view,提供click相关功能
 */
public class StartManager implements StartInterface {
    /**
     * Set by the first click that is enhanced or full, and never reset, so later clicks of that
     * kind on the same instance are ignored.
     */
    private boolean haveToClick;

    @Override
    public void callShowControlView(
            Context context,
            BaseAdvert advert,
            Ad ad,
            View clickView,
            TextView hotAreaView,
            LinearLayout layout,
            AdClickListener listener) {
        // Without an ad or its AdEnhance nothing is set up, and the views keep their earlier state
        // and listeners.
        if (ad == null) return;
        AdEnhance adEnhance = ad.getAdEnhance();
        if (adEnhance == null) return;
        // Captured once per call. Shakes that come less than getShakeInterval milliseconds after
        // it are ignored.
        long startTime = System.currentTimeMillis();//开始时间
        if (null != clickView) {
            clickView.setEnabled(adEnhance.isFullClick());
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes useEnhance and specialView as true, so the click goes through the
                    // latch and reports type 4.
                    doClickListener(advert, v, true, adEnhance.isFClick(), true, listener);
                }
            });
        }
        if (null != hotAreaView) {
            hotAreaView.setVisibility(adEnhance.isShowHotArea() ? View.VISIBLE : View.GONE);
            hotAreaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes every flag as false, so the hot area skips the latch and reports type
                    // 0.
                    doClickListener(advert, v, false, false, false, listener);
                }
            });
        }
        if (null != layout) {
            layout.setVisibility(adEnhance.isShowShake() ? View.VISIBLE : View.GONE);
            if (adEnhance.isShowShake()) {
                ShakeHelper.registerSensor(String.valueOf(context.hashCode()), adEnhance.getShakeStrength(), context, new ShakeHelper.ShakeListener() {
                    @Override
                    public void shaking() {
                        if (System.currentTimeMillis() - startTime < adEnhance.getShakeInterval()) {
                            return;
                        }
                        // Unregistering under the same key before reporting means one accepted
                        // shake ends the listening for this context.
                        ShakeHelper.unregisterSensor(String.valueOf(context.hashCode()));
                        // A shake is reported as a full click whose shake flag is isEnhanceShake
                        // and whose specialView is false, giving type 5 when that flag is set and
                        // 1 otherwise.
                        doClickListener(advert, layout, adEnhance.useEnhance(), adEnhance.isFClick(), true, adEnhance.isEnhanceShake(), false, listener);
                    }
                });
            } else {
                // With shake turned off, any sensor left under this context's key is removed.
                ShakeHelper.unregisterSensor(String.valueOf(context.hashCode()));
            }
        }
    }

    /**
     * The tap form, with isFullClick and shake both false.
     */
    public void doClickListener(BaseAdvert advert, View view, boolean useEnhance, boolean fclick, boolean specialView, AdClickListener listener) {
        doClickListener(advert, view, useEnhance, fclick, false, false, specialView, listener);
    }

    public void doClickListener(BaseAdvert advert, View view, boolean useEnhance, boolean fclick, boolean isFullClick, boolean shake, boolean specialView, AdClickListener listener) {
        if (advert == null || advert.isAppInBackground() || advert.isAtyInBackground() || ClickUtil.isFastClick()) {
            return;
        }

        // useEnhance is kept only when fclick, shake or specialView is also set. For example, true
        // with all three false becomes false, and unless isFullClick is set the click skips the
        // latch.
        useEnhance = (useEnhance && (fclick || shake || specialView));
        if (useEnhance || isFullClick) {
            if (haveToClick) {
                return;
            }
            haveToClick = true;
        }
        // Runs for every click that passes the filters, even when listener is null.
        SharedPreferencesUtil.advertEnhanceClick(useEnhance, fclick);
        if (null != listener) {
            // A caller's specialView = true yields 4. Otherwise isFullClick yields 5 with shake or
            // 1 without, and anything else yields 0.
            listener.onClick(view, buildCt(isFullClick, shake, specialView));
        }

    }

    private static int buildCt(boolean isFullClick, boolean shake, boolean specialView) {
        if (specialView) {
            return 4;
        } else {
            if (isFullClick) {
                return shake ? 5 : 1;
            }
        }
        return 0;
    }
}
