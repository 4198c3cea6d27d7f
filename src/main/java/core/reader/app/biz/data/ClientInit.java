package core.reader.app.biz.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import core.reader.app.biz.event.AppInfoSuccessEvent;
import core.reader.app.biz.event.RefreshMainTabEvent;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.config.BlockConfigManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the client's configuration when the main page starts: the app's basic info (AppBasicInfo) and the block
 * switches (BlockConfig), which BlockConfigManager stores for this and the next starts. Then it posts the sticky
 * {@link AppInfoSuccessEvent} and, when what the bottom tabs are built from changed, the sticky
 * {@link RefreshMainTabEvent}.
 */
public class ClientInit {
    private static final String TAG = "ClientInit";
    private static final Gson gson = new Gson();

    /** The answer's data: {"appInfo": {...}, "blockConfig": {...}}. */
    private static class ClientConfig {
        @SerializedName("appInfo")
        AppBasicInfo appInfo;
        @SerializedName("blockConfig")
        BlockConfig blockConfig;
    }

    private ClientInit() {
    }

    public static void init(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", JumpHelper.getChannelName());
        params.put("version", JumpHelper.getVersionName());
        String url = ActionUrl.getUrl(context, ActionUrl.CLIENT_INIT, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(context), url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0 || response.getData() == null) {
                    YYLog.logD(TAG, "no client config: " + response.getCode());
                    return;
                }
                ClientConfig config;
                try {
                    config = gson.fromJson(response.getData(), ClientConfig.class);
                } catch (JsonParseException e) {
                    YYLog.logD(TAG, "client config unreadable: " + e.getMessage());
                    return;
                }
                if (config != null) {
                    apply(config);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                YYLog.logD(TAG, "client config failed: " + code + " " + message);
            }
        }, true);
    }

    private static void apply(ClientConfig config) {
        BlockConfigManager manager = BlockConfigManager.getInstance();
        String tabsBefore = tabSource(manager);
        manager.setAppInfo(config.appInfo);
        manager.setBlockConfig(config.blockConfig);
        EventBus.getDefault().postSticky(new AppInfoSuccessEvent());
        if (!tabsBefore.equals(tabSource(manager))) {
            EventBus.getDefault().postSticky(new RefreshMainTabEvent());
        }
    }

    /** What the bottom tabs are built from: the tab configs, the default tab and the block switches, as JSON. */
    private static String tabSource(BlockConfigManager manager) {
        AppBasicInfo info = manager.getAppInfo();
        return gson.toJson(info != null ? info.getTabConfList() : null) + "|"
                + (info != null ? info.getDefaultTab() : 0) + "|" + gson.toJson(manager.getBlockConfig());
    }
}
