/*
 * Wraps a network's reward video ad object T and turns its callbacks into RewardVideoListener
 * events. showReward stores the listener, binds the ad to the activity's content view and signals
 * onRewardReady. After that, exposure, click, close, reward, error and download-tip callbacks go
 * to that listener, and each is dropped while it is null. Exposure runs onAdExposure, which marks
 * the view shown, and then trackExposure; completion runs onAdCompleted, then onAdFinish, then the
 * base's onAdCompleted. State queries and lifecycle calls are handed to AdActions, and debug
 * builds log each close, click and exposure with the ad's slot and request ids.
 */
package app.ad.info.reward;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.common.AdBidInfo;
import app.ad.core.log.AdLogHelper;
import app.core.debug.DebugSettings;
import core.common.task.run.Scheduler;
import global.state.AdPlacement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class RewardVideoObj<T> extends AdBidInfo<T> implements RewardAdInterface {

    public final String logTag = "YYRewardObj";
    /**
     * Set only by showReward and null before it; the event methods check it, so callbacks that
     * arrive earlier are dropped rather than forwarded.
     */
    public RewardVideoListener rewardListener;

    public RewardVideoObj(T t, AdSlot2 slot) {
        super(t, slot);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    /**
     * The network confirmed the reward: forwards onReward, or does nothing when no listener is set
     * yet. onRewardError below does the same for onVideoError.
     */
    public void onRewardVerified() {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onReward();
    }

    public void onRewardError(int code, String msg) {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onVideoError(code, msg);
    }

    @Override
    public boolean isRewardAd() {
        return true;
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    /**
     * The ad's view was released; the listener is told when one is set.
     */
    @Override
    public void onAdCleanup() {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onCleanup(this);
    }

    @Override
    public boolean canShowReward() {
        // RewardAdUtils.canShowReward answers true for every ad, so unless a subclass overrides
        // this, showReward always signals ready.
        return RewardAdUtils.canShowReward(this);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        // Stored first because every callback after this point, including onRewardReady below,
        // reads this field.
        this.rewardListener = listener;
        // The video shows over the page: its content view is the view the ad is bound to.
        if (activity != null) {
            // A null activity skips the binding but not the ready signal.
            bindView(activity.findViewById(android.R.id.content));
        }
        if (canShowReward()) {
            // Called without a null check, so the listener passed to showReward must not be null
            // whenever canShowReward is true.
            rewardListener.onRewardReady();
        }
    }

    @CallSuper
    @Override
    public void destroy() {
        // Clears the inherited nativeAd field; @CallSuper makes subclasses that override destroy
        // keep this step.
        nativeAd = null;
    }

    @Override
    public void onAdClose() {
        // The close is logged before the listener check, so it is recorded even when no listener
        // was set.
        AdLogHelper.logClose(this);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(logTag, "广告关闭" +
                    " 广告位: " + AdPlacement.slotId + " 广告商: " + getAdInfo().getCp() +
                    " 配置代码位: " + getAdInfo().getConfigCodeSlot() +
                    " 实际请求代码位: " + getAdInfo().getRealCodeSlot() +
                    " 请求Id: " + getAdInfo().getRequestId() +
                    " 实际请求Id: " + getAdInfo().getRealRequestId() +
                    " 头条RequestId: " + headerRequestId +
                    " 实际使用广告位: " + getExtra().actualPlacement);
        }
        if (rewardListener == null) {
            return;
        }
        rewardListener.onAdClosed(this);
    }

    @Override
    public void onAdClick() {
        // The click is reported before the listener check, so it counts even when no listener was
        // set.
        AdActions.reportClick(this);
        // 开发模式日志记录
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            String logContent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) +
                    "广告发生点击" +
                    " 广告位: " + AdPlacement.slotId + " 广告商: " + getAdInfo().getCp() +
                    " 配置代码位: " + getAdInfo().getConfigCodeSlot() +
                    " 实际请求代码位: " + getAdInfo().getRealCodeSlot() +
                    " 请求Id: " + getAdInfo().getRequestId() +
                    " 实际请求Id: " + getAdInfo().getRealRequestId() +
                    " 头条RequestId: " + headerRequestId +
                    " 实际使用广告位: " + getExtra().actualPlacement;
            YYLog.logD(logTag, logContent);

            // The log line is appended to the file on the IO dispatcher, off the calling thread; a
            // null file from getFile skips the write.
            Scheduler.run(Dispatcher.IO, () -> {
                File file = YYFileUtils.getFile(AppContext.getApp().getContext(), "YYHook/start_activity_hook.log");
                if (file != null) {
                    YYFileUtils.writeStrFile(file, "\n\n\n" + logContent);
                }
            });
        }

        if (rewardListener == null) {
            return;
        }
        rewardListener.onAdClicked(this);
    }

    /**
     * The video came on screen (onAdExpose calls it): the ad's view is shown.
     */
    @Override
    public void onAdExposure() {
        onViewShown(null);
    }

    /**
     * The video played to its end (the loaders' video-end callbacks call it): the wrapper's own
     * step for it, onAdFinish, runs and the base logs it.
     */
    @Override
    public void onAdCompleted() {
        // Goes through onAdFinish rather than calling the base directly, so a subclass that
        // overrides onAdFinish sees the end of the video. Such an override must call
        // super.onAdFinish, or the base never learns that the video ended.
        onAdFinish();
    }

    @Override
    public void onAdFinish() {
        // Calls super.onAdCompleted, not onAdCompleted, because this class's onAdCompleted calls
        // onAdFinish and that call would recurse without end.
        super.onAdCompleted();
    }

    @Override
    public void reportError(int code, String msg) {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onAdError(code, msg);
    }

    @Override
    public void onAdExpose() {
        // The wrapper's own step of the exposure (onAdExposure) marks its view shown; the report
        // is trackExposure's.
        onAdExposure();
        trackExposure();
        // 开发模式日志记录
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            String logContent = "广告曝光 广告位: " + AdPlacement.slotId + " 广告商: " + getAdInfo().getCp() +
                    " 配置代码位: " + getAdInfo().getConfigCodeSlot() + " 实际请求代码位: " + getAdInfo().getRealCodeSlot() +
                    " 请求Id: " + getAdInfo().getRequestId() +
                    " 实际请求Id: " + getAdInfo().getRealRequestId() +
                    " 头条RequestId: " + headerRequestId +
                    " 实际使用广告位: " + getExtra().actualPlacement;
            YYLog.logD(logTag, logContent);
        }
        // The exposure is already tracked above, so a missing listener only loses the event, not
        // the report.
        if (rewardListener == null) {
            return;
        }
        rewardListener.onAdExposed(this);
    }

    @Override
    public void dismissDownloadTips() {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void onAdDismissed() {
        // Unlike the other events, this one does not reach rewardListener; it goes only to
        // RewardAdUtils.onRewardClosed.
        RewardAdUtils.onRewardClosed(this);
    }

    @Override
    public void showDownloadTips() {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onDownloadTipsDialogShow();
    }

    @Override
    public void startDownload() {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onStartDownload();
    }

    @Override
    public void registerView(View view) {
        // From here down, registration, state queries, pause, resume and release all pass this ad
        // to AdActions, so their behaviour lives there.
        AdActions.registerView(this, view);
    }

    @Override
    public boolean isValid() {
        return AdActions.isValid(this);
    }

    @Override
    public boolean isExpired() {
        return AdActions.isExpired(this);
    }

    @Override
    public boolean isShown() {
        return AdActions.isShown(this);
    }

    @Override
    public void attachContext(Context context) {
        AdActions.attachContext(this, context);
    }

    @Override
    public boolean isLoaded() {
        return AdActions.isLoaded(this);
    }

    @Override
    public boolean isClicked() {
        return AdActions.isClicked(this);
    }

    @Override
    public AdInfo2 getAdInfo() {
        // This object is its own ad context, so the getAdInfo() calls above read its own state.
        return this;
    }

    @Override
    public void setClickableViews(List list, int clickMode) {
        AdActions.setClickableViews(this, list, clickMode);
    }

    @Override
    public void pause() {
        AdActions.pause(this);
    }

    @Override
    public boolean isCached() {
        return AdActions.isCached(this);
    }

    @Override
    public void resume() {
        AdActions.resume(this);
    }

    @Override
    public void release() {
        AdActions.release(this);
    }
}
