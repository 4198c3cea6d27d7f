package com.evveza.adreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.bean.cash.ReadNextBookConfig;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.TtsConfig;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.readPage.PageController;
import com.evveza.adreader.ui.read.readPage.ReadPageView;
import com.evveza.adreader.view.dlg.ListenPermissionDlg;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.settings.Analytics;
import app.settings.AppSettings;
import app.download.book.BookDownloadManager;
import app.reader.core.data.mark.MarkEngine;
import app.reader.endtask.BaseReadTaskFragment;
import app.reader.endtask.ReadTimeTaskDialog;
import app.reader.main.task.ReadTaskApi;
import app.reader.core.ui.read.PushSettings;
import app.reader.nextbook.ReadNextBookManager;
import app.reader.stats.ReadDurationTracker;
import chapterlist.ui.ChapterListView;
import app.ad.core.AppContext;
import app.ad.exitpopup.ChapterPreloadAdManager;
import app.ad.exitpopup.ExitAppAdManager;
import app.ad.exitpopup.ExitReadAdManager;
import ad.loader.ReadRewardViews;
import core.reader.ad.AdConfigSync;
import core.reader.ad.InsertPopupAd;
import core.reader.app.biz.shelf.LastReadHelper;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.ShelfPrompt;

import java.util.HashMap;
import java.util.List;

import lib.reader.ad.api.listener.reward.RewardVideoListener;
import lib.reader.ad.common.event.AdEvent;
import lib.reader.app.data.report.BookEventReporter;
import lib.reader.listen.reward.ListenRewardHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The reader page. It opens the book it was started for (extra keyBookId, a String; keyChapterId
 * opens that chapter, else the shelf entry's chapter, else the reader goes on where the history left
 * the book, else at the first chapter), fetches the chapter list and the chapter's text (ChapterApi:
 * the downloaded files first, else the server), lays the text out into pages and turns them with
 * the slide turn. Each chapter shown, and the page when the reader is left, is written to the
 * reading history and the shelf entry, and kept as the last book read.
 */
