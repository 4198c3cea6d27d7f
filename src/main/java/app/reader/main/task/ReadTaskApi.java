package app.reader.main.task;

import android.content.Context;

import com.google.gson.JsonElement;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;

import app.ad.core.AppContext;
import app.async.core.flow.Observable;
import app.reader.endtask.BaseReadTaskFragment;
import app.reader.base.http.ApiClient;
import app.reader.net.UrlBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reading tasks' requests to the app's server ("api/task/..."). Each answers an Observable of the
 * answer's data; a failed request never emits. The caller is the task asking.
 */
public class ReadTaskApi {
    private static final String BASE = UrlBuilder.APP_HOST + "api/task/";

    private ReadTaskApi() {
    }

    public static Observable loadCoinBalance(ReadTaskCallback caller) {
        return load("coinBalance", new HashMap<>());
    }

    public static Observable loadCashBalance(ReadTaskCallback caller) {
        return load("cashBalance", new HashMap<>());
    }

    public static Observable loadTaskReward(ReadTaskCallback caller, String taskKey, boolean active) {
        Map<String, String> params = new HashMap<>();
        params.put("taskKey", taskKey);
        params.put("active", active ? "1" : "0");
        return load("reward", params);
    }

    public static Observable loadSignInfo(ReadTaskCallback caller, boolean active) {
        return load("signInfo", activeParams(active));
    }

    /** The welfare activity of a bulletin type (7 the reading-time task), a BenefitActBean. */
    public static Observable loadTaskList(ReadTaskCallback caller, int bulletinType) {
        Map<String, String> params = new HashMap<>();
        params.put("bulletinType", String.valueOf(bulletinType));
        return load("list", params, new YYType<NewApiResponse<BenefitActBean>>() {}.getType());
    }

    /** The chapter-end tasks' configs in their turns, a list of BaseReadTaskFragment.TaskCfg. */
    public static Observable loadChapterEndTasks() {
        return load("chapterEndTasks", new HashMap<>(),
                new YYType<NewApiResponse<List<BaseReadTaskFragment.TaskCfg>>>() {}.getType());
    }

    public static Observable loadBannerInfo(ReadTaskCallback caller, boolean active) {
        return load("bannerInfo", activeParams(active));
    }

    public static Observable loadRewardInfo(ReadTaskCallback caller) {
        return load("rewardInfo", new HashMap<>());
    }

    public static Observable loadWelfareInfo(ReadTaskCallback caller, boolean active) {
        return load("welfareInfo", activeParams(active));
    }

    public static Observable loadAdInfo(ReadTaskCallback caller, int adType) {
        Map<String, String> params = new HashMap<>();
        params.put("adType", String.valueOf(adType));
        return load("adInfo", params);
    }

    private static Map<String, String> activeParams(boolean active) {
        Map<String, String> params = new HashMap<>();
        params.put("active", active ? "1" : "0");
        return params;
    }

    private static Observable<JsonElement> load(String path, Map<String, String> params) {
        return load(path, params, new YYType<NewApiResponse<JsonElement>>() {}.getType());
    }

    private static <T> Observable<T> load(String path, Map<String, String> params, Type type) {
        Observable<T> result = new Observable<>();
        Context context = AppContext.getContext();
        ApiClient.request(context, UrlBuilder.build(context, BASE + path, params), params, true, type,
                new NewApiListener<T>() {
                    @Override
                    public void onSuccess(T response) {
                        result.emit(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                    }
                });
        return result;
    }
}
