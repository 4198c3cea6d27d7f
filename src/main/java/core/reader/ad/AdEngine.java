package core.reader.ad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evveza.common.YYLog;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;
import app.ad.core.AppContext;
import app.ad.core.base.info.AdResponse;
import app.ad.info.reward.RewardAdInterface;
import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.ad.nativeview.NativeAdListener;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import lib.reader.ad.api.listener.reward.RewardVideoListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * Entry point of the ad engine for the page that hosts ads. attach records that page (weakly) and the ad site ids
 * it shows ads at; resume records when the host came back to the front. showSplash loads and shows a splash site's
 * ad from the sources the server's ad config names (AdConfigSync, SplashAdLoad).
 */
public class AdEngine {
    private static final String TAG = "AdEngine";
    private static final AdEngine instance = new AdEngine();

    private WeakReference<Activity> host;
    private int[] siteIds = new int[0];
    private long resumeTime;

    public static AdEngine getInstance() {
        return instance;
    }

    /** Makes activity the ad host, showing ads at the given site ids; replaces any earlier host. */
    public synchronized void attach(Activity activity, int... siteIds) {
        this.host = new WeakReference<>(activity);
        this.siteIds = siteIds.clone();
        this.resumeTime = 0L;
        YYLog.logD(TAG, "attach " + activity.getClass().getSimpleName() + " sites " + Arrays.toString(siteIds));
        loadNativeSites(activity, siteIds);
    }

    /**
     * Loads each site's native ad once the start's ad config is in and shows it in the host's ad
     * container (main_ad_sites), one view per site in site order. A site without sources, with ads
     * off, or whose sources all fail shows nothing.
     */
    private void loadNativeSites(Activity activity, int[] sites) {
        AdConfigSync.whenReady(() -> {
            ViewGroup container = activity.findViewById(com.evveza.adreader.R.id.main_ad_sites);
            if (container == null || activity.isFinishing() || !AppContext.isAdEnabled()) {
                return;
            }
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            for (int siteId : sites) {
                List<AdContent> sources = AdConfigSync.getSources(siteId);
                if (sources.isEmpty()) {
                    continue;
                }
                FrameLayout siteView = new FrameLayout(activity);
                siteView.setTag(siteId);
                container.addView(siteView);
                new NativeAdLoad(activity, siteId, sources, width, 0, new NativeAdLoad.Callback() {
                    @Override
                    public boolean onNativeAd(NativeAd2 ad, AdContent source) {
                        if (activity.isFinishing()) {
                            container.removeView(siteView);
                            ad.destroy();
                            return true;
                        }
                        // A network without a view for the ad leaves the site to the next best ad.
                        return NativeAdLoad.showIn(siteView, ad, source, new SiteAdListener(siteView)) != null;
                    }

                    @Override
                    public void onNoNativeAd() {
                        container.removeView(siteView);
                    }
                }).start();
            }
        });
    }

    /** Events of a site's shown native ad: a close takes the ad's view away. */
    private static class SiteAdListener implements NativeAdListener {
        private final ViewGroup siteView;

        SiteAdListener(ViewGroup siteView) {
            this.siteView = siteView;
        }

        @Override
        public void onAdError(int code, String msg) {
            YYLog.logD(TAG, "native ad error " + code + " " + msg);
        }

        @Override
        public void onAdClosed(AdResponse ad) {
            siteView.removeAllViews();
            ad.destroy();
        }

        @Override
        public void onStartDownload() {
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    }

    /** The activity came to the front; only the attached host is recorded. */
    public synchronized void resume(Activity activity) {
        if (activity != null && activity == getHost()) {
            resumeTime = System.currentTimeMillis();
        }
    }

    /** The attached host, null when none is attached or it is gone. */
    public synchronized Activity getHost() {
        return host != null ? host.get() : null;
    }

    /** The ad site ids of the attached host. */
    public synchronized int[] getSiteIds() {
        return siteIds.clone();
    }

