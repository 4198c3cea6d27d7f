/*
 * Container for a self-rendered feed ad that reports render success, exposure, clicks and close
 * events to the inherited tempAdInteractionListener. render handles an ad the caller draws into
 * this container, and bind handles a separate product-info view the caller supplies. Both report
 * the show only while hasShowed is false, setting it as they do. The report comes at once if the
 * given view's window is already visible, or otherwise from an attach listener. Both then route
 * clicks on the caller's click views into handlerAdvertEnhanceClick with source 0, which forwards
 * the click through CallManager before telling the listener.
 */
package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.NativeAdvertExtraInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedSelfRenderView extends NativeContainerView {
    private final String TAG = "FeedSelfRenderViewTag";
    /**
     * Set when the show is reported and never reset in this class, so a reused instance reports no
     * further shows.
     */
    private AtomicBoolean hasShowed = new AtomicBoolean(false);

    /**
     * Shared by enhance clicks and plain clicks on the caller's click views. The click source is
     * written into advertSlot before the call, so CallManager receives it with the slot.
     */
    private void handlerAdvertEnhanceClick(View view, int clickSource) {
        resetEnhance();

        if (advertSlot != null) {
            advertSlot.setCt(clickSource);
        }

        CallManager.callViewClick(view.getContext(), advertInfo, advertSlot);
        if (tempAdInteractionListener != null) {
            tempAdInteractionListener.onAdClicked();
        }

    }

    @Override
    public void advertEnhanceClick(View view, int clickSource) {
        // The base handling runs first, then this class reports the click.
        super.advertEnhanceClick(view, clickSource);
        handlerAdvertEnhanceClick(view, clickSource);
    }

    public FeedSelfRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedSelfRenderView(@NonNull Context context) {
        super(context);
    }

    public FeedSelfRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super.initData(context, attrs, defStyleAttr);
        // Fills the parent's width and wraps the content height.
        ViewGroup.LayoutParams viewGroupParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(viewGroupParams);
    }

    // 布局完成，设置已经显示了
    public void render(final @NonNull View view, @Nullable NativeAdvertExtraInfo advertExtraInfo) {
        // A null view ends the call before any listener or click wiring is set up.
        if (view == null) return;

        // Example: if the ad view already sits on a visible window, onRenderSuccess and onAdShow
        // fire here, and the deferred block below is skipped because hasShowed is now true.
        if (view.getWindowVisibility() == View.VISIBLE) {
            if (!hasShowed.get()) {
                hasShowed.set(true);

                if (tempAdInteractionListener != null) {
                    tempAdInteractionListener.onRenderSuccess(FeedSelfRenderView.this);
                    tempAdInteractionListener.onAdShow();
                }
            }
        }
        if (!hasShowed.get()) {
            // The attach listener goes on this container, not on the given view, and reports only
            // the show; render success is reported straight away below.
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (!hasShowed.get()) {
                        hasShowed.set(true);
                        if (tempAdInteractionListener != null) {
                            tempAdInteractionListener.onAdShow();
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });

            if (tempAdInteractionListener != null) {
                tempAdInteractionListener.onRenderSuccess(this);
            }
        }

        // Click and close wiring happens on every call, whether the show was reported now or
        // deferred.
        if (advertExtraInfo != null) {
            if (advertExtraInfo.clickViewList != null && advertExtraInfo.clickViewList.size() > 0) {
                for (View clickView : advertExtraInfo.clickViewList) {
                    clickView.setOnClickListener(viewOnclickListener);
                }
            }
            if (advertExtraInfo.closeView != null) {
                // The close view only notifies onAdDismiss; removing the ad is left to the
                // listener.
                advertExtraInfo.closeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempAdInteractionListener != null) {
                            tempAdInteractionListener.onAdDismiss();
                        }
                    }
                });
            }
        }
    }

    // 绑定productInfo
    public void bind(final @NonNull View productInfoView, @Nullable NativeAdvertExtraInfo advertExtraInfo) {
        if (productInfoView == null) return;
        // Visible now: the product view is bound and marked attached before the listener is told,
        // and onRenderSuccess receives the bound view from bindAdvertView().
        if (productInfoView.getWindowVisibility() == View.VISIBLE) {
            if (!hasShowed.get()) {
                hasShowed.set(true);
                bindAdvertView(productInfoView);
                setAttachedToWindow();

                if (tempAdInteractionListener != null) {
                    tempAdInteractionListener.onRenderSuccess(bindAdvertView());
                    tempAdInteractionListener.onAdShow();
                }
            }
        }
        if (!hasShowed.get()) {
            // Here the listener sits on the product view itself. It rebinds on every attach and
            // marks every detach, while the show is still reported only once through hasShowed.
            productInfoView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    bindAdvertView(productInfoView);
                    setAttachedToWindow();

                    // 是否曝光
                    if (!hasShowed.get()) {
                        hasShowed.set(true);
                        if (tempAdInteractionListener != null) {
                            tempAdInteractionListener.onAdShow();
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    setDetachedFromWindow();
                }
            });
            // Unlike the visible case, render success here is reported with this container rather
            // than the bound view.
            if (tempAdInteractionListener != null) {
                tempAdInteractionListener.onRenderSuccess(this);
            }
        }
        if (advertExtraInfo != null) {
            if (advertExtraInfo.clickViewList != null && advertExtraInfo.clickViewList.size() > 0) {
                for (View clickView : advertExtraInfo.clickViewList) {
                    clickView.setOnClickListener(viewOnclickListener);
                }
            }
            if (advertExtraInfo.closeView != null) {
                advertExtraInfo.closeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempAdInteractionListener != null) {
                            tempAdInteractionListener.onAdDismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Plain clicks pass click source 0 to handlerAdvertEnhanceClick.
     */
    private OnClickListener viewOnclickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            handlerAdvertEnhanceClick(v, 0);
        }
    };

}
