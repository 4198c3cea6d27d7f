package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.ReadPageView;
import com.evveza.server.AppServer;

import ad.cache.RewardCache;
import app.ad.core.AppContext;
import app.reader.remote.model.ReadAdCfg;
import core.reader.ad.RewardVideoAdTestSupport;
import app.download.book.BookDownloadManager;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.reader.main.ui.read.page.endtask.prefs.ReadTaskPrefs;
import app.ad.store.AdKvStore;
import app.settings.AppSettings;
import app.settings.DownloadStore;
import lib.reader.listen.reward.ListenRewardHelper;
import app.reader.nextbook.ReadNextBookManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ActivityController<ReadActivity> open(String bookId) throws InterruptedException {
        return open(bookId, null);
    }

    private ActivityController<ReadActivity> open(String bookId, String chapterId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyChapterId", chapterId);
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        waitFor(() -> controller.get().getChapter() != null);
        return controller;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void swipeTurnsToTheNextPage() throws Exception {
        ActivityController<ReadActivity> controller = open("1001");
        ReadPageView pageView = controller.get().findViewById(R.id.read_page_view);
        assertEquals(100101, controller.get().getChapter().getChapterID());
        assertTrue(pageView.getPageCount() > 1);
        assertEquals(0, pageView.getPageIndex());
        swipe(pageView, 280, 40);
        assertEquals(1, pageView.getPageIndex());
        assertTrue(((android.widget.TextView) controller.get().findViewById(R.id.read_page_info))
                .getText().toString().endsWith("2/" + pageView.getPageCount()));
        controller.pause().stop().destroy();
    }

    /** Drags across the page and lets the turn run out, drawing frames as the screen would. */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 200, 0));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            SystemClock.sleep(50);
            view.computeScroll();
            view.draw(new android.graphics.Canvas(bitmap));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
    @Test
    public void rewardBarHidesNoLineAndLeavesThePagesAsTheyAre() throws Exception {
        RewardVideoAdTestSupport.fetchAdConfig();
        AppSettings.addReadRecord(60, 0);
        try {
            ActivityController<ReadActivity> controller = open("1001");
            ReadActivity activity = controller.get();
            ReadPageView pageView = activity.findViewById(R.id.read_page_view);
            View banner = RewardVideoAdTestSupport.await(() -> shown(activity, "看视频领奖励", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION));
            View tip = shown(activity, "看视频免30分钟广告", View.FIND_VIEWS_WITH_TEXT);
            shadowOf(Looper.getMainLooper()).idle();
            // The page draws its text 16 dp below its top: below the bar of banner and tip,
            int[] tipAt = new int[2];
            int[] pageAt = new int[2];
            tip.getLocationInWindow(tipAt);
            pageView.getLocationInWindow(pageAt);
            assertTrue(pageAt[1] + 16 * activity.getResources().getDisplayMetrics().density >= tipAt[1] + tip.getHeight());
            // and above the page info.
            assertTrue(pageView.getBottom() <= activity.findViewById(R.id.read_page_info).getTop());
            // The tip going on the next page and the banner tapped away leave the page where it is.
            swipe(pageView, 280, 40);
            String page = pageView.getContentDescription().toString();
            banner.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pageView.getContentDescription().toString());
            int left = pageView.getPageStart();
            waitFor(() -> history(1001).pageOffset == left);
            controller.pause().stop().destroy();
            // Opened again after a start whose config names no reward tactic, the page taller, the book
            // shows a page beginning where it was left.
            AdKvStore.saveAdConfig("{}");
            ActivityController<ReadActivity> again = open("1001");
            ReadPageView reopened = again.get().findViewById(R.id.read_page_view);
            assertEquals(left, reopened.getPageStart());
            assertTrue(reopened.getContentDescription().toString().startsWith(page.substring(0, 40)));
            again.pause().stop().destroy();
        } finally {
            RewardCache.getInstance().setAdCfg(new ReadAdCfg());
        }
    }

    @Test
    public void rewardBarKeepsItsRoomBeforeTheReadingLevelItIsConfiguredFor() throws Exception {
        // Kept from an earlier start, before this start's fetch has answered.
        AdKvStore.saveAdConfig("{\"readAdCfg\":{\"popupCfgs\":[{\"todayRtl\":\"1\",\"ddcc\":3,\"giftDuration\":30}]}}");
        ActivityController<ReadActivity> controller = open("1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().findViewById(R.id.read_page_view).getTop() > 0);
        controller.pause().stop().destroy();
    }

    private static View shown(android.app.Activity page, String text, int flags) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, flags);
        return found.isEmpty() || !found.get(0).isShown() ? null : found.get(0);
    }

    @Test
    public void catalogJumpsToTheTappedChapter() throws Exception {
        // A list saved by an earlier open gives way to the server's.
        DownloadStore.write(DownloadStore.chapterListFile(RuntimeEnvironment.getApplication(), 1001),
                "[{\"chapterId\":100101}]");
        ActivityController<ReadActivity> controller = open("1001");
        ReadActivity activity = controller.get();
        // A book not on the shelf is named from the server's detail.
        waitFor(() -> activity.getBookInfo().getBookName() != null);
        activity.findViewById(R.id.read_menu_catalog).performClick();
        assertEquals("The Seco...", ((android.widget.TextView) activity.findViewById(R.id.book_name_tv)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_chapter_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.read_catalog_container).getVisibility());
        list.performItemClick(null, 1, 1);
        waitFor(() -> activity.getChapter().getChapterID() == 100102);
        assertEquals(100102, activity.getChapter().getChapterID());
        assertEquals(View.GONE, activity.findViewById(R.id.read_catalog_container).getVisibility());
        controller.pause().stop().destroy();
    }
    @Test
    public void downloadedBookOpensWithoutTheServerWhereItWasLeft() throws Exception {
        ActivityController<ReadActivity> controller = open("1001");
        waitFor(() -> controller.get().getBookInfo().getBookName() != null);
        controller.get().findViewById(R.id.read_menu_download).performClick();
        waitFor(() -> "已下载".equals(BookDownloadManager.getInstance().getDownloadStatus(1001, 3)));
        assertEquals("已下载", BookDownloadManager.getInstance().getDownloadStatus(1001, 3));
        swipe(controller.get().findViewById(R.id.read_page_view), 280, 40);
        controller.pause().stop().destroy();
        waitFor(() -> history(1001).pageOffset > 0);

        server.stop();
        ActivityController<ReadActivity> offline = open("1001");
        ReadPageView pageView = offline.get().findViewById(R.id.read_page_view);
        assertEquals(100101, offline.get().getChapter().getChapterID());
        assertTrue(offline.get().getChapter().getContent().startsWith("The lighthouse at Gull Point"));
        assertEquals(1, pageView.getPageIndex());
        swipe(pageView, 280, 40);
        offline.pause().stop().destroy();
        int second = pageView.getPageStart();
        waitFor(() -> history(1001).pageOffset == second);
        assertEquals("The Second Light", history(1001).bookName);
    }

    @Test
    public void historyOffsetInsideALineOpensThePageFromThatLinesStart() throws Exception {
        BookReadHistoryItem left = new BookReadHistoryItem();
        left.bookId = 1002;
        left.chapterId = 100201;
        left.pageOffset = 5;
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().bookDao().insert(left)).get();
        ActivityController<ReadActivity> controller = open("1002");
        ReadPageView pageView = controller.get().findViewById(R.id.read_page_view);
        assertEquals(0, pageView.getPageStart());
        assertTrue(pageView.getContentDescription().toString().startsWith(controller.get().getChapter().getChapterName()));
        controller.pause().stop().destroy();
    }

    @Test
    public void recreatedReaderGoesOnAtTheChapterAndPageItShowed() throws Exception {
        ActivityController<ReadActivity> controller = open("1002", "100201");
        swipe(controller.get().getPageView(), 280, 40);
        int start = controller.get().getPageView().getPageStart();
        assertTrue(start > 0);
        controller.recreate();
        waitFor(() -> controller.get().getChapter() != null);
        assertEquals(100201, controller.get().getChapter().getChapterID());
        assertEquals(start, controller.get().getPageView().getPageStart());
        controller.pause().stop().destroy();
    }

    /** The book's reading-history row, read off the main thread as Room requires. */
    public static BookReadHistoryItem history(int bookId) {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(() -> AppDatabase.getInstance().bookDao().getByBookId(bookId)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            reader.shutdown();
        }
    }

    @Test
    public void turnIntoAChapterOfTheSamePageCountRelabelsThePage() throws Exception {
        ActivityController<ReadActivity> controller = open("1001", "100102");
        ReadActivity activity = controller.get();
        ReadPageView pageView = activity.findViewById(R.id.read_page_view);
        int pages = pageView.getPageCount();
        for (int i = 0; i < 20 && activity.getChapter().getChapterID() == 100102; i++) {
            swipe(pageView, 280, 40);
        }
        waitFor(() -> activity.getChapter().getChapterID() == 100103);
        assertEquals(100103, activity.getChapter().getChapterID());
        assertEquals(pages, pageView.getPageCount());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.read_page_info)).getText().toString()
                .contains("Beyond the Reef"));
        controller.pause().stop().destroy();
    }
    /** Turns to the chapter's last page. */
    private static void toLastPage(ReadPageView pageView) {
        for (int i = 0; i < 20 && pageView.getPageIndex() < pageView.getPageCount() - 1; i++) {
            swipe(pageView, 280, 40);
        }
        assertEquals(pageView.getPageCount() - 1, pageView.getPageIndex());
    }

    @Test
    public void chapterEndShowsTheServedReadingTimeCard() throws Exception {
        ActivityController<ReadActivity> controller = open("1001");
        ReadActivity activity = controller.get();
        waitFor(() -> activity.getTaskCard().taskList != null);
        ReadPageView pageView = activity.findViewById(R.id.read_page_view);
        View card = activity.findViewById(R.id.read_task_container);
        assertEquals(View.GONE, card.getVisibility());
        toLastPage(pageView);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Nothing read yet: the first of the served levels (10 minutes) is still ahead.
        assertEquals("去阅读", activity.getTaskCard().taskView.actionText.getText().toString());
        assertEquals(1, activity.getTaskCard().exposeCount);
        // The count is kept for the next reader page when the reader goes to the background.
        controller.pause().stop().destroy();
        assertEquals(1, ReadTaskPrefs.getExposeCount());
    }
    @Test
    public void readingTimeCardClaimsTheReadyLevelAndClosesOnRead() throws Exception {
        AppSettings.addReadRecord(35 * 60, 0);
        ActivityController<ReadActivity> controller = open("1001");
        ReadActivity activity = controller.get();
        waitFor(() -> activity.getTaskCard().taskList != null);
        ReadPageView pageView = activity.findViewById(R.id.read_page_view);
        toLastPage(pageView);
        android.widget.TextView action = activity.getTaskCard().taskView.actionText;
        // Each claim asks the list again (which retires the card once all is claimed); the server kept the claim,
        // and the 30-minute level read past is ready in turn.
        for (int level = 0; level < 2; level++) {
            assertEquals("去领取", action.getText().toString());
            Object before = activity.getTaskCard().taskList;
            action.performClick();
            waitFor(() -> activity.getTaskCard().taskList != before);
            assertEquals(3, activity.getTaskCard().taskList.get(level).getRewardStatus());
        }
        assertEquals("去阅读", action.getText().toString());
        action.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.read_task_container).getVisibility());
        controller.pause().stop().destroy();
    }
    @Test
    public void lastPageOffersTheNextBook() throws Exception {
        ActivityController<ReadActivity> controller = open("1001", "100103");
        ReadActivity activity = controller.get();
        waitFor(() -> ReadNextBookManager.getInstance().getNextBookConfig() != null);
        ReadPageView pageView = activity.findViewById(R.id.read_page_view);
        View offer = activity.findViewById(R.id.read_next_book);
        for (int i = 0; i <= pageView.getPageCount() && offer.getVisibility() != View.VISIBLE; i++) {
            swipe(pageView, 280, 40);
        }
        assertEquals(View.VISIBLE, offer.getVisibility());
        // A turn back takes the offer away; the book's end offers it again once its next book has come.
        swipe(pageView, 40, 280);
        waitFor(() -> activity.getChapter().getChapterID() == 100102);
        assertEquals(View.GONE, offer.getVisibility());
        swipe(pageView, 280, 40);
        waitFor(() -> activity.getChapter().getChapterID() == 100103
                && ReadNextBookManager.getInstance().getNextBookConfig() != null);
        swipe(pageView, 280, 40);
        assertEquals(View.VISIBLE, offer.getVisibility());
        int next = ReadNextBookManager.getInstance().getNextBookConfig().bookId;
        assertTrue(next != 1001);
        activity.findViewById(R.id.read_next_book_open).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(next), opened.getStringExtra("keyBookId"));
        controller.pause().stop().destroy();
    }
    @Test
    public void listenUnlockRewardOpensTheListeningPage() throws Exception {
        ActivityController<ReadActivity> controller = open("1001");
        ReadActivity activity = controller.get();
        ListenRewardHelper.setRewardVideoShower((host, listener) -> {
            listener.onReward(host, null);
            listener.onAdClose(true, false);
        });
        // A first unlock offers its video as a get-listening-time (GetListenTimeRewardListener, reported with its type 1);
        // once that time has run out, the permission dialog offers it through ListenAgainRewardListener.
        try {
            for (long grantedUntil : new long[]{0, 1}) {
                AppSettings.setTtsRewardVideoViewTime(grantedUntil);
                ShadowLog.clear();
                activity.findViewById(R.id.read_menu_listen).performClick();
                waitFor(() -> activity.getListenPermissionDlg() != null && activity.getListenPermissionDlg().getView() != null);
                assertNull(shadowOf(activity).getNextStartedActivity());
                activity.getListenPermissionDlg().requireView().findViewById(R.id.listen_permission_watch).performClick();
                waitFor(() -> activity.listenVideoAgainDlg != null && activity.listenVideoAgainDlg.getView() != null);
                assertTrue(AppSettings.getTtsRewardVideoViewTime() > System.currentTimeMillis() + 29 * 60_000L);
                assertEquals(grantedUntil == 0, ShadowLog.getLogsForTag("Analytics").stream()
                        .anyMatch(log -> log.msg.startsWith("12-38-4 show {type=1}")));
                // The permission dialog does not stay open under the again dialog, whose close starts listening.
                assertNull(activity.getListenPermissionDlg());
                activity.listenVideoAgainDlg.requireView().findViewById(R.id.listen_again_close).performClick();
                Intent listen = shadowOf(activity).getNextStartedActivity();
                assertEquals(SpeechActivity2.class.getName(), listen.getComponent().getClassName());
                assertEquals("1001", listen.getStringExtra("keyBookId"));
            }
        } finally {
            ListenRewardHelper.setRewardVideoShower(null);
        }
        controller.pause().stop().destroy();
    }
}
