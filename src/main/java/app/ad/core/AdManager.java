/*
 * Static holder for shared ad state: the ApiManager, the context, the config, the lifecycle
 * callbacks and the browser preference. context, config and lifecycleCallbacks stay null until
 * init runs, so call init before their getters. isOpenBrowser reads the locally stored switch
 * until setOpenBrowser is called once; from then on the set value wins.
 */
package app.ad.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.ad.store.AdKvStore;
import app.lifecycle.jump.WebJumpLifecycle;
import app.reader.ad.core.config.AdSdkRegistry;
import com.evveza.thirdparty.api.partener.ApiManager;

public class AdManager {
    public static ApiManager apiManager = new ApiManager();

    public static ApiManager getApiManager() {
        return apiManager;
    }

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static boolean openBrowserSet = false;
    public static boolean openBrowser = false;

    public static boolean isOpenBrowser() {
        //已通过setOpenBrowser设置时使用设置值，否则取本地开关
        return openBrowserSet ? openBrowser : AdKvStore.isAdPddSwitchOn();
    }

    public static AdConfig config;
    public static WebJumpLifecycle lifecycleCallbacks;

    public static WebJumpLifecycle getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * Each call registers another new WebJumpLifecycle with the application and overwrites the
     * stored reference with it.
     */
    public static void init(Context context, Application application, AdConfig config) {
        AdManager.config = config;
        AdManager.context = context;
        //注册生命周期回调
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks = new WebJumpLifecycle());
    }

    /**
     * Whether the network (the config's cp) is set up to load interstitial ads: its loader is
     * registered at start.
     */
    public static boolean isReady(String cp) {
        return AdSdkRegistry.getInstance().getInteractionLoader(cp) != null;
    }

    public static void setOpenBrowser(boolean openBrowserVal) {
        openBrowserSet = true;
        openBrowser = openBrowserVal;
    }
}
