package app.data;

import android.content.Context;

import com.evveza.adreader.service.download.book.DLBookService;

/**
 * Holds the book download service once it is started; its controller is null before that.
 */
public class DownloadServiceHolder {
    private static final DownloadServiceHolder instance = new DownloadServiceHolder();
    private DLBookService service;

    public static DownloadServiceHolder getInstance() {
        return instance;
    }

    /** Starts the service for this application, once per application. */
    public synchronized void startService(Context context) {
        if (service == null || service.getContext() != context.getApplicationContext()) {
            service = new DLBookService(context);
        }
    }

    public synchronized DLBookService.DownloadController getController() {
        return service == null ? null : service.getController();
    }

    /** Sets the book's progress callback; nothing while the service is not started. */
    public synchronized void setDownloadListener(Context context, int bookId, DLBookService.DownloadCallback callback) {
        if (service != null) {
            service.setDownloadCallback(bookId, callback);
        }
    }
}
