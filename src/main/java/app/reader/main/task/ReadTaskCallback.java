package app.reader.main.task;

import app.async.core.flow.Observable;

/**
 * The welfare data a reading task shows, each fetched from the server (ReadTaskApi).
 */
public interface ReadTaskCallback {
    Observable loadCoinBalance();

    Observable loadCashBalance();

    Observable loadTaskReward(String taskKey, boolean active);

    Observable loadSignInfo(boolean active);

    Observable loadTaskList(int bulletinType);

    Observable loadBannerInfo(boolean active);

    Observable loadRewardInfo();

    Observable loadWelfareInfo(boolean active);

    Observable loadAdInfo(int adType);
}
