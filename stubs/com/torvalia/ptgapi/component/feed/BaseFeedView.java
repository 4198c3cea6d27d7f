package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torvalia.adsdk.lib.model.Ad;

/**
 * Stand-in for the ptg ad SDK's BaseFeedView: a FrameLayout for a feed ad that the SDK renders.
 * The SDK calls init(context) and then setAd(ad); a subclass fills rootView and closeView from its
 * layout and reports through adRenderListener.
 */
public abstract class BaseFeedView extends FrameLayout {
    protected View rootView;
    protected View closeView;
    protected AdRenderListener adRenderListener;

    public BaseFeedView(Context context) {
        super(context);
    }

    public BaseFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void init(Context context);

    public abstract void initAttr(AttributeSet attrs, int defStyle);

    public abstract void setParams(int width, int height);

    public abstract void setAd(Ad ad);

    public abstract void startAnimation();

    public void setAdRenderListener(AdRenderListener adRenderListener) {
        this.adRenderListener = adRenderListener;
    }

    /** Drops the listener and the views. */
    public void destroy() {
        adRenderListener = null;
        removeAllViews();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFail(View view, int code, Exception e);
    }
}
