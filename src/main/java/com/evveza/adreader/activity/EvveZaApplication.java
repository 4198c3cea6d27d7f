package com.evveza.adreader.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.ui.main.MainActivity;

import app.ad.core.AdConfig;
import app.ad.core.AdManager;
import app.ad.core.AdNetworks;
import app.ad.exitpopup.ExitAppAdManager;
import app.ad.exitpopup.ExitReadAdManager;
import app.ad.core.AppContext;
import app.core.debug.DebugSettings;
import app.download.book.BookDownloadManager;
import app.reader.ad.core.config.AdSdkRegistry;
import core.reader.ad.AdConfigSync;
import app.ad.strategy.model.StrategyConfig;
import app.fullscreen.FullScreenManager;
import com.evveza.ad.api.AdApi;
import com.evveza.common.http.base.NewApiListener;
import core.reader.app.AppLaunchState;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: one instance per process, reachable from anywhere through getInstance() and
 * getContext(). It keeps the list of live activities so that exitApp() can close them all, and
 * tracks whether the main page is up (isLaunch).
 */
public class EvveZaApplication extends Application {
    private static EvveZaApplication instance;

    /**
     * True while a MainActivity exists, i.e. the app has been launched through the splash or the
     * main page. A shortcut goes through SplashActivity while this is false.
     */
    public static boolean isLaunch = false;
    /** The welfare tab was clicked in this process (its notice bubble is no longer needed). */
    public static boolean isBenefitButtonClicked = false;
    /** The bookshelf edit menu is open; the back key closes it first. */
    public static boolean isEditMenuShow = false;
    /** Once-per-process flags of the activation and login reports sent from the main page. */
    public static boolean isReportActivateBiEvent = false;
    public static boolean isReportLogin2BiEvent = false;
    public static boolean isReportLoginBiEvent = false;

    private final List<Activity> activities = new ArrayList<>();
    private int mainCount = 0;

    public static EvveZaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.getApp().init(this);
        AppLaunchState.launchStartTime = System.currentTimeMillis();
        // The ad layer: its config and web-jump lifecycle, the networks' loaders, the server's ad config.
        AdManager.init(this, this, new AdConfig.AdConfigBuilder()
                .setAppId(getPackageName())
                .setAppName(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())))
                .setDebug(DebugSettings.getInstance().getConfig().isDebug())
                .build());
        AdNetworks.register(AdSdkRegistry.getInstance());
        AdConfigSync.fetch(this);
        // The full-screen ad rules: today's clicks, and the server's strategy once the ad config came.
        FullScreenManager.getInstance().initClickInfo();
        AdConfigSync.whenReady(() -> AdApi.getStrategy(new NewApiListener<StrategyConfig>() {
            @Override
            public void onSuccess(StrategyConfig config) {
                FullScreenManager.getInstance().applyConfig(config);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        }));
        BookDownloadManager.getInstance().initService();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                if (activity instanceof MainActivity) {
                    mainCount++;
                    isLaunch = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                // The popup managers show over the activity on top.
                ExitReadAdManager.getInstance().setTopActivity(activity);
                ExitAppAdManager.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (activity instanceof MainActivity) {
                    mainCount--;
                    isLaunch = mainCount > 0;
                }
            }
        });
    }

    /**
     * Finishes every open activity. The caller ends the process afterwards.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        isLaunch = false;
    }

    /**
     * Sets the number on the launcher icon, 0 clearing it. Launchers that show counts listen for
     * the BADGE_COUNT_UPDATE broadcast naming the app's launcher activity.
     */
    public static void setBadgeNum(int count) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name",
                new ComponentName(context, SplashActivity.class).getClassName());
        context.sendBroadcast(intent);
    }
}
