package app.main.sdk.ad.bridge.report.base.event;

/**
 * Download events of an API ad's app: each API ad reports the events its server tracks and leaves
 * the others as they are.
 */
public interface DownloadEventListener {
    default void a() {
    }

    default void b() {
    }

    default void c(int progress, long bytes) {
    }

    default void onCancel() {
    }

    default void onCompleted() {
    }

    default void onDownloadPause() {
    }

    default void onDownloadPaused() {
    }

    default void onDownloadProgress(int progress, long bytes) {
    }

    default void onDownloadResume() {
    }

    default void onDownloadResumed() {
    }

    default void onError(int code, String message) {
    }

    default void onPause() {
    }

    default void onProgress(int progress, long bytes) {
    }

    default void onStartDownload() {
    }
}
