package com.bririvan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the DM (Domob) ad SDK's entry point DMAdSdk. A reward video load answers on the
 * main looper: an empty code id fails, otherwise the template ad is loaded with its video, ready
 * to show, and its render is reported after. init keeps the config. A native load answers on the
 * main looper: an empty code id fails, any other loads one image ad whose title names the code id,
 * with no image, logo, app or price; it reports its exposure once its root view is in a window and
 * a click on a registered view.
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

    private DMConfig config;

    public void init(Context context, DMConfig dmConfig) {
        config = dmConfig;
    }

    public void loadNativeAd(Context context, DMAdConfig adConfig, DMLoadNativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adConfig == null || TextUtils.isEmpty(adConfig.codeId)) {
                listener.onLoadFail(40001, "empty code id");
                return;
            }
            List<DMNativeAd> ads = new ArrayList<>();
            ads.add(new NativeAd(adConfig.codeId));
            listener.onLoadSuccess(ads);
        });
    }

    private static final class NativeAd implements DMNativeAd, DMFeedMaterial {
        private final String codeId;
        private boolean exposed;
        private boolean destroyed;

        NativeAd(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public DMFeedMaterial getNativeResponse() {
            return destroyed ? null : this;
        }

        @Override
        public void registerNativeAdInteraction(Activity activity, View rootView, List<View> clickViews, NativeAdListener listener) {
            if (clickViews != null) {
                for (View view : clickViews) {
                    if (view != null) {
                        view.setOnClickListener(v -> {
                            if (!destroyed) {
                                listener.onAdClick();
                            }
                        });
                    }
                }
            }
            if (rootView.isAttachedToWindow()) {
                expose(listener);
                return;
            }
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    expose(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        private void expose(NativeAdListener listener) {
            if (!exposed && !destroyed) {
                exposed = true;
                listener.onAdShow();
            }
        }

        @Override
        public void biddingFailed(int winPrice, int reason) {
        }

        @Override
        public void biddingSuccess(int price) {
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public int getMaterialType() {
            return 1;
        }

        @Override
        public int getAdActionType() {
            return 1;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public String getTitle() {
            return "Domob ad " + codeId;
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getAdWords() {
            return "";
        }

        @Override
        public String getAdLogoUrl() {
            return "";
        }

        @Override
        public List<String> getImgUrlList() {
            return Collections.emptyList();
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getAppDeveloper() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppIntroductionUrl() {
            return "";
        }

        @Override
        public long getAppSize() {
            return 0;
        }
    }
}
