package app.core.ad.channel.gdt.download;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a GDT ad downloads an app: download goes on only on confirm.
 */
public final class GdtDownloadConfirm {

    public static final DownloadConfirmListener LISTENER = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setMessage(infoUrl)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();

    private GdtDownloadConfirm() {
    }
}
