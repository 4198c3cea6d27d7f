package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.helper.interfaces.InteractionCallback;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.InterstitialConfig;
import com.torvalia.ptgapi.component.interaction.InteractionMessageHandler;
import com.torvalia.ptgapi.component.reward.PtgRoundRectImageView;
import com.torvalia.ptgapi.utils.PtgInteractionHelper;

/**
 * Stand-in for the ptg ad SDK's loaded interstitial. Showing registers the ad with the api layer's
 * InteractionMessageHandler and opens the interstitial screen (a dialog over the activity) whose
 * views the api layer's PtgInteractionHelper fills and renders; show, click and render errors come
 * back through the handler, and the screen's close reports the dismiss.
 */
final class InteractionAdImpl implements PtgInteractionAd, InteractionMessageHandler.Listener {
    private final AdSlot slot;
    private final Ad advertData = new Ad();
    private AdInteractionListener listener;
    private Dialog screen;

    InteractionAdImpl(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showInteractionAd(Activity activity) {
        if (screen != null) {
            return;
        }
        String hashCode = String.valueOf(hashCode());
        InteractionMessageHandler.getInstance().register(hashCode, advertData, slot, new InterstitialConfig(0), this);
        screen = new Dialog(activity);
        PtgInteractionHelper.init(activity, hashCode, new Screen(activity));
        screen.show();
    }

    @Override
    public void destroy() {
        if (screen != null && screen.isShowing()) {
            screen.dismiss();
        }
        listener = null;
    }

    @Override
    public Ad getAdvertData() {
        return advertData;
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onRenderError(int code, String message) {
        if (listener != null) {
            listener.onRenderError(code, message);
        }
    }

    /** The interstitial screen's views, built for the screen type the api layer asks for. */
    private final class Screen implements InteractionCallback {
        private final LinearLayout root;
        private final FrameLayout advertLayout;
        private final ImageView advertIv;
        private final ImageView closeIv;
        private final LinearLayout barLayout;
        private final PtgRoundRectImageView logoIv;
        private final TextView titleTv;

        Screen(Activity activity) {
            root = new LinearLayout(activity);
            advertLayout = new FrameLayout(activity);
            advertIv = new ImageView(activity);
            closeIv = new ImageView(activity);
            barLayout = new LinearLayout(activity);
            logoIv = new PtgRoundRectImageView(activity);
            titleTv = new TextView(activity);
            closeIv.setContentDescription("Close");
            advertLayout.addView(advertIv);
            barLayout.addView(logoIv);
            barLayout.addView(titleTv);
            root.addView(closeIv);
            root.addView(advertLayout);
            root.addView(barLayout);
        }

        @Override
        public void setContentView(int screenType) {
            root.setOrientation(screenType == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            screen.setContentView(root);
        }

        @Override
        public LinearLayout getRootAdvertLayout() {
            return root;
        }

        @Override
        public FrameLayout getAdvertLayout() {
            return advertLayout;
        }

        @Override
        public ImageView getAdvertIv() {
            return advertIv;
        }

        @Override
        public ImageView getAdvertCloseIv() {
            return closeIv;
        }

        @Override
        public LinearLayout getAdvertBarLayout() {
            return barLayout;
        }

        @Override
        public PtgRoundRectImageView getAdvertLogoIv() {
            return logoIv;
        }

        @Override
        public TextView getAdvertTitleTv() {
            return titleTv;
        }

        @Override
        public void backPressed() {
            if (!PtgInteractionHelper.canBackPressed()) {
                return;
            }
            PtgInteractionHelper.onDestroy();
            if (screen.isShowing()) {
                screen.dismiss();
            }
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
