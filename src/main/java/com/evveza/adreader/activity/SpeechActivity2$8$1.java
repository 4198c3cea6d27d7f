package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;

import lib.reader.ad.common.event.AdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * UI step after a reward in the speech screen. It reuses, opens or closes the listen-again dialog.
 */
public class SpeechActivity2$8$1 extends UIRunnable {

    public final SpeechActivity2$8 outer;
    public final boolean canShowAgainDlg;

    public SpeechActivity2$8$1(SpeechActivity2$8 outer, String desc, boolean canShowAgainDlg) {
        super(desc);
        this.outer = outer;
        this.canShowAgainDlg = canShowAgainDlg;
    }

    @Override
    public void run() {
        if (canShowAgainDlg) {
            if (outer.speechActivity.getListenVideoAgainDlg() != null && outer.speechActivity.getListenVideoAgainDlg().isAdded()) {
                // Minutes shown equal what onReward granted: the duration after an again-dialog
                // video, otherwise the unlock minute.
                outer.speechActivity.getListenVideoAgainDlg().updateDuration(outer.fromAgainDlg ? outer.speechActivity.getTtsConfig().getDuration() : outer.speechActivity.getTtsConfig().getUnlockMinute(),
                        outer.speechActivity.getTtsConfig().getDuration());
            } else {
                outer.speechActivity.setListenVideoAgainDlg(ListenVideoAgainDlg.newInstance(outer.speechActivity.getSupportFragmentManager(),
                        outer.fromAgainDlg ? outer.speechActivity.getTtsConfig().getDuration() : outer.speechActivity.getTtsConfig().getUnlockMinute(),
                        outer.speechActivity.getTtsConfig().getDuration()));
                // Granting only marks a listen dialog as pending; nothing opens here.
                outer.speechActivity.getListenVideoAgainDlg().setOnGrantListener(this::grantSpeechListenTime);
                outer.speechActivity.getListenVideoAgainDlg().setOnCancelListener(this::onDlgCancel);
            }
        } else {
            if (outer.speechActivity.getListenVideoAgainDlg() != null && outer.speechActivity.getListenVideoAgainDlg().isAdded()) {
                // An existing dialog is closed. Without one, the reward-success event is posted
                // directly.
                outer.speechActivity.getListenVideoAgainDlg().dismissAllowingStateLoss(false);
            } else {
                EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
            }
        }
    }

    private void grantSpeechListenTime() {
        outer.speechActivity.setListenDialogPending(true);
    }

    private void onDlgCancel() {
        // Cancelling posts the same event and clears the dialog, so the next reward creates a new
        // one.
        EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
        outer.speechActivity.setListenVideoAgainDlg(null);
    }
}
