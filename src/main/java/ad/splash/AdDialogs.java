package ad.splash;

import android.app.AlertDialog;
import android.content.Context;

import app.ad.core.base.info.common.basic.NativeAd2;
import app.core.ad.base.render.template.TemplateListener;
import app.core.ad.base.view.splash.DownloadDialogListener;
import ad.template.TemplateAd;

/**
 * The confirmation asked before an ad's app is downloaded. Showing, confirming and closing the
 * dialog are told as the download-tips and start-download events.
 */
public final class AdDialogs {
    static final String DOWNLOAD_MESSAGE = "是否开始下载";

    private AdDialogs() {
    }

    /**
     * Asks before a splash ad's download; the events go through the ad to its own listener.
     */
    public static void showDownloadDialog(Context context, NativeAd2 ad, DownloadDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(DOWNLOAD_MESSAGE)
                .setPositiveButton(android.R.string.ok, (d, which) -> ad.startDownload())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> ad.showDownloadTips());
        dialog.setOnDismissListener(d -> ad.dismissDownloadTips());
        dialog.show();
    }

    /**
     * Asks before a template ad's download; the events go to the given listener.
     */
    public static void showDialog(Context context, TemplateAd ad, TemplateListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(DOWNLOAD_MESSAGE)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onStartDownload())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> listener.onDownloadTipsDialogShow());
        dialog.setOnDismissListener(d -> listener.onDownloadTipsDialogDismiss());
        dialog.show();
    }
}
