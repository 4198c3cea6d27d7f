package core.reader.app.util.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.common.util.Util;

import java.util.List;

/**
 * Holds the server's app configuration: the block switches (BlockConfig) and the app's basic info
 * (AppBasicInfo: the configurable tabs 3 and 4, the default tab, the personal red-dot key, the 7-day
 * cash sign-in entry, the desktop widgets). Both are kept as JSON in SharedPreferences, so the last
 * config received is used on the next start before the server answers again.
 */
public class BlockConfigManager {
    private static final String PREFS = "block_config";
    private static final String KEY_BLOCK_CONFIG = "block_config";
    private static final String KEY_APP_INFO = "app_basic_info";
    /** The shelf, used while no config has been received. */
    private static final int DEFAULT_TAB = 1;

    private static volatile BlockConfigManager instance;

    private BlockConfig blockConfig;
    private AppBasicInfo appInfo;
    private boolean loaded;

    public static BlockConfigManager getInstance() {
        if (instance == null) {
            synchronized (BlockConfigManager.class) {
                if (instance == null) {
                    instance = new BlockConfigManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the stored configs once; a stored text that no longer parses counts as none. */
    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        blockConfig = parse(prefs().getString(KEY_BLOCK_CONFIG, ""), BlockConfig.class);
        appInfo = parse(prefs().getString(KEY_APP_INFO, ""), AppBasicInfo.class);
    }

    private static <T> T parse(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores the block switches the server sent; null forgets them. */
    public synchronized void setBlockConfig(BlockConfig config) {
        load();
        blockConfig = config;
        prefs().edit().putString(KEY_BLOCK_CONFIG, config == null ? "" : Util.Gson.toJson(config)).apply();
    }

    /** Stores the app's basic info the server sent; null forgets it. */
    public synchronized void setAppInfo(AppBasicInfo info) {
        load();
        appInfo = info;
        prefs().edit().putString(KEY_APP_INFO, info == null ? "" : Util.Gson.toJson(info)).apply();
    }

    /** The block switches, null before the server first sent them. */
    public synchronized BlockConfig getBlockConfig() {
        load();
        return blockConfig;
    }

    /** The app's basic info, null before the server first sent it. */
    public synchronized AppBasicInfo getAppInfo() {
        load();
        return appInfo;
    }

    /** Config of bottom tab 3 (the welfare tab by default), null when none was sent. */
    public AppBasicInfo.TabConfListBean getTab3Config() {
        return getTabConfig(3);
    }

    /** Config of bottom tab 4 (the rank tab by default), null when none was sent. */
    public AppBasicInfo.TabConfListBean getTab4Config() {
        return getTabConfig(4);
    }

    private AppBasicInfo.TabConfListBean getTabConfig(int tabIndex) {
        AppBasicInfo info = getAppInfo();
        if (info == null || info.getTabConfList() == null) {
            return null;
        }
        for (AppBasicInfo.TabConfListBean bean : info.getTabConfList()) {
            if (bean != null && bean.tabIndex == tabIndex) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The tab the main page opens on: 1 shelf, 2 store, 3 welfare, 5 personal, 6 tab 3, 7 tab 4.
     * The shelf while no app info has been received.
     */
    public int getDefaultTab() {
        AppBasicInfo info = getAppInfo();
        return info != null ? info.getDefaultTab() : DEFAULT_TAB;
    }

    /**
     * Key of the personal tab's current red-dot message; the dot stays lit until the user has seen
     * this key. "" when there is none.
     */
    public String getPersonalRedDotKey() {
        AppBasicInfo info = getAppInfo();
        if (info == null || info.getPersonalRedDotKey() == null) {
            return "";
        }
        return info.getPersonalRedDotKey();
    }

    /** The 7-day cash sign-in entry, null when none was sent. */
    public AppBasicInfo.Cash7SignInBean getCash7SignIn() {
        AppBasicInfo info = getAppInfo();
        return info != null ? info.getCash7SignIn() : null;
    }

    /** The desktop widgets the app may offer to pin, null when none were sent. */
    public List<AppBasicInfo.DesktopWidget> getDesktopWidgets() {
        AppBasicInfo info = getAppInfo();
        return info != null ? info.getDesktopWidgets() : null;
    }
}