    /** When the host last came to the front, in milliseconds; 0 when it has not since it was attached. */
    public synchronized long getResumeTime() {
        return resumeTime;
    }

    /**
     * Shows the splash site's ad in container once the start's ad config is in. onEnd runs once, on the main
     * thread: when the shown ad closes, is skipped or fails, when no source loads an ad in time, and at once when
     * the site has no source or ads are off (AppContext.isAdEnabled).
     */
    public void showSplash(Activity activity, ViewGroup container, int siteId, Runnable onEnd) {
        AdConfigSync.whenReady(() -> {
            List<AdContent> sources = AdConfigSync.getSources(siteId);
            // VIP users and ad-free periods see no splash ad.
            if (sources.isEmpty() || !AppContext.isAdEnabled()) {
                onEnd.run();
                return;
            }
            SplashEnd end = new SplashEnd(onEnd);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            new SplashAdLoad(activity, siteId, sources, metrics.widthPixels, metrics.heightPixels, new SplashAdLoad.Callback() {
                @Override
                public void onSplashAd(SplashAd2 ad) {
                    end.ad = ad;
                    followPage(activity, ad);
                    ad.showAd2(container, end);
                }

                @Override
                public void onNoSplashAd() {
                    end.run();
                }

                @Override
                public void onSplashClosed(SplashAd2 ad) {
                    end.run();
                }
            }).start();
        });
    }

    /**
     * Loads a reward video from the site's configured sources (RewardAdLoad) once the start's ad
     * config is in, and shows it over activity. listener hears the reward, the close (with whether
     * the reward came) and, when the site has no source or none loads a video, an error.
     */
    public void showReward(Activity activity, int siteId, RewardVideoListener listener) {
        AdConfigSync.whenReady(() -> {
            List<AdContent> sources = AdConfigSync.getSources(siteId);
            if (sources.isEmpty()) {
                listener.onError(-1, "no reward source at site " + siteId);
                return;
            }
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            new RewardAdLoad(activity, siteId, sources, metrics.widthPixels, metrics.heightPixels, new RewardAdLoad.Callback() {
                @Override
                public void onRewardAd(RewardAdInterface ad, AdSlot2 slot) {
                    followPage(activity, ad);
                    ad.showReward(activity, new RewardShow(activity, slot, listener));
                }

                @Override
                public void onNoRewardAd() {
                    listener.onError(-2, "no reward video at site " + siteId);
                }
            }).start();
        });
    }

    /**
     * The shown ad's tracking pauses when the page it shows over pauses and resumes when the page
     * comes back, until the ad is released.
     */
    private static void followPage(Activity page, Object ad) {
        if (!(page instanceof LifecycleOwner) || !(ad instanceof BaseAd)) {
            return;
        }
        BaseAd<?> shown = (BaseAd<?>) ad;
        ((LifecycleOwner) page).getLifecycle().addObserver(new LifecycleEventObserver() {
            private boolean paused;

            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (!shown.isLoaded()) {
                    owner.getLifecycle().removeObserver(this);
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    paused = true;
                    shown.pauseTracking();
                } else if (event == Lifecycle.Event.ON_RESUME && paused) {
                    paused = false;
                    shown.resumeTracking();
                }
            }
        });
    }

    /** Ends a splash once: releases the shown ad and runs the page's end. */
    private static class SplashEnd implements SplashAdListener, Runnable {
        private final Runnable onEnd;
        SplashAd2 ad;
        private boolean ended;

        SplashEnd(Runnable onEnd) {
            this.onEnd = onEnd;
        }

        @Override
        public void run() {
            if (ended) {
                return;
            }
            ended = true;
            onEnd.run();
            if (ad != null) {
                ad.destroy();
            }
        }

        @Override
        public void onAdError(int code, String msg) {
            YYLog.logD(TAG, "splash show failed: " + code + " " + msg);
            run();
        }

        @Override
        public void onAdClosed(AdResponse ad) {
            run();
        }

        @Override
        public void onAdDismissed(AdResponse ad) {
            run();
        }

        @Override
        public void onStartDownload() {
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    }
}
