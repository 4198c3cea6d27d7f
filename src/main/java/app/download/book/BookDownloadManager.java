/*
 * Decides which shelf books to cache and asks the download service to fetch them.
 * checkDownloadBooks filters incoming book states to those not deleted, flagged for caching and
 * present on the local shelf. For each of those, downloadIfNotCached queries getDownloadStatus and
 * calls startDownload unless the book already reads as downloaded. Status queries and download
 * requests both go through the controller from DownloadServiceHolder, whose service initService
 * starts; with no controller the query yields null and the start request logs and stops. Each
 * status query also registers a debug logging listener for that book.
 */
package app.download.book;

import com.google.gson.Gson;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import app.data.DownloadServiceHolder;
import app.core.debug.DebugSettings;
import core.reader.app.biz.shelf.ShelfManager;

import java.util.List;

public class BookDownloadManager {

    private static final String TAG = "DLBookNew";
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final BookDownloadManager instance = new BookDownloadManager();

    public static BookDownloadManager getInstance() {
        return instance;
    }

    /**
     * Compares the service state with the literal "已下载"; a null state, from a missing controller
     * or an exception, is unequal, so startDownload is still tried and then applies its own
     * network and controller checks.
     */
    private void downloadIfNotCached(BookShelfItem book) {
        String downloadStatus = getDownloadStatus(book.getBookId(), book.getChapterCount());
        if ("已下载".equals(downloadStatus)) {
            YYLog.logD(TAG, book.getBookName() + ": 已经下载过，不再重复下载");
            return;
        }
        startDownload(book);
    }


    /**
     * 启动下载内容服务
     */
    public void initService() {
        //启动下载服务
        DownloadServiceHolder.getInstance().startService(EvveZaApplication.getInstance());
    }

    /**
     * 检查并启动下载书籍
     *
     * @param updateBooks 更新后的书籍列表
     */
    public void checkDownloadBooks(List<BookState> updateBooks) {
        // A null or empty list returns before any logging or service call.
        if (null == updateBooks || updateBooks.size() == 0) {
            return;
        }
        // The whole list is serialized to JSON only when the debug config flag is on.
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(TAG, "checkDownLoadBooks updateBooks: " + new Gson().toJson(updateBooks));
        }

        //遍历需要缓存的书籍
        for (BookState updateBook : updateBooks) {
            // 跳过删除和不缓存的书籍
            if (null == updateBook || updateBook.getDel() == 1 || updateBook.getIsCache() != 1) {
                // A book goes on only when del is not 1 and isCache is exactly 1, so isCache 0 or
                // 2 both skip it.
                continue;
            }
            // 本地书架上找不到时跳过该书
            BookShelfItem localBook = ShelfManager.getInstance().getBookItem(updateBook.getBookId());
            // A book missing from the local shelf is skipped, and the rest of the list is still
            // checked.
            if (null == localBook) {
                continue;
            }
            YYLog.logD(TAG, "需要缓存的书籍: " + localBook.getBookName() +
                    " bookId:" + localBook.getBookId());
            // Passes the local shelf item, so its chapter count is what the status query and the
            // download request use.
            downloadIfNotCached(localBook);
        }
    }


    /**
     * 获取下载状态
     *
     * @param bookId     bookid
     * @param chapterMax 章节数
     * @return 下载状态，服务不可用或出错时为 null
     */
    public String getDownloadStatus(int bookId, int chapterMax) {
        try {
            DLBookService.DownloadController con = DownloadServiceHolder.getInstance().getController();
            String status = "";
            // With no controller, null is returned before any listener is registered, and
            // downloadIfNotCached treats that as not yet downloaded.
            if (con == null)
                return null;
            //监听状态
            DownloadServiceHolder.getInstance().setDownloadListener(EvveZaApplication.getInstance(), bookId,
                    new DLBookService.DownloadCallback() {
                        // Both callbacks only log, and only when debug config is on and the book
                        // is on the local shelf; they do not affect the returned status, which
                        // comes from the synchronous query below.
                        @Override
                        public void onDownloadChange(int book_id, int max_chapter, int chapter_id, int status) {
                            if (DebugSettings.getInstance().getConfig().isDebug()) {
                                BookShelfItem bookShelfItem = ShelfManager.getInstance().getBookItem(book_id);
                                if (null != bookShelfItem) {
                                    YYLog.logD(TAG, "下载的变化通知 书名：" +
                                            bookShelfItem.getBookName() + " bookId: " + book_id + " 状态：" + describeState(status));
                                }
                            }
                        }

                        @Override
                        public void onDownloadResponse(int book_id, int max_chapter, int result, int status, String errString) {
                            if (DebugSettings.getInstance().getConfig().isDebug()) {
                                BookShelfItem bookShelfItem = ShelfManager.getInstance().getBookItem(book_id);
                                if (null != bookShelfItem) {
                                    YYLog.logD(TAG, "设置动作相应 书名：" +
                                            bookShelfItem.getBookName() + " bookId: " + book_id + " 状态：" + describeState(status));
                                }
                            }

                        }

                    });
            // The controller's string is returned unchanged.
            status = con.getDownloadState(bookId, chapterMax);
            return status;
        } catch (Exception e) {
            // Any exception is printed and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks connectivity, then the controller, logging and returning early on either failure; the
     * add request carries the book id, name and chapter count with the fixed value 20, and
     * exceptions are printed rather than thrown.
     */
    public void startDownload(BookShelfItem bookItem) {
        try {
            if (!Util.Network.isConnected()) {
                //如果网络不正常，直接返回
                YYLog.logD(TAG, "switchDLBookTaskStatus: 网络异常，请检查网络");
                return;
            }
            DLBookService.DownloadController con = DownloadServiceHolder.getInstance().getController();
            if (con == null) {
                YYLog.logD(TAG, "switchDLBookTaskStatus: 系统错误");
                return;
            }
            YYLog.logD(TAG, "开始下载: " + bookItem.getBookName() +
                    " bookId:" + bookItem.getBookId());
            con.addDownload(bookItem.getBookId(), bookItem.getBookName(),
                    bookItem.getChapterCount(), 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a service status code to a log label: 1 waiting, 2 downloading, 3 paused, 4 error, 5
     * done, 6 deleted, anything else unknown; only the debug logs use it.
     */
    private String describeState(int status) {
        switch (status) {
            case 1:
                return "等待中";
            case 2:
                return "下载中";
            case 3:
                return "暂停";
            case 4:
                return "错误，大概率是该书C2没有下载资源";
            case 5:
                return "完成";
            case 6:
                return "删除";
            default:
                return "未知";
        }
    }
}
