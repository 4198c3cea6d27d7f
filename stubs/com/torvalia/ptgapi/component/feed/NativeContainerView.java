package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;

/**
 * Stand-in for the ptg ad SDK's NativeContainerView: a FrameLayout that holds a feed ad the host
 * draws. It keeps the ad, its slot and the host's listener, the host view bound to it, whether
 * that view is attached, and the last enhanced click (cleared by resetEnhance).
 */
public class NativeContainerView extends FrameLayout {
    protected AdSlot advertSlot;
    protected Ad advertInfo;
    protected PtgNativeExpressAd.AdInteractionListener tempAdInteractionListener;

    private View advertView;
    private boolean attachedToWindow;
    private int enhanceClickSource = -1;

    public NativeContainerView(Context context) {
        this(context, null);
    }

    public NativeContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }

    /** Called from the constructor; the base needs no set-up. */
    public void initData(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    /** How the SDK hands the ad, its slot and the host's listener to the view. */
    public void setAdvert(AdSlot slot, Ad ad, PtgNativeExpressAd.AdInteractionListener listener) {
        this.advertSlot = slot;
        this.advertInfo = ad;
        this.tempAdInteractionListener = listener;
    }

    /** An enhanced click (shake, hot area) with its click source. */
    public void advertEnhanceClick(View view, int clickSource) {
        enhanceClickSource = clickSource;
    }

    public void resetEnhance() {
        enhanceClickSource = -1;
    }

    /** Binds the host's ad view; one without a parent is added to this container. */
    public void bindAdvertView(View view) {
        advertView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    public View bindAdvertView() {
        return advertView;
    }

    public void setAttachedToWindow() {
        attachedToWindow = true;
    }

    public void setDetachedFromWindow() {
        attachedToWindow = false;
    }
}
