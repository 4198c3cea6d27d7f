/*
 * Decides whether to offer an expiry dialog after the user loses vip or ad-free time, and preloads
 * a reward ad on site 78 for it. An AdVipDialog record in AdKvStore keeps flags for whether vip or
 * ad-free was held, and computeDialogType compares them with the current state to pick type 1 or
 * 2. adState moves from 0 to 1 when checkAndLoadEndReward starts a preload. It moves to 2 when the
 * site-667 top ecpm beats site 78's configured price, checked either at once or when
 * EndDialogLoadListener reports the load ended. resetState clears both flags and returns the state
 * to 0.
 */
package ad.cache;

import android.app.Activity;

import com.evveza.common.YYLog;

import app.ad.core.AppContext;
import app.reader.ad.core.config.AdPool;
import app.reader.ad.core.config.AdSdkRegistry;
import app.reader.ad.core.load.listener.LoadCallback;
import app.reader.ad.feature.model.AdVipDialog;
import app.ad.store.AdKvStore;

public class EndDialogManager {
    public static EndDialogManager INSTANCE = new EndDialogManager();
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    private static final String TAG = "EndDlgTag";
    /**
     * Holds the values named by STATE_IDLE, STATE_LOADING and STATE_READY; the methods compare it
     * against the literals 0, 1 and 2.
     */
    public int adState;
    /**
     * Last result of computeDialogType (1 lost ad-free, 2 lost vip, 0 none), passed to callbacks
     * once the state is ready.
     */
    public int dialogType;
    /**
     * Epoch milliseconds of the last ready decision or load-end check; it starts at 0, so the
     * first check is never in cooldown.
     */
    public long lastCheckTime;
    public boolean vipGranted;

    private EndDialogManager() {
    }

    public static EndDialogManager getInstance() {
        return INSTANCE;
    }

    private void handleLoadEnd(LoadCallback callback) {
        YYLog.logD(TAG, "广告加载结束: ");
        // During cooldown the state is left as it is, but the timestamp still moves forward, so
        // repeated load ends keep extending the 30-second window.
        if (isInCooldown()) {
            YYLog.logD(TAG, "加载结束，不过本轮已经设置过弹窗状态，不再处理: ");
            lastCheckTime = System.currentTimeMillis();
            return;
        }
        // The ad must be strictly higher than the price: a top ecpm of 120 against a price of 100
        // becomes ready, while 100 against 100 resets both persisted flags.
        if (isAdPriceHigher(78)) {
            YYLog.logD(TAG, "请求有满足条件的广告: ");
            adState = 2;
            callback.onDialogReady(dialogType);
        } else {
            YYLog.logD(TAG, "请求没有有满足条件的广告，本轮结束: ");
            resetState();
        }
        lastCheckTime = System.currentTimeMillis();
    }

    private boolean isConfigMissing() {
        AdPool adPool = AdSdkRegistry.getInstance().getAdPool(78);
        return adPool == null || !adPool.isEnabled();
    }

    // A load result within 30 seconds of the last one is ignored.
    private boolean isInCooldown() {
        return System.currentTimeMillis() - lastCheckTime < 30000;
    }

    public void checkAndLoadEndReward(Activity activity, int bookId, int chapterId, LoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        YYLog.logD(TAG, "checkAndLoadEndReward: ");
        // A vip user never gets the dialog; the first call while vip records that vip was held, so
        // losing vip later gives dialog type 2.
        if (AppContext.isVip()) {
            YYLog.logD(TAG, "当前vip不走此逻辑: ");
            if (!this.vipGranted) {
                markVip();
            }
            this.adState = 0;
            return;
        }
        if (isConfigMissing()) {
            YYLog.logD(TAG, "没有配置不走此逻辑: ");
            this.adState = 0;
            return;
        }
        // shouldShowDialog also stores the computed dialogType that the ready branches below pass
        // to the callback.
        if (!shouldShowDialog()) {
            YYLog.logD(TAG, "不满足到期弹窗条件: ");
            this.adState = 0;
            return;
        }
        int state = this.adState;
        if (state == 2) {
            YYLog.logD(TAG, "满足到期弹窗,排队展示弹窗: ");
            loadCallback.onDialogReady(this.dialogType);
            return;
        }
        // State 1 means a preload is already under way, so a second call does not start another.
        if (state != 0) {
            YYLog.logD(TAG, "本轮已经加载过: ");
            return;
        }
        YYLog.logD(TAG, "满足预加载条件，进行广告预加载: ");
        AdRewardController.getInstance().showRewardWithLoadState(activity, 78, bookId, chapterId, new EndDialogLoadListener(this, loadCallback));
        this.adState = 1;
        // The pool is checked right after the request starts, so a top ad already in the pool can
        // make the state ready without waiting for the listener.
        if (isAdPriceHigher(78)) {
            YYLog.logD(TAG, "广告池有满足条件的广告: ");
            this.lastCheckTime = System.currentTimeMillis();
            this.adState = 2;
            loadCallback.onDialogReady(this.dialogType);
        }
    }

