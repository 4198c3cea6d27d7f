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
 * Reward video listener for the speech screen. Unlike the reader listeners, it decides on the
 * again dialog at close time.
 */
public class SpeechActivity2$8 implements RewardVideoListener {
    public final SpeechActivity2 speechActivity;
    public final boolean fromAgainDlg;
    public SpeechActivity2$8(SpeechActivity2 speechActivity2, boolean fromAgainDlg) {
        this.speechActivity = speechActivity2;
        this.fromAgainDlg = fromAgainDlg;
    }

    @Override
    public void onAdClose(boolean hasReward, boolean isInsert) {
        RewardVideoListener.super.onAdClose(hasReward, isInsert);
        // The again dialog is considered only when the closed video earned its reward.
        if (hasReward) {
            boolean canShowAgainDlg = JumpHelper.isListenTimeSupported()
                    && speechActivity.getTtsConfig() != null
                    && speechActivity.getTtsConfig().getDuration() > 0
                    && speechActivity.getTtsConfig().getMaximumDuration() > 0
                    && (AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis())
                    < speechActivity.getTtsConfig().getMaximumDuration() * 60_000L;
            speechActivity.doUIOnShow(new SpeechActivity2$8$1(this, "showExpireDlgVideo", canShowAgainDlg));
        }
        // A close is tracked only for videos opened from the again dialog: "1" with a reward and
        // "2" without.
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
        // Without a config or book info, the reward grants nothing: no time, count or report.
        if (speechActivity.getTtsConfig() == null
                || speechActivity.getBookInfo() == null) {
            return;
        }
        ListenRewardHelper.onRewarded();
        try {
            // Grants the duration after an again-dialog video and the unlock minute otherwise,
            // counted from the later of the stored expiry and now. For example, unlock minute 20
            // with the expiry past gives now + 20 minutes.
            AppSettings.setTtsRewardVideoViewTime(
                    (fromAgainDlg ? speechActivity.getTtsConfig().getDuration() : speechActivity.getTtsConfig().getUnlockMinute())
                            * 60_000L
                    + Math.max(AppSettings.getTtsRewardVideoViewTime(), System.currentTimeMillis()));
            if (speechActivity.getListenPermissionDlg() != null) {
                speechActivity.getListenPermissionDlg().dismiss();
            }
            AppSettings.incrementTtsRewardVideoCount();
            BookEventReporter.report(speechActivity,
                    speechActivity.getBookInfo().getBookId(), speechActivity.getBookInfo().getBookType(),
                    15, "show", speechActivity.getTtsConfig().getUnlockMinute() + "",
                    speechActivity.getBookInfo().getSource());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
