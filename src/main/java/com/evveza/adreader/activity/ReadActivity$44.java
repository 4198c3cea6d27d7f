package com.evveza.adreader.activity;

import android.content.Context;

import lib.reader.ad.api.listener.reward.RewardVideoListener;
import app.core.ad.base.slot.AdSlot2;
import app.settings.Analytics;
import app.settings.AppSettings;
import lib.reader.app.data.report.BookEventReporter;
import core.reader.app.util.JumpHelper;
import lib.reader.listen.reward.ListenRewardHelper;

import java.util.HashMap;

/**
 * Reward video listener for listening time opened from the reader. Type is echoed into analytics
 * and into a repeated unlock.
 */
public class ReadActivity$44 implements RewardVideoListener {
    public final ReadActivity readActivity;
    /** 解锁多少分钟 **/
    public final int unlockMinute;
    public final int type;
    /** 是否是从再听激励视频解锁 **/
    public final boolean fromAgainDlg;

    public ReadActivity$44(ReadActivity readActivity, int unlockMinte, int type, boolean fromAgainDlg) {
        this.readActivity = readActivity;
        this.unlockMinute = unlockMinte;
        this.type = type;
        this.fromAgainDlg = fromAgainDlg;
    }

    @Override
    public void onAdClose(boolean hasReward, boolean isInsert) {
        RewardVideoListener.super.onAdClose(hasReward, isInsert);
        // A close is tracked only for videos opened from the listen-again dialog. The result is
        // "1" with a reward and "2" without.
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
        // Adds unlockMinute onto the later of the stored expiry and now, so rewards stack. For
        // example, 10 minutes left plus 30 gives 40; an expiry already past counts from now.
        AppSettings.setTtsRewardVideoViewTime(unlockMinute * 60_000L
                + Math.max(AppSettings.getTtsRewardVideoViewTime(), System.currentTimeMillis()));

        AppSettings.incrementTtsRewardVideoCount();
        BookEventReporter.report(readActivity,
                readActivity.getBookInfo().getBookId(), readActivity.getBookInfo().getBookType(),
                15, "show", unlockMinute + "",
                readActivity.getBookInfo().getSource());

        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        Analytics.getInstance().event("12-38-4",
                "show", Analytics.getInstance().buildParams(0, "", params));

        // The again dialog is offered only while duration and maximum are positive and the
        // remaining time is below maximum × 60 000 ms.
        boolean canShowAgainDlg = JumpHelper.isListenTimeSupported() && readActivity.ttsConfig != null
                && readActivity.ttsConfig.getDuration() > 0
                && readActivity.ttsConfig.getMaximumDuration() > 0
                && (AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis())
                < readActivity.ttsConfig.getMaximumDuration() * 60_000L;

        ListenRewardHelper.onRewarded();
        // The page controller is closed first, so the dialog or TTS that follows is not covered by
        // it.
        if (readActivity.getPageController() != null && readActivity.getPageController().isShowing()) {
            readActivity.getPageController().dismiss();
        }
        // Deferred until the activity is showing.
        readActivity.doUIOnShow(new ReadActivity$44$1(this, "onClickGetListenTimeVideo", canShowAgainDlg));
    }
}
