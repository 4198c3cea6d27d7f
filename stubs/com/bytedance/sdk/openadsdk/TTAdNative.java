package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/**
 * Stand-in for the Pangle (bytedance) ad SDK's TTAdNative, the ad loader. A reward video load
 * answers on the main looper: a slot without a code id fails; a code id that a custom network
 * fills (see TTAdSdk.setCustomAdn) loads through that network's adapter; otherwise the ad is loaded
 * and then cached.
 */
public class TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(-1, "empty code id");
                return;
            }
            MediationCustomServiceConfig custom = TTAdSdk.getCustomAdn(slot.getCodeId());
            if (custom != null) {
                loadCustom(slot, custom, listener);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * An interstitial (full-screen video) load: a slot without a code id fails; a code id a custom
     * network fills loads through that network's interstitial adapter.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(-1, "empty code id");
                return;
            }
            MediationCustomServiceConfig custom = TTAdSdk.getCustomAdn(slot.getCodeId());
            if (custom == null) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot, null, 0));
                return;
            }
            MediationCustomInterstitialLoader adapter;
            try {
                adapter = (MediationCustomInterstitialLoader) Class.forName(custom.getClassName()).getConstructor().newInstance();
            } catch (Exception e) {
                listener.onError(-2, "no adapter " + custom.getClassName());
                return;
            }
            TTFullScreenVideoAd[] ad = new TTFullScreenVideoAd[1];
            adapter.start(context, slot, custom, new MediationCustomInterstitialLoader.Events() {
                @Override
                public void onLoadSuccess(double price) {
                    ad[0] = new TTFullScreenVideoAd(slot, adapter, price);
                    listener.onFullScreenVideoAdLoad(ad[0]);
                }

                @Override
                public void onLoadFail(int code, String msg) {
                    if (ad[0] == null) {
                        listener.onError(code, msg);
                    }
                }

                @Override
                public void onShow() {
                    if (ad[0] != null && ad[0].listener != null) {
                        ad[0].listener.onAdShow();
                    }
                }

                @Override
                public void onClick() {
                    if (ad[0] != null && ad[0].listener != null) {
                        ad[0].listener.onAdVideoBarClick();
                    }
                }

                @Override
                public void onClosed() {
                    if (ad[0] != null && ad[0].listener != null) {
                        ad[0].listener.onAdClose();
                    }
                }
            });
        });
    }

    /**
     * A splash load: a slot without a code id fails; otherwise the ad is loaded and rendered.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(-1, "empty code id"));
                return;
            }
            MediationCustomServiceConfig custom = TTAdSdk.getCustomAdn(slot.getCodeId());
            if (custom != null) {
                loadCustomSplash(slot, custom, listener);
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    private void loadCustomSplash(AdSlot slot, MediationCustomServiceConfig custom, CSJSplashAdListener listener) {
        MediationCustomSplashLoader adapter;
        try {
            adapter = (MediationCustomSplashLoader) Class.forName(custom.getClassName()).getConstructor().newInstance();
        } catch (Exception e) {
            listener.onSplashLoadFail(new CSJAdError(-2, "no adapter " + custom.getClassName()));
            return;
        }
        CSJSplashAd[] ad = new CSJSplashAd[1];
        adapter.start(context, slot, custom, new MediationCustomSplashLoader.Events() {
            @Override
            public void onLoadSuccess(double price) {
                ad[0] = new CSJSplashAd(context, slot, adapter, price);
                listener.onSplashLoadSuccess(ad[0]);
                listener.onSplashRenderSuccess(ad[0]);
            }

            @Override
            public void onLoadFail(int code, String msg) {
                if (ad[0] == null) {
                    listener.onSplashLoadFail(new CSJAdError(code, msg));
                }
            }

            @Override
            public void onShow() {
                report("show");
            }

            @Override
            public void onClick() {
                report("click");
            }

            @Override
            public void onDismiss() {
                report("dismiss");
            }

            private void report(String event) {
                if (ad[0] != null) {
                    ad[0].report(event);
                }
            }
        });
    }

    private void loadCustom(AdSlot slot, MediationCustomServiceConfig custom, RewardVideoAdListener listener) {
        MediationCustomRewardVideoLoader adapter;
        try {
            adapter = (MediationCustomRewardVideoLoader) Class.forName(custom.getClassName()).getConstructor().newInstance();
        } catch (Exception e) {
            listener.onError(-2, "no adapter " + custom.getClassName());
            return;
        }
        MediatedRewardVideoAd[] ad = new MediatedRewardVideoAd[1];
        adapter.start(context, slot, custom, new MediationCustomRewardVideoLoader.Events() {
            @Override
            public void onLoadSuccess(double price) {
                ad[0] = new MediatedRewardVideoAd(slot, adapter, price);
                listener.onRewardVideoAdLoad(ad[0]);
            }

            @Override
            public void onLoadFail(int code, String msg) {
                if (ad[0] == null) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onVideoCached() {
                if (ad[0] != null) {
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad[0]);
                }
            }

            @Override
            public void onRewardVerify(MediationRewardItem item) {
                report("reward", item);
            }

            @Override
            public void onClick() {
                report("click", null);
            }

            @Override
            public void onShow() {
                report("show", null);
            }

            @Override
            public void onSkipped() {
                report("skip", null);
            }

            @Override
            public void onComplete() {
                report("complete", null);
            }

            @Override
            public void onError() {
                report("error", null);
            }

            @Override
            public void onClosed() {
                report("close", null);
            }

            private void report(String event, MediationRewardItem item) {
                if (ad[0] != null) {
                    ad[0].report(event, item);
                }
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
