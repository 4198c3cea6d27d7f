/*
 * Accumulates reading and listening seconds, battery use and page turns per book and chapter, and
 * uploads them. The add and record methods feed both the counters and detailsByBook.
 * uploadAndReset runs one minute after scheduleFlush, reports the totals with a snapshot of the
 * details, resets them, and always reschedules itself, so one scheduleFlush call starts a
 * repeating loop. flushNow reports at once without rescheduling. Detail-map methods are
 * synchronized on the instance; the int counters are not.
 */
package app.reader.stats;

import android.os.Handler;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;

import app.reader.core.ui.read.PushSettings;
import app.report.ReadReportApi;
import app.settings.AppSettings;
import app.ad.core.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReadDurationTracker {

    /**
     * Summed from addPower and sent by uploadAndReset; flushNow sends 0.0F but still zeroes it.
     */
    private int power; // 本次阅读统计周期总消耗电量
    private int readSeconds = 0; // 读书阅读时长
    /**
     * Grows alongside readSeconds but is also zeroed by reportSession after being passed to
     * AppSettings.addReadRecord.
     */
    private int sessionReadSeconds = 0; // 某次阅读时长（也算读书阅读时长，但附加逻辑不同）
    private int listenSeconds = 0; // 听书阅读时长

    public static final ReadDurationTracker instance = new ReadDurationTracker();

    public static ReadDurationTracker getInstance() {
        return ReadDurationTracker.instance;
    }

    /**
     * Keyed by book id, with entries created on a book's first time or page event.
     */
    public Map<Integer, ValidDurationDetailBean> detailsByBook = new ConcurrentHashMap<>();

    private ReadDurationTracker() {}

    /**
     * Creates the entry or adds to it, appending a chapter only if absent: cids [5,7] stay [5,7]
     * for chapter 7 and become [5,7,9] for chapter 9.
     */
    private synchronized void updateBookDetail(
            int bookId, int chapterId, int incReadSeconds, int incListenSeconds) {
        ValidDurationDetailBean book = detailsByBook.get(bookId);

        if (book == null) {
            ValidDurationDetailBean detail = new ValidDurationDetailBean();

            detail.bid = bookId;
            detail.cids.add(chapterId);
            detail.reads = incReadSeconds;
            detail.listens = incListenSeconds;
            detailsByBook.put(bookId, detail);
        } else {
            book.reads += incReadSeconds;
            book.listens += incListenSeconds;

            boolean found = false;

            for (int id : book.cids) {
                if (id == chapterId) {
                    found = true;

                    break;
                }
            }

            if (!found) {
                book.cids.add(chapterId);
            }
        }
    }

    private synchronized void clearDetails() {
        detailsByBook.clear();
    }

    private void uploadAndReset() {
        try {
            // A report is skipped only when skipEmptyReport is true and both counters are 0; power
            // or page counts alone don't trigger one, and they are kept until a report is sent.
            if (!AppContext.skipEmptyReport() || readSeconds > 0 || listenSeconds > 0) {
                ReadReportApi.reportReadTime(
                        EvveZaApplication.getContext(),
                        readSeconds,
                        listenSeconds,
                        power,
                        collectDetails());

                clearDetails();
                // reportSession must run before resetReadCounters, which also zeroes
                // sessionReadSeconds.
                reportSession();
                resetReadCounters();
                resetListenSeconds();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Outside the try, so the loop continues even after an exception.
        scheduleFlush();
    }

    private void resetListenSeconds() {
        listenSeconds = 0;
    }

    private void resetReadCounters() {
        readSeconds = 0;
        sessionReadSeconds = 0;
        power = 0;
    }

    /**
     * A new list holding the same bean objects; clearDetails empties only the map.
     */
    private synchronized List<ValidDurationDetailBean> collectDetails() {
        List<ValidDurationDetailBean> list = new ArrayList<>();

        for (Map.Entry<Integer, ValidDurationDetailBean> entry : detailsByBook.entrySet()) {
            list.add(entry.getValue());
        }

        return list;
    }

    /**
     * down increments pages_prev and otherwise pages_next; no seconds are added, and chapters are
     * de-duplicated as in updateBookDetail.
     */
    public synchronized void recordPage(int bookId, int chapterId, boolean down) {
        ValidDurationDetailBean book = detailsByBook.get(bookId);

        if (book == null) {
            ValidDurationDetailBean detail = new ValidDurationDetailBean();

            detail.bid = bookId;
            detail.cids.add(chapterId);

            if (down) {
                detail.pages_prev++;
            } else {
                detail.pages_next++;
            }

            detailsByBook.put(bookId, detail);
        } else {
            if (down) {
                book.pages_prev++;
            } else {
                book.pages_next++;
            }

            boolean found = false;

            for (int id : book.cids) {
                if (id == chapterId) {
                    found = true;

                    break;
                }
            }

            if (!found) {
                book.cids.add(chapterId);
            }
        }
    }

    public void addPower(int level) {
        power += level;
    }

    public int getSessionReadSeconds() {
        return sessionReadSeconds;
    }

    /**
     * Listening time also goes to DailyListenTimer for the persisted daily total.
     */
    public void addListenTime(int seconds, int bookId, int chapterId) {
        updateBookDetail(bookId, chapterId, 0, seconds);

        listenSeconds += seconds;

        DailyListenTimer.getInstance().addListenTime(seconds);
    }

    public void addReadTime(int seconds, int bookId, int chapterId) {
        updateBookDetail(bookId, chapterId, seconds, 0);

        readSeconds += seconds;
        sessionReadSeconds += seconds;
    }

    public void flushNow() {
        try {
            // Adding 3 seconds before the check means the report is sent unless readSeconds was
            // negative.
            readSeconds +=
                    3;

            if (!AppContext.skipEmptyReport() || readSeconds > 0 || listenSeconds > 0) {
                ReadReportApi.reportReadTime(
                        EvveZaApplication.getContext(),
                        readSeconds,
                        listenSeconds,
                        0.0F,
                        collectDetails());

                clearDetails();
                reportSession();
                resetReadCounters();
                resetListenSeconds();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hands the session seconds to AppSettings and zeroes only sessionReadSeconds; it is also
     * called after every report.
     */
    public void reportSession() {
        PushSettings.getInstance().refresh();
        AppSettings.addReadRecord(sessionReadSeconds, 0);
        sessionReadSeconds = 0;
    }

    public void scheduleFlush() {
        // Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // Each call posts its own 60000 ms callback, so calling it twice starts two loops.
        new Handler().postDelayed(() -> ReadDurationTracker.getInstance().uploadAndReset(), 1 * 60 * 1000);
    }
}
