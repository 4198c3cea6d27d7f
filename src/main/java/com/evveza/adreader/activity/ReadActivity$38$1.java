package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;

import lib.reader.ad.common.event.AdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs on the UI thread once the reader is showing. It either reuses or opens the listen-again
 * dialog, or it ends the reward flow.
 */
public class ReadActivity$38$1 extends UIRunnable {

    public final ReadActivity$38 outer;
    public final boolean canShowAgainDlg;

    public ReadActivity$38$1(ReadActivity$38 outer, String desc, boolean canShowAgainDlg) {
        super(desc);
        this.outer = outer;
        this.canShowAgainDlg = canShowAgainDlg;
    }

    @Override
    public void run() {
        if (canShowAgainDlg) {
            // A dialog that is already added is reused and only its minutes are refreshed, so a
            // second reward never stacks a second dialog.
            if (outer.readActivity.listenVideoAgainDlg != null && outer.readActivity.listenVideoAgainDlg.isAdded()) {
                outer.readActivity.listenVideoAgainDlg.updateDuration(outer.unlockMinute,
                        outer.readActivity.ttsConfig.getDuration());
            } else {
                outer.readActivity.listenVideoAgainDlg = ListenVideoAgainDlg.newInstance(
                        outer.readActivity.getSupportFragmentManager(),
                        outer.unlockMinute,
                        outer.readActivity.ttsConfig.getDuration());
                outer.readActivity.listenVideoAgainDlg
                        .setOnGrantListener(this::grantListenTime);
                outer.readActivity.listenVideoAgainDlg.setOnCancelListener(this::onDlgCancel);
            }
        } else {
            if (outer.readActivity.listenVideoAgainDlg != null &&
                    outer.readActivity.listenVideoAgainDlg.isShow()) {
                outer.readActivity.listenVideoAgainDlg.dismissAllowingStateLoss(false);
            } else {
                // With no visible dialog to close, the reward-success event is posted directly.
                EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
            }
        }
    }

    private void grantListenTime() {
        outer.readActivity.showAgainDialog(
                outer.readActivity.ttsConfig.getDuration(), true
        );
    }

    /**
     * Cancelling ends the reward flow the same way. Clearing the field makes the next reward build
     * a fresh dialog.
     */
    private void onDlgCancel() {
        EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
        outer.readActivity.listenVideoAgainDlg = null;
    }
}
