package com.alimm.tanx.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's entry point. init answers on the main looper: a config
 * without an app key fails, any other succeeds.
 */
public final class TanxSdk {

    private static TanxConfig config;
    private static final TanxSdk MANAGER = new TanxSdk();

    private TanxSdk() {
    }

    public static void init(Application application, TanxConfig tanxConfig, TanxInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tanxConfig == null || TextUtils.isEmpty(tanxConfig.appKey)) {
                listener.error(1001, "empty appKey");
                return;
            }
            config = tanxConfig;
            listener.succ();
        });
    }

    public static TanxSdk getSDKManager() {
        return MANAGER;
    }

    /**
     * The rendering ad loader. A reward video load answers on the main looper: an empty pid fails
     * with onError, any other gives one reward video for the pid.
     */
    public ITanxAdLoader createAdLoader(Context context) {
        return new ITanxAdLoader() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<T> listener, long timeoutMillis) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (TextUtils.isEmpty(slot.getPid())) {
                        listener.onError(new TanxError(-1, "empty pid"));
                        return;
                    }
                    T ad = (T) new RewardExpressAd(slot.getPid());
                    List<T> ads = new ArrayList<>();
                    ads.add(ad);
                    listener.onLoaded(ads);
                    listener.onRewardVideoCached(ad);
                });
            }

            @Override
            public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeoutMillis) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (TextUtils.isEmpty(slot.getPid())) {
                        listener.onError(new TanxError(-1, "empty pid"));
                        return;
                    }
                    List<ITanxSplashExpressAd> ads = new ArrayList<>();
                    ads.add(new SplashExpressAd(context, slot.getPid()));
                    listener.onLoaded(ads);
                });
            }

            @Override
            public void biddingResult(List<?> ads, ITanxRequestLoader.OnBiddingListener listener) {
                listener.onResult(ads);
            }
        };
    }
}
