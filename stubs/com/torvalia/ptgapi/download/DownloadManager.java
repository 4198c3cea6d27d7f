package com.torvalia.ptgapi.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.ptgapi.utils.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the ptg ad SDK's DownloadManager: downloads files over HTTP (okhttp) on background
 * threads, one task per url, into DownloadUtils.getLocalFile(name + suffix); a ".tmp" file is renamed
 * when complete. It also tells whether an ad's url is a direct APK (type 2) or a landing page
 * (type 1), and keeps that on the ad.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Task> running = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the url with a HEAD request (answer on the main looper): type 2 when the server sends an
     * APK or the path ends in ".apk", else 1; a failed request answers type 0 with code 50010.
     */
    public void checkDownloadUrlType(final Ad ad, final DownloadHelper.IDownloadUrlCheckListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int type;
                String reason = "";
                try (Response response = client.newCall(new Request.Builder().url(ad.getUrl()).head().build()).execute()) {
                    String contentType = response.header("Content-Type", "");
                    String path = response.request().url().encodedPath().toLowerCase(Locale.ROOT);
                    type = (contentType.startsWith(APK_MIME) || path.endsWith(".apk")) ? 2 : 1;
                } catch (Exception e) {
                    type = 0;
                    reason = String.valueOf(e.getMessage());
                }
                final int finalType = type;
                final String finalReason = reason;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalType != 0) {
                            ad.setLocalUrlType(finalType);
                            listener.onCallBack(finalType, -1, "");
                        } else {
                            listener.onCallBack(0, 50010, finalReason);
                        }
                    }
                });
            }
        });
    }

    /** Whether a task for this url is running; the other arguments name the file as addTask does. */
    public boolean isDownloading(String fileName, String url, String fileSuffix, DownloadCallback callback, boolean breakpoint) {
        return url != null && running.containsKey(url);
    }

    /** A download of url into fileName + fileSuffix; breakpoint continues an unfinished ".tmp" file. */
    public Task addTask(String fileName, String url, String fileSuffix, DownloadCallback callback, boolean breakpoint) {
        return new Task(DownloadUtils.buildFileName(fileName, fileSuffix), url, callback, breakpoint);
    }

    public class Task {
        private final String fileName;
        private final String url;
        private final DownloadCallback callback;
        private final boolean breakpoint;

        Task(String fileName, String url, DownloadCallback callback, boolean breakpoint) {
            this.fileName = fileName;
            this.url = url;
            this.callback = callback;
            this.breakpoint = breakpoint;
        }

        /** Queues the download; a url already downloading only reports waiting. */
        public void submit(Context context) {
            final File file = DownloadUtils.getLocalFile(context, fileName);
            final DownloadResult result = new DownloadResult(url, fileName, file.getAbsolutePath());
            callback.onDownloadWaiting(result);
            if (running.putIfAbsent(url, this) != null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(file, result);
                        callback.onDownloadCompleted(result);
                    } catch (Exception e) {
                        callback.onDownloadError(result, e);
                    } finally {
                        running.remove(url);
                    }
                }
            });
        }

        private void download(File file, DownloadResult result) throws IOException {
            File tmp = new File(file.getPath() + ".tmp");
            long have = (breakpoint && tmp.exists()) ? tmp.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            try (Response response = client.newCall(request.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                boolean append = have > 0 && response.code() == 206;
                long length = body.contentLength();
                result.currentBytes = append ? have : 0;
                result.totalBytes = length < 0 ? -1 : result.currentBytes + length;
                callback.onDownloadStart(result);
                File dir = tmp.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        result.currentBytes += n;
                        if (result.totalBytes > 0) {
                            int progress = (int) (result.currentBytes * 100 / result.totalBytes);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                callback.onDownloading(result, progress);
                            }
                        }
                    }
                }
            }
            if ((file.exists() && !file.delete()) || !tmp.renameTo(file)) {
                throw new IOException("cannot move " + tmp + " to " + file);
            }
        }
    }
}
