package app.core.ad.base.view.splash;

/**
 * Told about the download confirmation dialog a splash ad shows; passed through
 * SplashAd2.showDownloadDialog to the dialog.
 */
public interface DownloadDialogListener {
}
