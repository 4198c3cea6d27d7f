package com.evveza.adreader.activity;

import android.content.Context;

import com.evveza.common.YYLog;
import lib.reader.ad.api.listener.reward.RewardVideoListener;
import app.core.ad.base.slot.AdSlot2;
import app.settings.Analytics;
import app.settings.AppSettings;
import lib.reader.app.data.report.BookEventReporter;
import core.reader.app.util.JumpHelper;
import lib.reader.listen.reward.ListenRewardHelper;

import java.util.HashMap;

/**
 * Reward video listener for listening time unlocked from the reader. The constructor fixes the
 * minutes this video grants.
 */
public class ReadActivity$38 implements RewardVideoListener {
    public final ReadActivity readActivity;
    /** 解锁多少分钟 **/
    public final int unlockMinute;
    /** 是否是从再听激励视频解锁 **/
    public final boolean fromAgainDlg;
    public ReadActivity$38(ReadActivity readActivity, int unlockMinte, boolean fromAgainDlg) {
        this.readActivity = readActivity;
        this.unlockMinute = unlockMinte;
        this.fromAgainDlg = fromAgainDlg;
    }

    @Override
    public void onAdClose(boolean hasReward, boolean isInsert) {
        RewardVideoListener.super.onAdClose(hasReward, isInsert);
        // A close is tracked only for videos opened from the listen-again dialog. The result is
        // "1" when a reward was earned and "2" otherwise.
        if (fromAgainDlg) {
            HashMap<String, String> params = new HashMap<>();
            params.put("result", hasReward ? "1" : "2");
            Analytics.getInstance().event("12-83-3",
                    "show",
                    Analytics.getInstance().buildParams(0, "", params));
        }
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onReward(Context context, AdSlot2 slot) {
        // Extends the unlock expiry instead of resetting it, counting from the later of the stored
        // expiry and now. For example, 5 minutes left plus unlockMinute 30 gives an expiry 35
        // minutes ahead; an expiry already past starts from now.
        AppSettings.setTtsRewardVideoViewTime(unlockMinute * 60_000L
                + Math.max(AppSettings.getTtsRewardVideoViewTime(), System.currentTimeMillis()));
        YYLog.logD("listenPermission", "onReward=" +
                (readActivity.getListenPermissionDlg() == null) + "   " +
                Thread.currentThread().getName());
        if (readActivity.getListenPermissionDlg() != null) {
            try {
                // The pending flag is set before the dismiss, so it is already true when the
                // dismiss takes effect.
                readActivity.isListenDialogPending = true;
                readActivity.getListenPermissionDlg().dismiss();
            } catch (Exception e) {
                // A failing dismiss is only logged; the count, the report and the again dialog
                // still follow.
                YYLog.logE("listenPermission", "onReward=" + e);
                e.printStackTrace();
            }
        }
        AppSettings.incrementTtsRewardVideoCount();
        BookEventReporter.report(readActivity,
                readActivity.getBookInfo().getBookId(), readActivity.getBookInfo().getBookType(),
                15, "show", unlockMinute + "",
                readActivity.getBookInfo().getSource());

        // The again dialog is offered only while duration and maximum are positive and the
        // remaining unlocked time is under the maximum. With a maximum of 120, 100 minutes left
        // allows it and 130 does not.
        boolean canShowAgainDlg = JumpHelper.isListenTimeSupported()
                && readActivity.ttsConfig != null
                && readActivity.ttsConfig.getDuration() > 0
                && readActivity.ttsConfig.getMaximumDuration() > 0
                && (AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis())
                < readActivity.ttsConfig.getMaximumDuration() * 60_000L;

        ListenRewardHelper.onRewarded();
        // Dialog work is deferred until the activity is showing, because the reward can arrive
        // while it is hidden.
        readActivity.doUIOnShow(new ReadActivity$38$1(this, "ListenPermissionExpireDlg", canShowAgainDlg));
    }
}
