package app.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.common.database.YYKv;
import com.evveza.common.toast.YYToast;
import com.google.gson.Gson;

import app.ad.store.AdKvStore;
import app.core.ad.base.response.nativead.feed.NativeResponseFactory;
import app.core.debug.DebugSettings;
import app.settings.Analytics;
import app.settings.AppSettings;
import core.reader.store.VipConfig;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

/**
 * What the ad layer reads about the app and its user: the application context, the VIP and
 * ad-free state, today's reading time and the app mode. The values are kept in YYKv, so they
 * survive a restart.
 */
public final class AppContext {
    private static final String KV_ID = "yyad_app_context";
    private static final String KEY_VIP_EXPIRE_TIME = "key_vip_expire_time";
    private static final String KEY_OAID = "key_oaid";
    private static final String KEY_SIGN_DATA = "key_sign_data";

    private static final String KEY_SKIP_EMPTY_REPORT = "key_skip_empty_report";

    private static final App APP = new App();

    private AppContext() {
    }

    private static final AppContext INSTANCE = new AppContext();
    private final NativeResponseFactory responseFactory = new NativeResponseFactory();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public NativeResponseFactory getResponseFactory() {
        return responseFactory;
    }

    /**
     * Reports an exception caught while loading ads as the "app_exception" event.
     */
    public static void reportException(Throwable e) {
        reportEvent("app_exception", e.getClass().getSimpleName(), 0, String.valueOf(e.getMessage()), new java.util.HashMap<>());
    }

    /**
     * The application context.
     */
    public static Context getAppContext() {
        return APP.getContext();
    }

    /**
     * True in the debug build (DebugSettings' config).
     */
    public static boolean isDebug() {
        return DebugSettings.getInstance().getConfig().isDebug();
    }

    public static App getApp() {
        return APP;
    }

    /** The application's context; null before EvveZaApplication has started the app. */
    public static Context getContext() {
        return APP.getContext();
    }

    /**
     * False while the user is VIP or an ad-free period runs: the screen ad-free time saved under
     * AdKvStore's SCREEN_FREE_TIME key, or the ad-free end time a reward video granted.
     */
    public static boolean isAdEnabled() {
        if (isVip()) {
            return false;
        }
        if (AdKvStore.isTimeValid(AdKvStore.KvKeys.SCREEN_FREE_TIME)) {
            return false;
        }
        return System.currentTimeMillis() >= AdKvStore.getRewardVideoViewTime();
    }

    /**
     * VIP lasts until the stored expiry time; with nothing stored the user is not VIP.
     */
    public static boolean isVip() {
        return System.currentTimeMillis() < YYKv.getLongValueWithID(KV_ID, KEY_VIP_EXPIRE_TIME, 0);
    }

    /**
     * True while the reader's night mode is on (its read settings).
     */
    public static boolean isNightMode() {
        com.evveza.adreader.bean.app.ReadSettingInfo info = core.reader.app.ui.read.ReadSettingsManager.getInstance().getReadSetting();
        return info != null && info.isNight();
    }

    /**
     * The style of the toasts the ad parts show over the reading pages: in the middle.
     */
    public static int getToastStyle() {
        return YYToast.STYLE_CENTER;
    }

    /**
     * The signed-in user's id (AppSettings); empty when none is signed in.
     */
    public static String getUserId() {
        return AppSettings.getUserId();
    }

    public static void setVipExpireTime(Date expireTime) {
        YYKv.putLongValueWithID(KV_ID, KEY_VIP_EXPIRE_TIME, expireTime.getTime());
    }

    /**
     * Seconds read today. The count restarts at 0 on a new day.
     */
    public static int getReadDuration() {
        return AppSettings.getReadDuration();
    }

    /**
     * The full-screen and banner rules' level tables, from the kept ad config.
     */
    public static LevelConfig getLevelConfig() {
        return LevelConfig.fromAdConfig();
    }

    /**
     * The user's sign-in state from the seven-day sign-in config, as last fetched; null before any fetch.
     */
    public static SignData getSignData() {
        String json = YYKv.getStringValueWithID(KV_ID, KEY_SIGN_DATA, "");
        return json.isEmpty() ? null : new Gson().fromJson(json, SignData.class);
    }

    public static void setSignData(SignData signData) {
        YYKv.putStringValueWithID(KV_ID, KEY_SIGN_DATA, new Gson().toJson(signData));
    }

    /**
     * True unless the switch is stored off: a reading-time report with nothing read or listened is
     * not sent.
     */
    public static boolean skipEmptyReport() {
        return YYKv.getBoolValueWithID(KV_ID, KEY_SKIP_EMPTY_REPORT, true);
    }

    /**
     * The app mode stored by VipConfig. Popup ads are never shown in state 4.
     */
    public static int getUserState() {
        return VipConfig.INSTANCE.getMode();
    }

    /**
     * The device's OAID (the anonymous device id ad servers take) as the device reported it, kept
     * in YYKv; "" on a device that has none.
     */
    public static String getOaid() {
        return YYKv.getStringValueWithID(KV_ID, KEY_OAID, "");
    }

    private static final SdkState SDK_STATE = new SdkState();

    /**
     * Which network SDKs the app has asked for and checked, in this process.
     */
    public static SdkState getSdkState() {
        return SDK_STATE;
    }

    /**
     * The activity resumed last, while it is not destroyed; null before any has resumed.
     */
    public static Activity getTopActivity() {
        return APP.getTopActivity();
    }

    /**
     * Reports an analytics event: parameters "id" when id is not 0, "trace" when not empty, then
     * the extra entries.
     */
    public static void reportEvent(String eventId, String action, int id, String trace, Map<String, String> extra) {
        Analytics.getInstance().event(eventId, action, Analytics.getInstance().buildParams(id, trace, extra));
    }

    /**
     * Holds the application. EvveZaApplication.onCreate calls init(this) before anything loads
     * ads.
     */
    public static final class App {
        private Application application;
        // Weak, so a finished activity is not kept alive.
        private WeakReference<Activity> topActivity;

        private App() {
        }

        public void init(Application application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    topActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (getTopActivity() == activity) {
                        topActivity = null;
                    }
                }
            });
        }

        Activity getTopActivity() {
            return topActivity == null ? null : topActivity.get();
        }

        public Context getContext() {
            return application;
        }

        public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }

        public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
