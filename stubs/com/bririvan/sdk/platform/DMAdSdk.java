package com.bririvan.sdk.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;

/**
 * Stand-in for the DM (Domob) ad SDK's entry point DMAdSdk. A reward video load answers on the
 * main looper: an empty code id fails, otherwise the template ad is loaded with its video, ready
 * to show, and its render is reported after.
 */
public class DMAdSdk {
    private static final DMAdSdk INSTANCE = new DMAdSdk();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static DMAdSdk getInstance() {
        return INSTANCE;
    }

    /** A splash template load: the ad is loaded; it renders once startRender is called. */
    public void loadSplashAdTemplate(Context context, DMAdConfig config, DMSplashAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(config.codeId)) {
                listener.onLoadFail(-1, "empty codeId");
                return;
            }
            listener.onLoadSuccess(new SplashTemplateAd(config, listener));
        });
    }

    public void loadRewardVideoAdTemplate(Context context, DMAdConfig config, DMRewardAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(config.codeId)) {
                listener.onLoadFail(-1, "empty codeId");
                return;
            }
            RewardTemplateAd ad = new RewardTemplateAd(config);
            ad.ready = true;
            listener.onLoadSuccess(ad);
            MAIN.post(() -> listener.onRenderSuccess(ad));
        });
    }

    /**
     * An interstitial load answers on the main looper: an empty code id fails, otherwise the
     * template ad is handed over to be rendered.
     */
    public void loadInteractionAdTemplate(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(config.codeId)) {
                listener.onFailed(-1, "empty codeId");
                return;
            }
            listener.onSuccess(new InteractionTemplateAd(config));
        });
    }
}