    public int checkFreeAdAndVipState() {
        boolean isVip = AppContext.isVip();
        // "screen_free_time" is a second source of ad-free time alongside the reward-video expiry.
        boolean isAdFree = AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isTimeValid("screen_free_time");
        AdVipDialog state = AdKvStore.getEndDialogState();
        if (state == null) {
            state = new AdVipDialog();
        }
        // Overwrites both persisted flags with the present values before deciding, so the record
        // reflects this moment; the dialog type is returned only for a non-vip user whose state is
        // ready.
        state.hadAdFree = isAdFree;
        state.hadVip = isVip;
        AdKvStore.saveEndDialogState(state);
        YYLog.logD(TAG, "checkFreeAdAndVipState: isVip：" + isVip + "，isAdFree:" + isAdFree + ",adState:" + this.adState + ",dialogType:" + this.dialogType);
        if (state.hadVip) {
            this.vipGranted = true;
            return 0;
        }
        if (this.adState != 2) {
            return 0;
        }
        return this.dialogType;
    }

    public int checkVipState() {
        boolean isVip = AppContext.isVip();
        AdVipDialog state = AdKvStore.getEndDialogState();
        if (state == null) {
            state = new AdVipDialog();
        }
        state.hadVip = isVip;
        AdKvStore.saveEndDialogState(state);
        YYLog.logD(TAG, "checkVipState: isVip：" + isVip + ",adState:" + this.adState + ",dialogType:" + this.dialogType);
        if (state.hadVip) {
            YYLog.logD(TAG, "当前vip，不走此逻辑: ");
            this.vipGranted = true;
            this.adState = 0;
            return 0;
        }
        boolean isAdFree = AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isTimeValid("screen_free_time");
        // Type 1 is about lost ad-free time, so it no longer applies once ad-free is active again;
        // in either case the state goes back to 0.
        if (this.adState != 2 || (isAdFree && this.dialogType == 1)) {
            this.adState = 0;
            return 0;
        }
        return this.dialogType;
    }

    // Returns 2 when vip was lost, 1 when ad-free time was lost, otherwise 0.
    public int computeDialogType() {
        if (isConfigMissing()) {
            return 0;
        }
        // A duration of 0 or below at site 78 turns the dialog off.
        if (AdRewardController.getInstance().getDuration(78) <= 0) {
            YYLog.logD(TAG, "没有配置不走此逻辑: ");
            return 0;
        }
        AdVipDialog state = AdKvStore.getEndDialogState();
        if (state == null || (!state.hadVip && !state.hadAdFree)) {
            YYLog.logD(TAG, "本轮没有获取过vip和免广告: ");
            return 0;
        }
        YYLog.logD(TAG, "当前本地数据，是否获得过vip: " + state.hadVip + ",是否获得过免广告：" + state.hadAdFree + ",当前是否vip：" + AppContext.isVip() + ",当前是否免广告：" + (AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isTimeValid("screen_free_time")));
        // Vip is checked first, so a lost vip gives 2 even when hadAdFree is also set; if
        // hadAdFree is set and both ad-free sources have lapsed, the result is 1.
        if (state.hadVip && !AppContext.isVip()) {
            YYLog.logD(TAG, "失去vip: ");
            return 2;
        }
        if (!state.hadAdFree || AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isTimeValid("screen_free_time")) {
            return 0;
        }
        YYLog.logD(TAG, "失去免广告: ");
        return 1;
    }

    public boolean isAdPriceHigher(int siteId) {
        YYLog.logD(TAG, "当前广告池最高价格：" + AdRewardController.getInstance().getMaxPrice() + "，配置价格：" + AdRewardController.getInstance().getPrice(siteId));
        // Compares two sites: the top ecpm comes from site 667 through getMaxPrice, and the
        // threshold comes from the given site's config. A -1 from getMaxPrice never beats a price
        // of 0 or more.
        return AdRewardController.getInstance().getMaxPrice() > AdRewardController.getInstance().getPrice(siteId);
    }

    public boolean shouldShowDialog() {
        int computeDialogType = computeDialogType();
        this.dialogType = computeDialogType;
        return computeDialogType != 0;
    }

    public void resetState() {
        YYLog.logD(TAG, "重置到期弹窗状态: ");
        AdVipDialog state = AdKvStore.getEndDialogState();
        if (state == null) {
            state = new AdVipDialog();
        }
        state.hadVip = false;
        state.hadAdFree = false;
        AdKvStore.saveEndDialogState(state);
        // Going back to 0 lets the next checkAndLoadEndReward start a new preload.
        this.adState = 0;
        this.vipGranted = false;
    }

    public void markAdFree() {
        // Reads the record, creating one if none is stored, sets only hadAdFree, and writes it
        // back.
        AdVipDialog state = AdKvStore.getEndDialogState();
        if (state == null) {
            state = new AdVipDialog();
        }
        state.hadAdFree = true;
        AdKvStore.saveEndDialogState(state);
    }

    public void markVip() {
        YYLog.logD(TAG, "setVip 设置获取过vip: ");
        AdVipDialog state = AdKvStore.getEndDialogState();
        if (state == null) {
            state = new AdVipDialog();
        }
        state.hadVip = true;
        AdKvStore.saveEndDialogState(state);
        // Unlike markAdFree, this also sets the in-memory vipGranted flag, which keeps
        // checkAndLoadEndReward from marking vip again.
        this.vipGranted = true;
    }

    public void onLoadEnd(LoadCallback callback) {
        handleLoadEnd(callback);
    }
}
