package com.evveza.adreader.service.download.book;

import android.content.Context;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import app.download.indexer.BookIndexer;
import app.settings.DownloadStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads books' chapters into the download folder (DownloadStore), which the reader reads before
 * the server. A book's chapters come in batches of the size its download was added with, one book
 * after the other. States: 1 waiting, 2 downloading, 3 paused, 4 error, 5 done, 6 deleted.
 */
public class DLBookService {
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_ERROR = 4;
    public static final int STATE_DONE = 5;

    /** What the download service is asked to do. */
    public interface DownloadController {
        /** "已下载" when every chapter of the book is downloaded, "下载中" while it downloads, else "未下载". */
        String getDownloadState(int bookId, int chapterMax);

        /** Queues the book; its chapters are fetched batch chapters at a time. */
        void addDownload(int bookId, String bookName, int chapterCount, int batch);
    }

    /** Progress of a book's download, on the main thread. */
    public interface DownloadCallback {
        void onDownloadChange(int bookId, int maxChapter, int chapterId, int status);

        /** The download ended: result 0 when every chapter came, status 5 done or 4 error. */
        void onDownloadResponse(int bookId, int maxChapter, int result, int status, String errString);
    }

    private final Context context;
    private final Map<Integer, DownloadCallback> callbacks = new HashMap<>();
    private final Map<Integer, Integer> states = new HashMap<>();
    private final DownloadController controller = new DownloadController() {
        @Override
        public String getDownloadState(int bookId, int chapterMax) {
            Integer state = stateOf(bookId);
            if (state != null && (state == STATE_WAITING || state == STATE_DOWNLOADING)) {
                return "下载中";
            }
            List<ChapterInfo> chapters = ChapterApi.instance().downloadChapterList(context, bookId, false, true);
            if (chapters == null || chapters.isEmpty() || chapters.size() < chapterMax) {
                return "未下载";
            }
            for (ChapterInfo chapter : chapters) {
                if (DownloadStore.needsDownload(context, bookId, chapter.getChapterID())) {
                    return "未下载";
                }
            }
            return "已下载";
        }

        @Override
        public void addDownload(int bookId, String bookName, int chapterCount, int batch) {
            Integer state = stateOf(bookId);
            if (state != null && (state == STATE_WAITING || state == STATE_DOWNLOADING)) {
                return;
            }
            setState(bookId, STATE_WAITING);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
                @Override
                public void run() {
                    new BookTask(bookId, Math.max(batch, 1)).run();
                }
            });
        }
    };

    public DLBookService(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public DownloadController getController() {
        return controller;
    }

    /** Sets the book's one progress callback, in place of the one before. */
    public synchronized void setDownloadCallback(int bookId, DownloadCallback callback) {
        callbacks.put(bookId, callback);
    }

    private synchronized Integer stateOf(int bookId) {
        return states.get(bookId);
    }

    private synchronized void setState(int bookId, int state) {
        states.put(bookId, state);
    }

    private void notifyChange(int bookId, int max, int chapterId, int status) {
        setState(bookId, status);
        YYHandler.getInstance().runOnUi(() -> {
            DownloadCallback callback;
            synchronized (DLBookService.this) {
                callback = callbacks.get(bookId);
            }
            if (callback != null) {
                callback.onDownloadChange(bookId, max, chapterId, status);
            }
        });
    }

    private void notifyEnd(int bookId, int max, int result, int status, String error) {
        setState(bookId, status);
        YYHandler.getInstance().runOnUi(() -> {
            DownloadCallback callback;
            synchronized (DLBookService.this) {
                callback = callbacks.get(bookId);
            }
            if (callback != null) {
                callback.onDownloadResponse(bookId, max, result, status, error);
            }
        });
    }

    /** One book's download: the chapter list from the server, then each missing chapter, a batch at a time. */
    private class BookTask implements BookIndexer {
        private final int bookId;
        private final int batch;
        private List<ChapterInfo> chapters;
        private int start;
        private int count;

        BookTask(int bookId, int batch) {
            this.bookId = bookId;
            this.batch = batch;
        }

        void run() {
            chapters = ChapterApi.instance().downloadChapterList(context, bookId, true, false);
            if (chapters == null) {
                notifyEnd(bookId, 0, 1, STATE_ERROR, "No chapter list");
                return;
            }
            int max = getChapterCount(bookId);
            for (int from = 0; from < max; from += batch) {
                setRange(from, batch);
                for (int index = findIndex(start, count); index >= 0; index = findIndex(index + 1, start + count - index - 1)) {
                    int chapterId = chapters.get(index).getChapterID();
                    if (!ChapterApi.instance().downloadChapter(context, bookId, chapterId)) {
                        notifyEnd(bookId, max, 1, STATE_ERROR, "Chapter " + chapterId + " failed");
                        return;
                    }
                    notifyChange(bookId, max, chapterId, STATE_DOWNLOADING);
                }
            }
            notifyEnd(bookId, max, 0, STATE_DONE, "");
        }

        @Override
        public void setRange(int startIndex, int downLONG) {
            start = startIndex;
            count = Math.min(downLONG, chapters.size() - startIndex);
        }

        /** The first chapter from start on, within count chapters, that is not downloaded yet; -1 when none is. */
        @Override
        public int findIndex(int start, int count) {
            for (int i = start; i < start + count && i < chapters.size(); i++) {
                if (DownloadStore.needsDownload(context, bookId, chapters.get(i).getChapterID())) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getChapterCount(int bookId) {
            return chapters == null ? 0 : chapters.size();
        }
    }
}