public class ReadActivity extends BaseActivity implements ReadPageView.Host, ChapterListView.CatalogListener,
        ListenPermissionDlg.Host {
    private static final Gson GSON = new Gson();
    /** The chapter and page start a recreated reader goes on at. */
    private static final String KEY_SHOWN_CHAPTER = "shownChapterId";
    private static final String KEY_SHOWN_OFFSET = "shownOffset";
    private ReadPageView pageView;
    private TextView statusView;
    private TextView pageInfoView;
    private View menuView;
    private PageController pageController;
    /** The listening minutes a reward video grants. */
    public TtsConfig ttsConfig = TtsConfig.defaults();
    public ListenVideoAgainDlg listenVideoAgainDlg;
    /** Set while the listen dialog is closed because its reward came, not by the user. */
    public boolean isListenDialogPending;
    private ListenPermissionDlg listenPermissionDlg;
    /** The listener of the video the listen dialog offers. */
    private RewardVideoListener offeredVideo;
    /** The chapter-end reading-time card and where it shows. */
    private final ReadTimeTaskDialog taskCard = new ReadTimeTaskDialog();
    private ViewGroup taskContainer;
    private ViewGroup catalogContainer;
    private ChapterListView catalogView;
    private final MarkEngine markEngine = new MarkEngine();
    /** Site 5's reward banner and the reward tip, as today's reading time lets them show. */
    private ReadRewardViews rewardViews;

    private int bookId;
    private BookShelfItem bookInfo;
    private List<ChapterInfo> chapters;
    /** The shown chapter's place in chapters; -1 before the first one shows. */
    private int chapterPos = -1;
    private ChapterInfo chapter;
    private boolean loading;
    /** Whether the reading-time reports run; they start with the first reader page of the process. */
    private static boolean reportsScheduled;
    /** When the reading time counted last ran up to (elapsed realtime), 0 while the page is not shown. */
    private long readSince;
    private int lastPage = -1;
    /** The catalog's book state: 0 still being written, else complete. */
    private int bookFullFlag;
    private boolean exitPopupOffered;
    /** The ad site of the chapter-turn insert. */
    public static final int INSERT_SITE = 80;
    /** The reading-time card's task type, the bulletin type its task list is asked under. */
    private static final int READ_TIME_TASK_TYPE = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        pageView = findViewById(R.id.read_page_view);
        rewardViews = new ReadRewardViews(pageView);
        statusView = findViewById(R.id.read_status_tv);
        pageInfoView = findViewById(R.id.read_page_info);
        menuView = findViewById(R.id.read_menu);
        pageController = new PageController(menuView);
        taskContainer = findViewById(R.id.read_task_container);
        catalogContainer = findViewById(R.id.read_catalog_container);
        pageView.setHost(this);
        EventBus.getDefault().register(this);
        findViewById(R.id.read_menu_catalog).setOnClickListener(v -> openCatalog());
        findViewById(R.id.read_menu_listen).setOnClickListener(v -> onListenClick());
        findViewById(R.id.read_menu_download).setOnClickListener(v -> {
            pageController.dismiss();
            BookDownloadManager.getInstance().startDownload(bookInfo);
        });
        bookId = YYUtils.str2Int(getIntent().getStringExtra("keyBookId"));
        bookInfo = ShelfManager.getInstance().getBookItem(bookId);
        if (bookInfo == null) {
            JsonObject book = new JsonObject();
            book.addProperty("bookId", bookId);
            bookInfo = GSON.fromJson(book, BookShelfItem.class);
        }
        if (TextUtils.isEmpty(bookInfo.getBookName())) {
            loadBookDetail();
        }
        int chapterId = YYUtils.str2Int(getIntent().getStringExtra("keyChapterId"));
        // A recreated reader (a rotation) goes on at the chapter and page it showed.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SHOWN_CHAPTER)) {
            openBook(savedInstanceState.getInt(KEY_SHOWN_CHAPTER), savedInstanceState.getInt(KEY_SHOWN_OFFSET));
        } else {
            openBook(chapterId, 0);
        }
        taskCard.taskContext = new BaseReadTaskFragment.TaskContext();
        taskCard.taskContext.bookId = bookId;
        taskCard.taskContext.trace = getIntent().getStringExtra("keyIsTmpBookTrace");
        ReadTaskApi.loadChapterEndTasks().subscribe(tasks -> startTaskCard((List<BaseReadTaskFragment.TaskCfg>) tasks));
        if (!reportsScheduled) {
            reportsScheduled = true;
            ReadDurationTracker.getInstance().scheduleFlush();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (chapter != null) {
            outState.putInt(KEY_SHOWN_CHAPTER, chapters.get(chapterPos).getChapterID());
            outState.putInt(KEY_SHOWN_OFFSET, pageView.getPageStart());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        readSince = SystemClock.elapsedRealtime();
        taskCard.onResumeTask();
    }

    @Override
    protected void onPause() {
        countReadTime();
        readSince = 0;
        taskCard.onPauseTask();
        // The page read is kept for the next opening; leaving the reader lets the shelf offer its prompts.
        saveHistory();
        if (isFinishing()) {
            ShelfPrompt.getInstance().setFromRead(true);
        }
        super.onPause();
    }

    /** Adds the whole seconds read since the last count to the chapter shown. */
    private void countReadTime() {
        if (readSince == 0 || chapter == null) {
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - readSince) / 1000);
        if (seconds > 0) {
            ReadDurationTracker.getInstance().addReadTime(seconds, bookId, getDLCurrentChapterId());
            readSince += seconds * 1000L;
        }
        ExitReadAdManager.getInstance().updateConfig(AdConfigSync.getPopConfig(ExitReadAdManager.SITE_ID));
    }

    public BookShelfItem getBookInfo() {
        return bookInfo;
    }

    /** The chapter list the reader holds (server order); null until it has come. */
    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public ReadPageView getPageView() {
        return pageView;
    }

    private void openBook(int chapterId, int offset) {
        loading = true;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                List<ChapterInfo> list = ChapterApi.instance().downloadChapterList(
                        EvveZaApplication.getContext(), bookId, false, false);
                BookReadHistoryItem history = list == null ? null : AppDatabase.getInstance().bookDao().getByBookId(bookId);
                BookShelfItem entry = ShelfManager.getInstance().getBookItem(bookId);
                YYHandler.getInstance().runOnUi(() -> {
                    loading = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        showFailure();
                        return;
                    }
                    chapters = list;
                    // The chapter asked, else the shelf entry's chapter position, else the history's chapter.
                    int position = chapterId > 0 ? ChapterApi.positionOf(list, chapterId)
                            : entry != null && entry.getChapterIndex() < list.size() ? entry.getChapterIndex()
                            : history != null ? ChapterApi.positionOf(list, history.chapterId) : 0;
                    position = Math.max(position, 0);
                    int at = chapterId > 0 ? offset : history != null
                            && history.chapterId == list.get(position).getChapterID() ? history.pageOffset : 0;
                    openChapter(position, at);
                });
            }
        });
    }

    /**
     * Fetches the chapter at position and shows it at the page beginning at offset in its text (-1 for
     * its last page).
     */
    public void openChapter(int position, int offset) {
        if (chapters == null || position < 0 || position >= chapters.size() || loading) {
            return;
        }
        loading = true;
        int chapterId = chapters.get(position).getChapterID();
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                ChapterInfo info = ChapterApi.instance().getChapter(EvveZaApplication.getContext(), bookId, chapterId);
                YYHandler.getInstance().runOnUi(() -> {
                    loading = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (info == null) {
                        showFailure();
                        return;
                    }
                    showChapter(position, info, offset);
                });
            }
        });
    }

    private void showChapter(int position, ChapterInfo info, int offset) {
        countReadTime();
        lastPage = -1;
        chapterPos = position;
        chapter = info;
        statusView.setVisibility(View.GONE);
        String title = TextUtils.isEmpty(info.getChapterName()) ? chapters.get(position).getChapterName()
                : info.getChapterName();
        pageView.setChapter(title, info.getContent(), offset);
        saveHistory();
        if (position == chapters.size() - 1) {
            // The last chapter: the next book is asked for while it is read.
            ReadNextBookManager.getInstance().requestNextBook(bookId);
        }
        ExitReadAdManager.getInstance().onChapterJump(info.getChapterID(), bookId);
    }

    private void showFailure() {
        statusView.setText(R.string.read_load_failed);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes where the reader is to the reading history (keeping the book's notice switch) and keeps
     * the book as the last one read.
     */
    private void saveHistory() {
        if (chapter == null) {
            return;
        }
        int chapterId = chapters.get(chapterPos).getChapterID();
        int position = chapterPos;
        int offset = pageView.getPageStart();
        JsonObject last = GSON.toJsonTree(bookInfo).getAsJsonObject();
        last.addProperty("chapterIndex", position);
        bookInfo = GSON.fromJson(last, BookShelfItem.class);
        DefaultKV kv = DefaultKV.getInstance(EvveZaApplication.getContext());
        kv.putValue(LastReadHelper.KEY_LAST_BOOK, last.toString());
        kv.putValue(LastReadHelper.KEY_LAST_OFFSET, offset);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                BookReadHistoryItem item = AppDatabase.getInstance().bookDao().getByBookId(bookId);
                if (item == null) {
                    item = new BookReadHistoryItem();
                    item.bookId = bookId;
                }
                // A book read without the server has no name yet: the row keeps the one it had.
                if (!TextUtils.isEmpty(bookInfo.getBookName()) || item.bookName == null) {
                    item.bookName = bookInfo.getBookName() == null ? "" : bookInfo.getBookName();
                    item.bookCover = bookInfo.getBookCover();
                }
                item.chapterId = chapterId;
                item.chapterIndex = position;
                item.pageOffset = offset;
                item.readCount = position + 1;
                item.lastReadTime = System.currentTimeMillis();
                AppDatabase.getInstance().bookDao().insert(item);
                ShelfManager.getInstance().setChapterIndex(bookId, position);
            }
        });
    }

    @Override
    public void onChapterEnd() {
        // A second turn while the next chapter loads is the same turn: no second insert.
        if (loading) {
            return;
        }
        if (chapters != null && chapterPos + 1 < chapters.size()) {
            openChapter(chapterPos + 1, 0);
            // A chapter turn shows the insert site's ad while ads are on.
            if (AppContext.isAdEnabled()) {
                new ChapterPreloadAdManager(INSERT_SITE, bookId, chapters.get(chapterPos).getChapterID()).onActivityResumed(this);
                // Past the inserts its popup config asks for, the insert pool may show its popup too.
                InsertPopupAd.offer(this, INSERT_SITE);
            }
        } else if (chapters != null) {
            offerNextBook();
        }
    }

    /** At the end of the book: offers the next book the server suggested, once it has come. */
    private void offerNextBook() {
        ReadNextBookConfig next = ReadNextBookManager.getInstance().getNextBookConfig();
        if (next == null || next.bookId <= 0 || next.bookId == bookId) {
            return;
        }
        View panel = findViewById(R.id.read_next_book);
        ((TextView) findViewById(R.id.read_next_book_name)).setText(getString(R.string.read_next_book,
                next.bookName == null ? "" : next.bookName));
        findViewById(R.id.read_next_book_open).setOnClickListener(v -> {
            panel.setVisibility(View.GONE);
            JumpHelper.openBook(this, true, next.bookId, 0, "");
            finish();
        });
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChapterStart() {
        if (chapterPos > 0) {
            openChapter(chapterPos - 1, -1);
        }
    }

    @Override
    public void onPageShown(int page, int pageCount) {
        countReadTime();
        if (lastPage >= 0 && page != lastPage) {
            ReadDurationTracker.getInstance().recordPage(bookId, getDLCurrentChapterId(), page < lastPage);
        }
        lastPage = page;
        // The next-book offer stays only while the book's end shows.
        findViewById(R.id.read_next_book).setVisibility(View.GONE);
        showTaskCard(page == pageCount - 1);
        String title = chapter == null ? "" : chapter.getChapterName();
        pageInfoView.setText(getString(R.string.read_page_info, title == null ? "" : title, page + 1, pageCount));
        ExitAppAdManager.getInstance().onPageTurn();
        ExitReadAdManager.getInstance().onPageTurn(chapter == null ? 0 : chapter.getChapterID(), bookId);
        rewardViews.onPageShown(getDLCurrentChapterId(), page);
    }

    /**
     * Back first closes the catalog panel. Leaving the reader offers the exit-reading popup once, over the reader, when its rules let
     * it show; the next back then leaves.
     */
    @Override
    public void onBackPressed() {
        if (closeCatalog()) {
            return;
        }
        ExitAppAdManager.getInstance().onExitReader();
        ExitReadAdManager exitRead = ExitReadAdManager.getInstance();
        if (!exitPopupOffered && exitRead.canShowAd()) {
            exitPopupOffered = true;
            exitRead.setTopActivity(this);
            exitRead.onActivityResumed(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCenterTap() {
        if (pageController.isShowing()) {
            pageController.dismiss();
        } else {
            pageController.show();
        }
    }

    public PageController getPageController() {
        return pageController;
    }

    public ListenPermissionDlg getListenPermissionDlg() {
        return listenPermissionDlg;
    }

    public ReadTimeTaskDialog getTaskCard() {
        return taskCard;
    }

    /**
     * Listening starts at once while listening time is left; else the listen permission dialog offers a
     * video to unlock it: through ListenAgainRewardListener when time granted before has run out, else as a
     * first get-listening-time (type 1, GetListenTimeRewardListener).
     */
    private void onListenClick() {
        pageController.dismiss();
        if (SpeechActivity2.canListen()) {
            startTts(this, bookId, bookInfo.getChapterIndex(), bookInfo.getBookName(), "ReadActivity", ttsConfig);
        } else if (AppSettings.getTtsRewardVideoViewTime() > 0) {
            showAgainDialog(ttsConfig.getUnlockMinute(), false);
        } else {
            triggerUnlockDialog(ttsConfig.getUnlockMinute(), 1, false);
        }
    }

    /** The permission dialog's reward flow ended: listening starts if time was granted while the reader shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        if ("rewardSuccess".equals(event.action) && isRunning && SpeechActivity2.canListen()) {
            startTts(this, bookId, bookInfo.getChapterIndex(), bookInfo.getBookName(), "ReadActivity", ttsConfig);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Offers a video for minutes of listening to a get-listening-time caller; its reward starts listening
     * (type is reported with it).
     */
    public void triggerUnlockDialog(int minutes, int type, boolean fromAgainDlg) {
        offerListenVideo(minutes, new GetListenTimeRewardListener(this, minutes, type, fromAgainDlg));
    }

    /** Offers another video for minutes of listening, after listening time ran out or was just granted. */
    public void showAgainDialog(int minutes, boolean fromAgainDlg) {
        offerListenVideo(minutes, new ListenAgainRewardListener(this, minutes, fromAgainDlg));
    }

    private void offerListenVideo(int minutes, RewardVideoListener listener) {
        offeredVideo = listener;
        if (listenPermissionDlg != null) {
            listenPermissionDlg.dismissAllowingStateLoss();
        }
        listenPermissionDlg = ListenPermissionDlg.show(getSupportFragmentManager(), minutes);
    }

    @Override
    public void onWatchListenVideo(ListenPermissionDlg dialog) {
        if (offeredVideo instanceof GetListenTimeRewardListener) {
            // ListenAgainRewardListener closes the dialog on its reward, GetListenTimeRewardListener does not:
            // its dialog goes here.
            dialog.dismissAllowingStateLoss();
        }
        if (offeredVideo != null) {
            ListenRewardHelper.showRewardVideo(this, offeredVideo);
        }
    }

    @Override
    public void onListenPermissionDismissed(ListenPermissionDlg dialog) {
        if (dialog == listenPermissionDlg) {
            listenPermissionDlg = null;
            isListenDialogPending = false;
        }
    }

    /** Opens the listening page at the chapter. */
    public void startTts(Context context, int bookId, int chapterIndex, String bookName, String from, TtsConfig config) {
        Intent intent = new Intent(context, SpeechActivity2.class);
        intent.putExtra("keyBookId", String.valueOf(bookId));
        intent.putExtra("keyChapterIndex", chapterIndex);
        intent.putExtra("keyBookName", bookName);
        intent.putExtra("keyFrom", from);
        intent.putExtra("keyTtsConfig", GSON.toJson(config));
        context.startActivity(intent);
    }
    /** Opens the catalog panel at the chapter shown. */
    public void openCatalog() {
        pageController.dismiss();
        int chapterId = getDLCurrentChapterId();
        if (catalogView == null) {
            catalogView = new ChapterListView(this, bookId, chapterId);
            catalogView.setCatalogListener(this);
            catalogView.applyTheme(2, false);
            catalogView.setBookData(bookInfo);
            catalogContainer.addView(catalogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        catalogView.setCurrentChapter(chapterId, false);
        catalogContainer.setVisibility(View.VISIBLE);
    }

    private boolean closeCatalog() {
        if (catalogContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        catalogContainer.setVisibility(View.GONE);
        return true;
    }

    public ChapterListView getCatalogView() {
        return catalogView;
    }


    @Override
    public void toBookDetailPage() {
        closeCatalog();
    }

    @Override
    public void gotoChapter(int chapterId) {
        closeCatalog();
        openChapter(ChapterApi.positionOf(chapters, chapterId), 0);
    }

    @Override
    public void gotoMark(BookMarkItem mark) {
        closeCatalog();
    }

    /** True when the book is complete (the catalog's state), not still being written. */
    @Override
    public boolean isFinished() {
        return bookFullFlag != 0;
    }

    @Override
    public void changePushState() {
        PushSettings.getInstance().refresh();
    }

    @Override
    public MarkEngine getMarkEngine() {
        return markEngine;
    }

    @Override
    public int getDLCurrentChapterId() {
        return chapters == null || chapterPos < 0 ? 0 : chapters.get(chapterPos).getChapterID();
    }

    @Override
    public void checkTopMark() {
        saveHistory();
    }

    /** The reader counts the chapters of its own list; the catalog's count is the same list's. */
    @Override
    public void setChapterCount(int total) {
    }

    @Override
    public void setMarkState(String name, int total, int fullFlag) {
        bookFullFlag = fullFlag;
    }
    /** The served chapter-end tasks take turns from the first; the reading-time card takes its own config. */
    private void startTaskCard(List<BaseReadTaskFragment.TaskCfg> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        for (BaseReadTaskFragment.TaskCfg task : tasks) {
            taskCard.taskContext.taskTypes.add(task.type);
            if (task.type == READ_TIME_TASK_TYPE) {
                taskCard.taskContext.taskCfg = task;
            }
        }
        taskCard.taskContext.currentTaskType = taskCard.taskContext.taskTypes.get(0);
        taskCard.preloadData();
    }

    /** Closes the reading-time card (its 去阅读); it shows again at the next chapter end its rules let. */
    public void closeTaskCard() {
        taskContainer.setVisibility(View.GONE);
        taskCard.onDismiss();
    }

    /** At a chapter's last page the reading-time card shows below the text when its rules let it. */
    private void showTaskCard(boolean chapterEnd) {
        taskContainer.setVisibility(View.GONE);
        if (!chapterEnd || chapter == null) {
            return;
        }
        taskCard.taskContext.chapterId = chapter.getChapterID();
        taskCard.taskContext.readTime = AppContext.getReadDuration() / 60;
        taskCard.taskContext.remainHeight = pageView.getRemainHeight();
        if (!taskCard.shouldDisplay()) {
            return;
        }
        if (taskContainer.getChildCount() == 0) {
            taskContainer.addView(taskCard.createView(getLayoutInflater(), taskContainer));
        }
        taskContainer.setVisibility(View.VISIBLE);
        taskCard.onShow();
    }
    /** A book not on the shelf gets its name and cover from the server's detail. */
    private void loadBookDetail() {
        ReadApi.instance().getBookDetail(this, String.valueOf(bookId), new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0 || response.getData() == null || !response.getData().isJsonObject()) {
                    return;
                }
                JsonObject book = GSON.toJsonTree(bookInfo).getAsJsonObject();
                for (String key : new String[]{"bookName", "bookCover", "author", "source", "chapterCount"}) {
                    JsonElement value = response.getData().getAsJsonObject().get(key);
                    if (value != null && !value.isJsonNull()) {
                        book.add(key, value);
                    }
                }
                bookInfo = GSON.fromJson(book, BookShelfItem.class);
                saveHistory();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Reward video listener for listening time unlocked from the reader. The constructor fixes the
     * minutes this video grants.
     */
    private static class ListenAgainRewardListener implements RewardVideoListener {
        public final ReadActivity readActivity;
        /** 解锁多少分钟 **/
        public final int unlockMinute;
        /** 是否是从再听激励视频解锁 **/
        public final boolean fromAgainDlg;
        public ListenAgainRewardListener(ReadActivity readActivity, int unlockMinute, boolean fromAgainDlg) {
            this.readActivity = readActivity;
            this.unlockMinute = unlockMinute;
            this.fromAgainDlg = fromAgainDlg;
        }

        @Override
        public void onAdClose(boolean hasReward, boolean isInsert) {
            RewardVideoListener.super.onAdClose(hasReward, isInsert);
            // A close is tracked only for videos opened from the listen-again dialog. The result is
            // "1" when a reward was earned and "2" otherwise.
            if (fromAgainDlg) {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", hasReward ? "1" : "2");
                Analytics.getInstance().event("12-83-3",
                        "show",
                        Analytics.getInstance().buildParams(0, "", params));
            }
        }

        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onReward(Context context, AdSlot2 slot) {
            // Extends the unlock expiry instead of resetting it, counting from the later of the stored
            // expiry and now. For example, 5 minutes left plus unlockMinute 30 gives an expiry 35
            // minutes ahead; an expiry already past starts from now.
            AppSettings.setTtsRewardVideoViewTime(unlockMinute * 60_000L
                    + Math.max(AppSettings.getTtsRewardVideoViewTime(), System.currentTimeMillis()));
            YYLog.logD("listenPermission", "onReward=" +
                    (readActivity.getListenPermissionDlg() == null) + "   " +
                    Thread.currentThread().getName());
            if (readActivity.getListenPermissionDlg() != null) {
                try {
                    // The pending flag is set before the dismiss, so it is already true when the
                    // dismiss takes effect.
                    readActivity.isListenDialogPending = true;
                    readActivity.getListenPermissionDlg().dismiss();
                } catch (Exception e) {
                    // A failing dismiss is only logged; the count, the report and the again dialog
                    // still follow.
                    YYLog.logE("listenPermission", "onReward=" + e);
                    e.printStackTrace();
                }
            }
            AppSettings.incrementTtsRewardVideoCount();
            BookEventReporter.report(readActivity,
                    readActivity.getBookInfo().getBookId(), readActivity.getBookInfo().getBookType(),
                    15, "show", unlockMinute + "",
                    readActivity.getBookInfo().getSource());

            // The again dialog is offered only while duration and maximum are positive and the
            // remaining unlocked time is under the maximum. With a maximum of 120, 100 minutes left
            // allows it and 130 does not.
            boolean canShowAgainDlg = JumpHelper.isListenTimeSupported()
                    && readActivity.ttsConfig != null
                    && readActivity.ttsConfig.getDuration() > 0
                    && readActivity.ttsConfig.getMaximumDuration() > 0
                    && (AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis())
                    < readActivity.ttsConfig.getMaximumDuration() * 60_000L;

            ListenRewardHelper.onRewarded();
            // Dialog work is deferred until the activity is showing, because the reward can arrive
            // while it is hidden.
            readActivity.doUIOnShow(new OfferAgainDlgRunnable(this, "ListenPermissionExpireDlg", canShowAgainDlg));
        }
    }

    /**
     * Runs on the UI thread once the reader is showing. It either reuses or opens the listen-again
     * dialog, or it ends the reward flow.
     */
    private static class OfferAgainDlgRunnable extends UIRunnable {

        public final ListenAgainRewardListener outer;
        public final boolean canShowAgainDlg;

        public OfferAgainDlgRunnable(ListenAgainRewardListener outer, String desc, boolean canShowAgainDlg) {
            super(desc);
            this.outer = outer;
            this.canShowAgainDlg = canShowAgainDlg;
        }

        @Override
        public void run() {
            if (canShowAgainDlg) {
                // A dialog that is already added is reused and only its minutes are refreshed, so a
                // second reward never stacks a second dialog.
                if (outer.readActivity.listenVideoAgainDlg != null && outer.readActivity.listenVideoAgainDlg.isAdded()) {
                    outer.readActivity.listenVideoAgainDlg.updateDuration(outer.unlockMinute,
                            outer.readActivity.ttsConfig.getDuration());
                } else {
                    outer.readActivity.listenVideoAgainDlg = ListenVideoAgainDlg.newInstance(
                            outer.readActivity.getSupportFragmentManager(),
                            outer.unlockMinute,
                            outer.readActivity.ttsConfig.getDuration());
                    outer.readActivity.listenVideoAgainDlg
                            .setOnGrantListener(this::grantListenTime);
                    outer.readActivity.listenVideoAgainDlg.setOnCancelListener(this::onDlgCancel);
                }
            } else {
                if (outer.readActivity.listenVideoAgainDlg != null &&
                        outer.readActivity.listenVideoAgainDlg.isShow()) {
                    outer.readActivity.listenVideoAgainDlg.dismissAllowingStateLoss(false);
                } else {
                    // With no visible dialog to close, the reward-success event is posted directly.
                    EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
                }
            }
        }

        private void grantListenTime() {
            outer.readActivity.showAgainDialog(
                    outer.readActivity.ttsConfig.getDuration(), true
            );
        }

        /**
         * Cancelling ends the reward flow the same way. Clearing the field makes the next reward build
         * a fresh dialog.
         */
        private void onDlgCancel() {
            EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
            outer.readActivity.listenVideoAgainDlg = null;
        }
    }

    /**
     * Reward video listener for listening time opened from the reader. Type is echoed into analytics
     * and into a repeated unlock.
     */
    private static class GetListenTimeRewardListener implements RewardVideoListener {
        public final ReadActivity readActivity;
        /** 解锁多少分钟 **/
        public final int unlockMinute;
        public final int type;
        /** 是否是从再听激励视频解锁 **/
        public final boolean fromAgainDlg;

        public GetListenTimeRewardListener(ReadActivity readActivity, int unlockMinute, int type, boolean fromAgainDlg) {
            this.readActivity = readActivity;
            this.unlockMinute = unlockMinute;
            this.type = type;
            this.fromAgainDlg = fromAgainDlg;
        }

        @Override
        public void onAdClose(boolean hasReward, boolean isInsert) {
            RewardVideoListener.super.onAdClose(hasReward, isInsert);
            // A close is tracked only for videos opened from the listen-again dialog. The result is
            // "1" with a reward and "2" without.
            if (fromAgainDlg) {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", hasReward ? "1" : "2");
                Analytics.getInstance().event("12-83-3",
                        "show",
                        Analytics.getInstance().buildParams(0, "", params));
            }
        }

        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onReward(Context context, AdSlot2 slot) {
            // Adds unlockMinute onto the later of the stored expiry and now, so rewards stack. For
            // example, 10 minutes left plus 30 gives 40; an expiry already past counts from now.
            AppSettings.setTtsRewardVideoViewTime(unlockMinute * 60_000L
                    + Math.max(AppSettings.getTtsRewardVideoViewTime(), System.currentTimeMillis()));

            AppSettings.incrementTtsRewardVideoCount();
            BookEventReporter.report(readActivity,
                    readActivity.getBookInfo().getBookId(), readActivity.getBookInfo().getBookType(),
                    15, "show", unlockMinute + "",
                    readActivity.getBookInfo().getSource());

            HashMap<String, String> params = new HashMap<>();
            params.put("type", type + "");
            Analytics.getInstance().event("12-38-4",
                    "show", Analytics.getInstance().buildParams(0, "", params));

            // The again dialog is offered only while duration and maximum are positive and the
            // remaining time is below maximum × 60 000 ms.
            boolean canShowAgainDlg = JumpHelper.isListenTimeSupported() && readActivity.ttsConfig != null
                    && readActivity.ttsConfig.getDuration() > 0
                    && readActivity.ttsConfig.getMaximumDuration() > 0
                    && (AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis())
                    < readActivity.ttsConfig.getMaximumDuration() * 60_000L;

            ListenRewardHelper.onRewarded();
            // The page controller is closed first, so the dialog or TTS that follows is not covered by
            // it.
            if (readActivity.getPageController() != null && readActivity.getPageController().isShowing()) {
                readActivity.getPageController().dismiss();
            }
            // Deferred until the activity is showing.
            readActivity.doUIOnShow(new OfferAgainDlgOrListenRunnable(this, "onClickGetListenTimeVideo", canShowAgainDlg));
        }
    }

    /**
     * UI step after a listen-time reward bought from the reader. It reopens the unlock path or starts
     * TTS.
     */
    private static class OfferAgainDlgOrListenRunnable extends UIRunnable {

        public final GetListenTimeRewardListener outer;
        public final boolean canShowAgainDlg;

        public OfferAgainDlgOrListenRunnable(GetListenTimeRewardListener outer, String desc, boolean canShowAgainDlg) {
            super(desc);
            this.outer = outer;
            this.canShowAgainDlg = canShowAgainDlg;
        }

        @Override
        public void run() {
            if (canShowAgainDlg) {
                if (outer.readActivity.listenVideoAgainDlg != null && outer.readActivity.listenVideoAgainDlg.isAdded()) {
                    outer.readActivity.listenVideoAgainDlg.updateDuration(outer.unlockMinute,
                            outer.readActivity.ttsConfig.getDuration());
                } else {
                    outer.readActivity.listenVideoAgainDlg = ListenVideoAgainDlg.newInstance(
                            outer.readActivity.getSupportFragmentManager(),
                            outer.unlockMinute,
                            outer.readActivity.ttsConfig.getDuration());
                    // Granting again opens the unlock dialog for the configured duration, keeping the
                    // same type.
                    outer.readActivity.listenVideoAgainDlg.setOnGrantListener(() -> {
                        outer.readActivity.triggerUnlockDialog(outer.readActivity.ttsConfig.getDuration(),
                                outer.type, true);
                    });
                    // Cancelling starts TTS from the current chapter and clears the field, so the next
                    // reward builds a new dialog.
                    outer.readActivity.listenVideoAgainDlg.setOnCancelListener(() -> {
                        outer.readActivity.startTts(
                                outer.readActivity,
                                outer.readActivity.getBookInfo().getBookId(),
                                outer.readActivity.getBookInfo().getChapterIndex(),
                                outer.readActivity.getBookInfo().getBookName(),
                                "ReadActivity", outer.readActivity.ttsConfig);
                        outer.readActivity.listenVideoAgainDlg = null;
                    });
                }
            } else {
                // When a dialog exists it is only closed here. TTS is started directly only when there
                // is no dialog.
                if (outer.readActivity.listenVideoAgainDlg != null && outer.readActivity.listenVideoAgainDlg.isAdded()) {
                    outer.readActivity.listenVideoAgainDlg.dismissAllowingStateLoss(false);
                } else {
                    outer.readActivity.startTts(
                            outer.readActivity,
                            outer.readActivity.getBookInfo().getBookId(),
                            outer.readActivity.getBookInfo().getChapterIndex(),
                            outer.readActivity.getBookInfo().getBookName(),
                            "ReadActivity", outer.readActivity.ttsConfig);
                }
            }
        }
    }
}
