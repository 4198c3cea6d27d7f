package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;

/**
 * UI step after a listen-time reward bought from the reader. It reopens the unlock path or starts
 * TTS.
 */
public class ReadActivity$44$1 extends UIRunnable {

    public final ReadActivity$44 outer;
    public final boolean canShowAgainDlg;

    public ReadActivity$44$1(ReadActivity$44 outer, String desc, boolean canShowAgainDlg) {
        super(desc);
        this.outer = outer;
        this.canShowAgainDlg = canShowAgainDlg;
    }

    @Override
    public void run() {
        if (canShowAgainDlg) {
            if (outer.readActivity.listenVideoAgainDlg != null && outer.readActivity.listenVideoAgainDlg.isAdded()) {
                outer.readActivity.listenVideoAgainDlg.updateDuration(outer.unlockMinute,
                        outer.readActivity.ttsConfig.getDuration());
            } else {
                outer.readActivity.listenVideoAgainDlg = ListenVideoAgainDlg.newInstance(
                        outer.readActivity.getSupportFragmentManager(),
                        outer.unlockMinute,
                        outer.readActivity.ttsConfig.getDuration());
                // Granting again opens the unlock dialog for the configured duration, keeping the
                // same type.
                outer.readActivity.listenVideoAgainDlg.setOnGrantListener(() -> {
                    outer.readActivity.triggerUnlockDialog(outer.readActivity.ttsConfig.getDuration(),
                            outer.type, true);
                });
                // Cancelling starts TTS from the current chapter and clears the field, so the next
                // reward builds a new dialog.
                outer.readActivity.listenVideoAgainDlg.setOnCancelListener(() -> {
                    outer.readActivity.startTts(
                            outer.readActivity,
                            outer.readActivity.getBookInfo().getBookId(),
                            outer.readActivity.getBookInfo().getChapterIndex(),
                            outer.readActivity.getBookInfo().getBookName(),
                            "ReadActivity", outer.readActivity.ttsConfig);
                    outer.readActivity.listenVideoAgainDlg = null;
                });
            }
        } else {
            // When a dialog exists it is only closed here. TTS is started directly only when there
            // is no dialog.
            if (outer.readActivity.listenVideoAgainDlg != null && outer.readActivity.listenVideoAgainDlg.isAdded()) {
                outer.readActivity.listenVideoAgainDlg.dismissAllowingStateLoss(false);
            } else {
                outer.readActivity.startTts(
                        outer.readActivity,
                        outer.readActivity.getBookInfo().getBookId(),
                        outer.readActivity.getBookInfo().getChapterIndex(),
                        outer.readActivity.getBookInfo().getBookName(),
                        "ReadActivity", outer.readActivity.ttsConfig);
            }
        }
    }
}
