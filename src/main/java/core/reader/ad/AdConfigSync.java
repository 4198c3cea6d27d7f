package core.reader.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import ad.cache.AppListCache;
import ad.cache.RewardCache;
import app.ad.store.AdKvStore;
import app.core.ad.base.content.AdContent;
import app.reader.remote.model.ReadAdCfg;
import app.reader.remote.model.cfg.AppListCfg;
import app.core.strategy.config.screen.HoverConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad config from the app's server ({@code api/ad/config}): per ad site id, its list of ad
 * sources (AdContent), and the reward tactics ({@code readAdCfg}) and app list ({@code appListCfg})
 * its end hands to RewardCache and AppListCache. It is fetched once at start and kept in AdKvStore,
 * so a start whose fetch fails uses the config of an earlier one.
 */
public class AdConfigSync {
    private static final String TAG = "AdConfigSync";
    private static final Type SOURCES_TYPE = new TypeToken<List<AdContent>>() {}.getType();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** False while a fetch is in flight; waiters then wait for its answer. */
    private static boolean done = true;
    /** Counts the fetches; only the answer of the latest one ends the wait. */
    private static int fetchCount;
    private static final List<Runnable> waiting = new ArrayList<>();

    private AdConfigSync() {
    }

    /** Asks the server for the ad config; the waiters run once it has answered or failed. */
    public static void fetch(Context context) {
        final int fetchId;
        synchronized (AdConfigSync.class) {
            done = false;
            fetchId = ++fetchCount;
        }
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, ActionUrl.AD_CONFIG, params);
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() == 0 && response.getData() != null && response.getData().isJsonObject()) {
                    AdKvStore.saveAdConfig(response.getData().toString());
                } else {
                    YYLog.logD(TAG, "no ad config: " + response.getCode());
                }
                finish(fetchId);
            }

            @Override
            public void onFailure(int code, String message) {
                YYLog.logD(TAG, "ad config failed: " + code + " " + message);
                finish(fetchId);
            }
        }, true);
    }

    /** Runs task on the main thread once the start's fetch has ended; at once when it has. */
    public static void whenReady(Runnable task) {
        synchronized (AdConfigSync.class) {
            if (!done) {
                waiting.add(task);
                return;
            }
        }
        task.run();
    }

    private static void finish(int fetchId) {
        List<Runnable> tasks;
        synchronized (AdConfigSync.class) {
            if (fetchId != fetchCount) {
                return;
            }
            done = true;
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        JsonObject config = keptConfig();
        RewardCache.getInstance().setAdCfg(getReadAdCfg());
        AppListCache.getInstance().setAppListCfg(gson.fromJson(config.get("appListCfg"), AppListCfg.class));
        for (Runnable task : tasks) {
            mainHandler.post(task);
        }
    }

    /** The kept config's sources of the site, in config order; empty when it has none. */
    public static List<AdContent> getSources(int siteId) {
        List<AdContent> sources = getAllSources().get(String.valueOf(siteId));
        return sources != null ? sources : new ArrayList<>();
    }

    /** The kept config's source lists by site id (its keys that hold a list); empty when unreadable. */
    public static Map<String, List<AdContent>> getAllSources() {
        Map<String, List<AdContent>> sites = new HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> entry : keptConfig().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    sites.put(entry.getKey(), gson.fromJson(entry.getValue(), SOURCES_TYPE));
                }
            }
        } catch (JsonParseException e) {
            YYLog.logD(TAG, "ad config unreadable: " + e.getMessage());
            sites.clear();
        }
        return sites;
    }

    /** The kept config's reading reward tactics (readAdCfg); null when it has none. */
    public static ReadAdCfg getReadAdCfg() {
        return gson.fromJson(keptConfig().get("readAdCfg"), ReadAdCfg.class);
    }

    /** The kept config; empty when there is none or it cannot be read. */
    private static JsonObject keptConfig() {
        String json = AdKvStore.getAdConfig();
        try {
            return TextUtils.isEmpty(json) ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            YYLog.logD(TAG, "ad config unreadable: " + e.getMessage());
            return new JsonObject();
        }
    }

    /**
     * The popup rules of a popup site (exit app 84, exit reading 57) from the kept config's
     * "popup" list, the entry whose siteId is the site's; null when it has none.
     */
    public static HoverConfig getPopConfig(int siteId) {
        String json = AdKvStore.getAdConfig();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement popups = JsonParser.parseString(json).getAsJsonObject().get("popup");
            if (popups == null || !popups.isJsonArray()) {
                return null;
            }
            for (JsonElement popup : popups.getAsJsonArray()) {
                JsonObject item = popup.getAsJsonObject();
                if (item.has("siteId") && item.get("siteId").getAsInt() == siteId) {
                    return gson.fromJson(item, HoverConfig.class);
                }
            }
        } catch (RuntimeException e) {
            YYLog.logD(TAG, "popup config unreadable: " + e.getMessage());
        }
        return null;
    }
}
