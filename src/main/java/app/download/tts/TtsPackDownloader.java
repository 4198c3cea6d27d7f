/*
 * Downloads one file from a URL into an app-specific external directory, resuming a partial cache
 * file with an HTTP Range request. startTask checks storage and the finished flag, then submits
 * download to a background executor. download streams the body into the file and reports progress,
 * pause, cancel, completion and errors through DownloadListener. pause and cancel only set flags
 * that the read loop checks per chunk, and a failed run is retried after 30 seconds through a
 * Handler, at most once per object.
 */
package app.download.tts;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TtsPackDownloader {
    private String url;
    private String fileName;
    /**
     * Last percent reported to the listener, seeded by the constructor; updateProgress uses it as
     * the threshold for the next report.
     */
    private int progress = 0;
    private DownloadListener listener;
    /**
     * True while no run is active; startTask and resume refuse to start while it is false, keeping
     * one run at a time.
     */
    private boolean finished;
    private boolean paused = false;
    private boolean cancelled = false;
    private final int retryLimit;
    /**
     * Only incremented, never reset, so retries are capped at retryLimit over the object's whole
     * life.
     */
    private int retryCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the downloader, so
     * a retry scheduled from the background run calls startTask back on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            startTask();
        }

    };
    private static final String downloadDir = EvveZaApplication.getContext().getExternalFilesDir("downloadTTSPath").getAbsolutePath() ;

    /**
     * 创建任务
     */
    public TtsPackDownloader(String dlUrl, DownloadListener listener, int progress) {
        super();
        this.retryLimit = 1;
        this.url = dlUrl;
        // 缓存文件名使用 url 的 hashCode
        this.fileName = dlUrl.hashCode() + ".tar.gz";
        this.listener = listener;
        // Starting as finished lets the first startTask or resume proceed; because fileName
        // depends only on the URL, a later run for the same URL resumes the same file.
        finished = true;
        this.progress = progress;
    }

    public static void runDownload(TtsPackDownloader downloader) {
        downloader.download();
    }

    private void download() {
        long contentLength = 0L;// 任务的总长度
        int len = 0; // 每次读取的大小
        long totalRead = 0; // 已经读取的大小

        finished = false;
        InputStream inputStream = null;
        RandomAccessFile downloadedFile = null;
        File cacheFile = null;
        try {
            File downLoadDir = new File(downloadDir);
            if (!downLoadDir.exists()) {
                downLoadDir.mkdir();
            }
            cacheFile = new File(downloadDir, fileName);

            if (!cacheFile.exists()) {
                // 未下载过时创建缓存文件
                cacheFile.createNewFile();
            } else {// 否则在原来基础上继续下载
                // A partial file is resumed: with 40000 bytes on disk the request asks for
                // bytes=40000- and those bytes count as already read.
                totalRead = cacheFile.length();
            }
            contentLength = totalRead;

            Request nRequest = new Request.Builder().url(url).addHeader("RANGE", "bytes=" + totalRead + "-")
                    .build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(nRequest).execute();
            if (response != null) {
                if (response.code() == 416) {// 416 表示文件已下载完整
                    response.close();
                    listener.onComplete(this, cacheFile.getAbsolutePath());
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                if (response.code() != 206) {
                    // The server sent the whole file, so writing starts again from the beginning.
                    totalRead = 0;
                    contentLength = 0;
                }
                inputStream = response.body().byteStream();
                long bodyLength = response.body().contentLength();
                // Expected total is existing bytes plus body length, e.g. 40000 + 60000 = 100000;
                // an unknown body length of -1 leaves progress unreported.
                contentLength = bodyLength < 0 ? -1 : contentLength + bodyLength;
                downloadedFile = new RandomAccessFile(cacheFile, "rwd");
                // setLength drops bytes past totalRead, so after a full non-206 response the old
                // file is emptied, and seek places writes right after the kept part.
                downloadedFile.setLength(totalRead);
                downloadedFile.seek(totalRead);
                byte[] temp = new byte[16 * 1024];
                // Reads at most 14 KiB per call into the 16 KiB buffer; a read of -1 or 0 ends the
                // loop.
                while ((len = inputStream.read(temp, 0, 14 * 1024)) > 0) {
                    // Flags are checked only after a chunk is read and before it is written, so
                    // that chunk is dropped; pausing keeps the partial file, while cancelling
                    // deletes it in the finally block.
                    if (cancelled) {
                        listener.onCancelled(this);
                        return;
                    } else if (paused) {
                        listener.onPaused(this, progress);
                        return;
                    }

                    totalRead += len;
                    downloadedFile.write(temp, 0, len);
                    if (contentLength > 0) {
                        // Computed in long before the cast, e.g. 100 * 70000 / 100000 = 70.
                        int progresss = (int) (100 * totalRead / contentLength);
                        updateProgress(progresss);
                    }
                }
                response.body().close();
                listener.onComplete(this, cacheFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reports onError at once and, up to retryLimit times unless cancelled,
            // schedules startTask again after 30 seconds through the handler.
            if (!cancelled && retryCount < retryLimit) {
                retryCount++;
                handler.sendEmptyMessageDelayed(1, 1000 * 30);
            }
            // onError fires even when a retry has just been scheduled.
            listener.onError(this);
        } finally {
            finished = true;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (downloadedFile != null) {
                    downloadedFile.close();
                }
                if (cancelled && cacheFile != null) {
                    cacheFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新进度
     *
     * @param progress 要更新的进度
     */
    private void updateProgress(int progress) {
        if (listener == null) {
            return;
        }
        // Zero is ignored and 100 is always reported; other values are reported only when more
        // than one point above the stored one, so after 10, 11 is dropped and 12 is reported and
        // stored. Reporting 100 leaves the stored value unchanged.
        if (progress != 0) {
            if (progress == 100) {
                listener.onProgress(this, 100);
            } else if (progress - this.progress > 1) {
                this.progress = progress;
                listener.onProgress(this, progress);
            } else {
                if (paused) {
                    listener.onPaused(this, progress);
                }
            }
        }
    }

    /**
     * 取消任务
     */
    public void cancel() {
        cancelled = true;
        // Also drops a pending retry message so a cancelled task is not restarted by the handler.
        handler.removeMessages(1);
    }

    /**
     * 是否已暂停
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 暂停任务
     */
    public void pause() {
        paused = true;
    }

    /**
     * 得到任务进度
     *
     * @return 返回已下载的进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 任务继续
     */
    public void resume() {
        if (!finished) {
            return;
        }
        paused = false;
        startTask();
    }

    /**
     * 启动线程下载
     */
    public synchronized void startTask() {
        // Storage is checked before the running flag, so onStorageUnavailable can fire even while
        // a run is active.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            listener.onStorageUnavailable(this);
            return;
        }
        if (!finished) {
            return;
        }
        listener.onProgress(this, this.progress);
        // Set inside this synchronized method before submitting, so a second call sees false and
        // returns instead of starting a parallel run.
        finished = false;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                runDownload(TtsPackDownloader.this);
            }
        });
    }

    /**
     * 得到url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 任务事件监听器
     */
    public interface DownloadListener {
        void onProgress(TtsPackDownloader task, int progress);

        void onPaused(TtsPackDownloader task, int progress);

        void onCancelled(TtsPackDownloader task);

        void onComplete(TtsPackDownloader task, String cachefilePath);

        void onError(TtsPackDownloader task);

        void onStorageUnavailable(TtsPackDownloader task);
    }

}
