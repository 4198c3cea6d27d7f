/*
 * A reader's chapter catalog panel, with a header (cover, title, serial state, sort toggle, push
 * switch) above a ListView of chapters drawn by the inner ChapterAdapter. loadChapterList fetches
 * the chapters on a background executor and swaps them in on the UI thread. setCurrentChapter, the
 * sort toggle, row clicks, the lookups and getView then all index that one shared chapterList,
 * whose current order is tracked by descending. Download and bookmark flags are gathered once into
 * two maps keyed by chapter ID, which getView reads for row colors and badges. applyTheme fills
 * the color and drawable resource IDs that the header and rows are drawn with; until it runs they
 * hold 0.
 */
package chapterlist.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.qsgsh.reader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.database.AppDatabase;

import core.reader.store.VipConfig;
import app.reader.core.data.mark.MarkEngine;
import app.settings.Analytics;
import app.settings.AppSettings;
import app.settings.DownloadStore;
import app.reader.core.ui.read.PushSettings;
import app.reader.core.util.IntUtil;
import core.reader.app.util.JumpHelper;
import app.reader.core.util.ReaderPrefs;
import core.reader.app.util.TextUtil;
import core.reader.app.util.image.CoverImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Created in code with a book ID and a starting chapter ID; it has no (Context, AttributeSet)
 * constructor, so it is not set up for XML inflation.
 */
public class ChapterListView extends LinearLayout {
    private static final String LOG_TAG = "ChapterView";
    private Context context;
    private ImageFilterView coverView;
    private TextView bookNameView;
    private TextView bookStateView;
    /**
     * 0 means the book is still being serialized, and setBookState treats any other value as
     * finished. It is kept so loadChapterList can re-apply the state once the chapter count and
     * latest name change.
     */
    private int fullFlag = 0;
    /**
     * Name of the last entry in the loaded list, shown after the serialized-state prefix. It is
     * only filled when a load finishes while a listener is set.
     */
    private String latestChapterName;
    /**
     * Size of the loaded list, used in the finished-state text and passed to the listener. Like
     * latestChapterName, it is only updated when a listener is set.
     */
    private int totalChapters = 0;
    private TextView sortTextView;
    private ImageView sortIconView;
    private ListView listView;
    private AppCompatImageView arrowView;
    private CatalogListener catalogListener;
    /**
     * The single list that the adapter, clicks and lookups all index. Its order is flipped in
     * place by the sort toggle and by setCurrentChapter, so a position only means something
     * together with descending.
     */
    private List<ChapterInfo> chapterList;
    /**
     * True when chapterList is held newest-first. getChapterAt and findChapter mirror indexes
     * based on it, so it must change every time the list is reversed.
     */
    private boolean descending;
    /**
     * Feeds only getSortIconRes. Until applyTheme runs it is 0, a style getSortIconRes does not
     * know, so its callers use their fallback icon.
     */
    private int skinTheme;
    private View headBgView;
    private View dividerView;
    private ImageView pushIconView;
    private TextView pushTextView;
    /**
     * Passed into the analytics parameters built when the push switch is toggled.
     */
    private String trace;
    private boolean pushEnabled = AppSettings.isVipActive();
    /**
     * Callbacks to the host screen. The click handlers call toBookDetailPage and gotoChapter
     * without a null check, so setCatalogListener must run before the header or a row can be
     * tapped.
     */
    public interface CatalogListener {
        void toBookDetailPage();
        void gotoChapter(int chapterId);
        void gotoMark(BookMarkItem mark);
        boolean isFinished();
        void changePushState();
        MarkEngine getMarkEngine();
        int getDLCurrentChapterId();
        void checkTopMark();
        void setChapterCount(int total);
        void setMarkState(String name, int total, int fullFlag);
    }

    /**
     * Chapter ID to 1 (downloaded) or 0 (not downloaded). A missing key means the state is not yet
     * known, and getView then falls through to the VIP lock logic.
     */
    private HashMap<Integer, Integer> downloadedMap = new HashMap<>();
    /**
     * Chapter ID to 1 (marked) or 0 (not marked), read by getView to pick the title color.
     */
    private HashMap<Integer, Integer> markedMap = new HashMap<>();
    private int bookId;
    /**
     * One-shot guard: once set, later calls to loadDownloadStates do nothing for the life of this
     * view, even after the list is rebuilt.
     */
    private boolean downloadStatesLoaded = false;
    private Group pushGroup;
    /**
     * ID of the reader's current chapter. The sort toggle, setCurrentChapter and loadChapterList
     * search for it to place the highlighted row.
     */
    private int chapterId;

    /**
     * One listener shared by every header view; onViewClick tells them apart by view ID.
     */
    private View.OnClickListener itemClickListener = this::onViewClick;

    /**
     * These hold resource IDs, not resolved colors. Each use turns them into colors with
     * ContextCompat.getColor, so applyTheme only has to swap IDs and then trigger a redraw.
     */
    private int titleColor = 0, subtitleColor = 0, headerTextColor = 0, dividerColor = 0, headBgColor = 0, listBgColor = 0, accentTextColor = 0;
    private int selectedTextColor = 0, arrowIconRes = 0, lockIconRes = 0;
    private int markedTextColor = 0, normalTextColor = 0, downloadedTextColor = 0;
    private int itemSubtitleColor = 0, itemDividerColor = 0, scrollbarDrawable = 0, switchOffRes = 0, switchOnRes = 0;

    public ChapterListView(final Context context, int bookId, int chapterId) {
        super(context);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chapter_list, this);
        // Starts as an empty list rather than null, so the adapter's getCount returns 0 before any
        // load finishes.
        chapterList = new ArrayList<>();
        headBgView = findViewById(R.id.head_bg_v);
        dividerView = findViewById(R.id.line_v);
        coverView = (ImageFilterView) findViewById(R.id.book_cover_iv);
        arrowView = (AppCompatImageView) findViewById(R.id.arrow_iv);
        listView = (ListView) findViewById(R.id.lv_chapter_list);
        // The adapter is an inner class that reads chapterList, the state maps and the color IDs
        // straight from this view, so any change to those fields shows up on the next redraw.
        listView.setAdapter(new ChapterAdapter(context));
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        sortTextView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);
        pushIconView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);
        pushGroup = findViewById(R.id.chapter_view_push_tv_group);
        coverView.setOnClickListener(itemClickListener);
        bookNameView.setOnClickListener(itemClickListener);
        arrowView.setOnClickListener(itemClickListener);
        sortTextView.setOnClickListener(itemClickListener);
        sortIconView.setOnClickListener(itemClickListener);
        pushIconView.setOnClickListener(itemClickListener);
        pushTextView.setOnClickListener(itemClickListener);
        // No data is loaded here. setCurrentChapter or loadChapterList has to be called to fill
        // the list.
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    /**
     * Handles header taps in three groups: open the book detail page, reverse the chapter order,
     * or toggle push notifications for this book.
     */
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_iv:
            case R.id.book_cover_iv:
            case R.id.book_name_tv:
                catalogListener.toBookDetailPage();
                break;
            case R.id.sort_tv:
            case R.id.sort_iv:
                // Reverses the shared list in place, so the adapter, getChapterAt and findChapter
                // all see the new order once descending is flipped below.
                Collections.reverse(chapterList);
                ChapterAdapter adapter = (ChapterAdapter) listView.getAdapter();
                // Finds the new index of the current chapter, because the highlight is stored as a
                // position, not an ID. With 10 chapters, index 3 becomes 6. If no entry matches,
                // the old index stays.
                for (int i = 0; i < chapterList.size(); i++) {
                    if (chapterList.get(i).getChapterID() == chapterId){
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                // Scrolls back to the top, so the first entry of the new order is in view.
                listView.setSelection(0);
                int resId;
                // The assignment inside the condition flips descending first and then tests the
                // new value. true picks the descending icon and label; false picks the ascending
                // ones.
                if (descending = !descending){
                    resId = getSortIconRes(skinTheme, "neg");
                    sortTextView.setText(sortTextView.getContext().getString(R.string.book_detail_chapter_dao));
                }else {
                    resId = getSortIconRes(skinTheme, "pos");
                    sortTextView.setText(sortTextView.getContext().getString(R.string.book_detail_chapter_zheng));
                }
                // getSortIconRes returns -1 for a skin it does not know, including the initial 0,
                // and that case shows this fixed icon whatever the direction.
                if (resId > 0){
                    sortIconView.setImageResource(resId);
                }else {
                    sortIconView.setImageResource(R.drawable.vector_catalog_yellow_neg);
                }
                // Invalidation makes the list rebuild all of its rows rather than just rebind
                // them, after the in-place reorder.
                adapter.notifyDataSetInvalidated();
                //统计
                HashMap<String, String> pageProps = new HashMap<>();
                Analytics.getInstance().event("12-46-2", "click", pageProps);
                break;
            case R.id.chapter_view_push_img:
            case R.id.chapter_view_push_tv:
                // Ignores a repeat tap that ClickUtil counts as too quick for this view ID, so one
                // gesture cannot toggle the state twice.
                if (ClickUtil.isFastDoubleClick(v.getId())) return;
                YYLog.logE("pushState","目录点击通知开关 == ");
                // pushState 0 means push is off, so this branch turns it on and the else branch
                // turns it off.
                if (PushSettings.getInstance().pushState == 0) {
                    //目录点击通知开启
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    Analytics.getInstance().event("12-60-2", "click", Analytics.getInstance().buildParams(bookId, trace, map));

                    // Stores the user's consent and sets the book's flag before the system
                    // permission is checked, so both are kept even if the user is then sent to
                    // settings.
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_agree_push", true);
                    PushSettings.getInstance().bookPushFlag = 1;
                    // Checks whether the system allows this app to post notifications at all,
                    // separately from the app's own switch.
                    boolean b = JumpHelper.isNotificationEnabled(EvveZaApplication.getContext());
                    YYLog.logE("pushState","目录开启通知 设置通知开关状态 == " + b);
                    // When notifications are blocked, the settings page opens only if the context
                    // is an Activity. pushState stays 0, and the method returns after queuing the
                    // database write.
                    if (!b) {
                        if (context instanceof Activity) {
                            YYLog.logE("pushState", "目录开启通知 跳往设置页 == ");
                            PushSettings.getInstance().jumpedToSettings=true;
                            JumpHelper.openSettingsPage((Activity) context, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        }
                        //异步更新book表
                        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                                .submit(new PriorityRunnable(Priority.HIGH) {
                                    @Override
                                    public void run() {
                                        YYLog.logE("pushState", "目录开启通知 跳往设置页 更新书籍开关 == " + PushSettings.getInstance().bookPushFlag);

                                        // The flag is read when the task runs on the background
                                        // thread, not when it is submitted, so it writes whatever
                                        // value PushSettings holds at that moment.
                                        AppDatabase.getInstance().bookDao().updatePushState(PushSettings.getInstance().bookPushFlag, bookId);
                                    }
                                });
                        // Returning here skips the icon update and changePushState, so the switch
                        // keeps showing off while the user is in settings.
                        return;
                    } else {
                        PushSettings.getInstance().pushState = 1;
                    }

                } else {
                    // Turning push off needs no permission check; both the book flag and the
                    // global state go to 0.
                    YYLog.logE("pushState", "目录关闭通知  只需更新书籍push开关状态 == ");
                    PushSettings.getInstance().bookPushFlag = 0;
                    PushSettings.getInstance().pushState = 0;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    Analytics.getInstance().event("12-60-2", "click", Analytics.getInstance().buildParams(bookId, trace, map));
                }
                // Shared by the permission-granted and the off paths: writes the book's push flag
                // for bookId on a background thread.
                DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                        .submit(new PriorityRunnable(Priority.HIGH) {
                            @Override
                            public void run() {
                                YYLog.logE("pushState", "目录开启通知 正常更新数据库 更新书籍开关 == " + PushSettings.getInstance().bookPushFlag);

                                AppDatabase.getInstance().bookDao().updatePushState(PushSettings.getInstance().bookPushFlag, bookId);
                            }
                        });
                // The icon follows the new pushState. It uses the switch drawables that applyTheme
                // set, which are 0 before applyTheme has run.
                pushIconView.setImageResource(getPushIconRes(PushSettings.getInstance().pushState == 1));
                if (catalogListener != null) {
                    catalogListener.changePushState();
                }
                break;
        }
    }

    /**
     * Rebinds the visible rows to the current list and the current theme IDs, without a full
     * invalidation.
     */
    private void refreshAdapter() {
        ChapterAdapter adapter = (ChapterAdapter) listView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the download and bookmark state of every chapter once, off the UI thread, so getView
     * can color rows and show the downloaded label. It does nothing if called again.
     */
    private void loadDownloadStates() {
        if (listView.getContext() != null && !downloadStatesLoaded) {
            downloadStatesLoaded = true;
            // A copy, so the background loop is not affected if the UI thread reverses or replaces
            // chapterList while it runs.
            final List<ChapterInfo> snapshot = new ArrayList<>(chapterList);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
                @Override
                public void run() {
                    // Runs on a background thread over a copy of the chapters held at that
                    // moment, then fills both maps on the UI thread. A value of 1 means
                    // downloaded or marked, and 0 means not. Rows drawn before it finishes show
                    // the states used for missing keys.
                    String marks = ReaderPrefs.ChapterMarkReader.getChapterMarks(listView.getContext(), AppSettings.getUserId(), String.valueOf(bookId));
                    final HashMap<Integer, Integer> downloaded = new HashMap<>();
                    final HashMap<Integer, Integer> marked = new HashMap<>();
                    for (ChapterInfo chapter : snapshot) {
                        // needsDownload true becomes 0 and false becomes 1, so 1 means the chapter
                        // is already stored for this book.
                        downloaded.put(chapter.getChapterID(), DownloadStore.needsDownload(listView.getContext(), bookId, chapter.getChapterID()) ? 0 : 1);
                        // A chapter counts as marked when the decimal text of its ID appears in
                        // the marks string read for this user and book.
                        marked.put(chapter.getChapterID(), marks.contains(String.valueOf(chapter.getChapterID())) ? 1 : 0);
                    }
                    // The maps are filled on the UI thread, the same thread getView reads them on.
                    // putAll merges, so existing keys are overwritten and others are kept.
                    YYHandler.getInstance().runOnUi(() -> {
                        downloadedMap.putAll(downloaded);
                        markedMap.putAll(marked);
                    });
                }
            });
        }
    }

    /**
     * Chooses between the current theme's on and off switch drawables; both are 0 until applyTheme
     * has set them.
     */
    private int getPushIconRes(boolean pushState) {
        if (pushState) {
            return switchOnRes;
        }
        return switchOffRes;
    }

    /**
     * position indexes chapterList in its current order, so the tapped row maps to the right
     * chapter in either sort direction.
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        catalogListener.gotoChapter(chapterList.get(position).getChapterID());
        //统计
        HashMap<String, String> pageProps = new HashMap<>();
        Analytics.getInstance().event("12-46-1", "click", pageProps);
    }

    /**
     * Sets the current chapter and shows it newest-first. loadChapterList only queues work, so the
     * steps after it act on the list held at the time of the call. When the load later lands on
     * the UI thread, it replaces the list, sets the order to ascending and reselects the chapter.
     */
    public void setCurrentChapter(int chapterId, boolean rebuild) {
        this.chapterId = chapterId;
        // Sets the descending icon up front, before the list is known, with the same fixed
        // fallback as the sort toggle for an unknown skin.
        int resId = getSortIconRes(skinTheme, "neg");
        if (resId > 0){
            sortIconView.setImageResource(resId);
        }else {
            sortIconView.setImageResource(R.drawable.vector_catalog_yellow_neg);
        }
        loadChapterList(rebuild);
        // On a first call the list is still the empty one from the constructor, so this returns
        // before download states are read or anything is selected.
        if (chapterList.size() <= 0) {
            return;
        }
        // Runs only on the first non-empty call, because of downloadStatesLoaded.
        loadDownloadStates();
        // Reverses only if the list is ascending, so it ends up descending either way. Entries
        // 1..10 become 10..1, while a list already descending keeps its order.
        if (!descending) {
            Collections.reverse(chapterList);
        }
        descending = true;
        // Sets a literal label here, where the sort toggle uses the
        // R.string.book_detail_chapter_dao resource for the same state.
        sortTextView.setText("倒序");
        ChapterAdapter adapter = (ChapterAdapter) listView.getAdapter();
        // Scrolls to the current chapter and highlights it, stopping at the first entry with that
        // ID.
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getChapterID() == chapterId){
                listView.setSelection(i);
                adapter.setSelectedPosition(i);
                break;
            }
        }
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Picks the resource IDs for a reading style and applies them to the header; the rows pick
     * them up through the posted adapter refresh.
     */
    public void applyTheme(int style, boolean nightMode) {
        // In night mode only skinTheme, and so the sort icons, switch to the night set. The color
        // branches below test style, not skinTheme.
        if (nightMode) {
            skinTheme = 6;
        } else {
            skinTheme = style;
        }
        // Styles 2 and 7 share one set, as do 4 and 8. Any style not listed keeps the IDs from the
        // previous call, which are 0 on a first call.
        if (style == 1) {
            titleColor = R.color.color_262C1F;
            subtitleColor = R.color.color_929F85;
            headerTextColor = R.color.color_262C1F;
            dividerColor = R.color.color_C7DAB5;
            headBgColor = R.color.color_D6E4C8;
            listBgColor = R.color.color_E0EDD3;
            accentTextColor = R.color.color_222222;
            selectedTextColor = R.color.color_F45826;
            itemSubtitleColor = R.color.color_929F85;
            itemDividerColor = R.color.color_D8E6CA;
            scrollbarDrawable = R.drawable.vector_green_scrollbars;
            markedTextColor = R.color.color_262C1F;
            normalTextColor = R.color.color_929F85;
            downloadedTextColor = R.color.color_929F85;
            arrowIconRes = R.drawable.vector_arrow_green;
            lockIconRes = R.drawable.vector_lock_green;
            switchOffRes = R.drawable.vector_switch_off_green;
            switchOnRes = R.drawable.vector_switch_on_green;
        } else if (style == 2||style==7) {
            titleColor = R.color.color_462E0C;
            subtitleColor = R.color.color_B9A685;
            headerTextColor = R.color.color_462E0C;
            dividerColor = R.color.color_EDDDB9;
            headBgColor = R.color.color_F8EBCD;
            listBgColor = R.color.color_FCF1D8;
            accentTextColor = R.color.color_462E0C;
            selectedTextColor = R.color.color_F45826;
            itemSubtitleColor = R.color.color_B9A685;
            itemDividerColor = R.color.color_F4E9CE;
            scrollbarDrawable = R.drawable.vector_fast_thumb_yellow;
            markedTextColor = R.color.color_462E0C;
            normalTextColor = R.color.color_B9A685;
            downloadedTextColor = R.color.color_B9A685;
            arrowIconRes = R.drawable.vector_arrow_parchment;
            lockIconRes = R.drawable.vector_lock_parchment;
            switchOffRes = R.drawable.vector_switch_off_parchment;
            switchOnRes = R.drawable.vector_switch_on_parchment;
        } else if (style == 3) {
            titleColor = R.color.color_444444;
            subtitleColor = R.color.color_999999;
            headerTextColor = R.color.color_444444;
            dividerColor = R.color.color_d9d9d9;
            headBgColor = R.color.color_E9E9E9;
            listBgColor = R.color.color_F6F6F6;
            accentTextColor = R.color.color_222222;
            selectedTextColor = R.color.color_F45826;
            itemSubtitleColor = R.color.color_999999;
            itemDividerColor = R.color.color_EEEEEE;
            scrollbarDrawable = R.drawable.vector_thumb_gray;
            markedTextColor = R.color.color_222222;
            normalTextColor = R.color.color_999999;
            downloadedTextColor = R.color.color_999999;
            arrowIconRes = R.drawable.vector_arrow_gray;
            lockIconRes = R.drawable.vector_lock_gray;
            switchOffRes = R.drawable.vector_switch_off_gray;
            switchOnRes = R.drawable.vector_switch_on_gray;
        } else if (style == 4||style==8) {
            titleColor = R.color.color_4D1A23;
            subtitleColor = R.color.color_BF948E;
            headerTextColor = R.color.color_4D1A23;
            dividerColor = R.color.color_FFEFED;
            headBgColor = R.color.color_FDE4E1;
            listBgColor = R.color.color_FFEFED;
            accentTextColor = R.color.color_4D1A23;
            selectedTextColor = R.color.color_F45826;
            itemSubtitleColor = R.color.color_BF948E;
            itemDividerColor = R.color.color_F8E0DD;
            scrollbarDrawable = R.drawable.vector_pink_scrollbars;
            markedTextColor = R.color.color_4D1A23;
            normalTextColor = R.color.color_BF948E;
            downloadedTextColor = R.color.color_BF948E;
            arrowIconRes = R.drawable.vector_arrow_pink;
            lockIconRes = R.drawable.vector_lock_pink;
            switchOffRes = R.drawable.vector_switch_off_pink;
            switchOnRes = R.drawable.vector_switch_on_pink;
        } else if (style == 5) {
            titleColor = R.color.color_B4A79F;
            subtitleColor = R.color.color_68605B;
            headerTextColor = R.color.color_B4A79F;
            dividerColor = R.color.color_49423F;
            headBgColor = R.color.color_2E2926;
            listBgColor = R.color.color_2E2620;
            accentTextColor = R.color.color_B4A79F;
            selectedTextColor = R.color.color_AB583E;
            itemSubtitleColor = R.color.color_68605B;
            itemDividerColor = R.color.color_413A37;
            scrollbarDrawable = R.drawable.vector_brown_scrollbars;
            markedTextColor = R.color.color_B4A79F;
            normalTextColor = R.color.color_68605B;
            downloadedTextColor = R.color.color_68605B;
            arrowIconRes = R.drawable.vector_arrow_brown;
            lockIconRes = R.drawable.vector_lock_brown;
            switchOffRes = R.drawable.vector_switch_off_brown;
            switchOnRes = R.drawable.vector_switch_on_brown;
        } else if (style == 6) {
            titleColor = R.color.color_707070;
            subtitleColor = R.color.color_4F4F4F;
            headerTextColor = R.color.color_707070;
            dividerColor = R.color.color_222222;
            headBgColor = R.color.color_2C2C2C;
            listBgColor = R.color.color_222222;
            accentTextColor = R.color.color_707070;
            selectedTextColor = R.color.color_704537;
            itemSubtitleColor = R.color.color_3A3A3A;
            itemDividerColor = R.color.color_282828;
            scrollbarDrawable = R.drawable.vector_night_scrollbars;
            markedTextColor = R.color.color_707070;
            normalTextColor = R.color.color_3A3A3A;
            downloadedTextColor = R.color.color_3A3A3A;
            arrowIconRes = R.drawable.vector_arrow_night;
            lockIconRes = R.drawable.vector_lock_night;
            switchOffRes = R.drawable.vector_switch_off_night;
            switchOnRes = R.drawable.vector_switch_on_night;
        }
        // Applies the style's scrollbar drawable to the list through TextUtil with the values 20
        // and 38.
        TextUtil.updateFastScrollbars(listView, scrollbarDrawable, 20, 38);
        headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), headBgColor));
        listView.setBackgroundColor(ContextCompat.getColor(listView.getContext(), listBgColor));
        dividerView.setBackgroundColor(ContextCompat.getColor(dividerView.getContext(), dividerColor));
        bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), titleColor));
        arrowView.setImageResource(arrowIconRes);
        bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), subtitleColor));
        sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), headerTextColor));
        // Posting queues the refresh on the UI thread, so the rows are rebound with the new IDs
        // after this call returns.
        if (listView != null)
            listView.post(() -> refreshAdapter());
        YYLog.logE("pushState","目录setColor == " + PushSettings.getInstance().pushState);
        // Re-reads the global push state, so the switch matches it after a theme change.
        pushIconView.setImageResource(getPushIconRes(PushSettings.getInstance().pushState == 1));
        pushTextView.setTextColor(ContextCompat.getColor(pushTextView.getContext(), headerTextColor));
    }

    /**
     * Updates only the switch icon from the shared PushSettings state, for use after that state
     * has changed elsewhere.
     */
    public void refreshPushState() {
        YYLog.logE("pushState","阅读页同步目录通知状态 == " + PushSettings.getInstance().pushState);
        pushIconView.setImageResource(getPushIconRes(PushSettings.getInstance().pushState == 1));
    }

    /**
     * Only records the state; the row shows it the next time the adapter draws it.
     */
    public void markDownloaded(int chapterId) {
        downloadedMap.put(chapterId, 1);
    }

    /**
     * Only records the mark; the title color changes the next time the row is drawn.
     */
    public void markChapter(int chapterId) {
        markedMap.put(chapterId, 1);
    }

    /**
     * Falls back to 0 if the list is null, for example after a load that delivered null.
     */
    public int getChapterCount() {
        return (chapterList == null ? 0 : chapterList.size());
    }

    /**
     * Returns the held list itself, in its current order, so a caller sees any later reversal and
     * any change it makes reaches the adapter.
     */
    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Fills the header from a shelf item. An empty name or cover leaves that view as it was.
     */
    public void setBookData(BookShelfItem bookItem) {
        if (!TextUtils.isEmpty(bookItem.getBookName())) {
            // The name is passed through TextUtil.ellipsize with a limit of 8 before it is shown.
            bookNameView.setText(TextUtil.ellipsize(bookItem.getBookName(), 8));
        }
        if (!TextUtils.isEmpty(bookItem.getBookCover())) {
            CoverImageLoader.load(coverView, bookItem.getBookCover(), 0);
        }
    }

    /**
     * Shows the serial state in the header, and shows the push switch only for a book still being
     * serialized while the remote push switch is 1.
     */
    public void setBookState(int fullState) {
        fullFlag = fullState;
        if (fullState == 0) {
            // Builds the text from latestChapterName, which is only current after a chapter load
            // has run with a listener set.
            bookStateView.setText("连载至  " + latestChapterName);
            if (VipConfig.INSTANCE.getPushSwitch() == 1) {
                pushGroup.setVisibility(VISIBLE);
            } else {
                pushGroup.setVisibility(GONE);
            }
        } else {
            // A finished book shows the end_count_chapter string formatted with the chapter count,
            // and never shows the push switch.
            bookStateView.setText(bookStateView.getContext().getString(R.string.end_count_chapter, String.valueOf(totalChapters)));
            pushGroup.setVisibility(GONE);
        }
        // Sends the same name, count and state to the host. loadChapterList calls this method
        // again after every load that has a listener.
        if (catalogListener != null){
            catalogListener.setMarkState(latestChapterName,totalChapters,fullFlag);
        }
    }

    public void setCatalogListener(CatalogListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Loads the chapter list through ChapterApi on a high-priority background task and then
     * applies it on the UI thread. rebuild is passed through unchanged.
     */
    public void loadChapterList(boolean rebuild) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                List<ChapterInfo> localResult = null;
                try {
                    localResult = ChapterApi.instance().downloadChapterList(EvveZaApplication.getContext(), bookId, rebuild, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (localResult != null) {
                    // The raw List alias is what the lambda captures; it holds the same object as
                    // localResult.
                    List chapters = localResult;
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            // Replaces the list reference. The adapter reads it through the outer
                            // field, so the notify below draws the new entries.
                            chapterList = chapters;
                            // The same list object is handed to PushSettings; later in-place
                            // reversals here change what it holds too.
                            PushSettings.getInstance().setChapterList(chapters);
                            // Counts, the latest name and the header state text are only refreshed
                            // when a listener is set; otherwise they keep their old values.
                            if (catalogListener != null) {
                                totalChapters = (chapterList != null ? chapterList.size() : 0);
                                latestChapterName = (chapterList != null && chapterList.size() > 0 ? (chapterList.get(chapterList.size() - 1).getChapterName()) : "");
                                catalogListener.setChapterCount(totalChapters);
                                setBookState(fullFlag);
                            }
                            ChapterAdapter adapter = (ChapterAdapter) listView.getAdapter();
                            // There is no break, so if the ID appears more than once the last
                            // matching index is the one scrolled to and highlighted.
                            for (int i = 0; i < chapterList.size(); i++) {
                                if (chapterList.get(i).getChapterID() == chapterId){
                                    listView.setSelection(i);
                                    adapter.updateSelectedPosition(i);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The delivered order is oldest-first and is recorded and labelled as
                            // ascending. getChapterAt therefore uses positions as they are.
                            descending = false;
                            sortTextView.setText(sortTextView.getContext().getString(R.string.book_detail_chapter_zheng));
                            // Unlike the other icon updates, there is no fallback here: for an
                            // unknown skin the sort icon keeps whatever it showed before.
                            int resId = getSortIconRes(skinTheme, "pos");
                            if (resId > 0) {
                                sortIconView.setImageResource(resId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a position counted in ascending order onto the list as it is held. When the list is
     * descending, the index is mirrored: with 10 chapters, position 2 becomes 10 - 2 - 1 = 7.
     * Returns null for an empty list or for any position that lands outside 0..size-1.
     */
    public ChapterInfo getChapterAt(int position) {
        if (chapterList != null && chapterList.size() > 0) {
            if (descending) {
                position = chapterList.size() - position - 1;
            }
            if (position < 0 || position >= chapterList.size()) {
                return null;
            }
            return chapterList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Finds a chapter by its offset from the ID of the oldest entry, so it relies on IDs rising by
     * one per entry. For example, a first ID of 1001 and a chapterId of 1005 give index 4. An
     * offset below zero or at/after the list size returns null, as does an empty list.
     */
    public ChapterInfo findChapter(int parentId, int chapterId) {
        if (chapterList != null && chapterList.size() > 0) {
            // The oldest entry is last when descending and first otherwise, so its ID is the base
            // that the offset is measured from.
            int sn = chapterId - chapterList.get(descending ? chapterList.size() - 1 : 0).getChapterID();
            if (sn < 0 || sn >= chapterList.size()) {
                return null;
            }
            // When descending, the offset is mirrored: with 10 entries, offset 4 is read from
            // index 10 - 1 - 4 = 5.
            return chapterList.get(descending ? chapterList.size() - 1 - sn : sn);
        } else {
            return null;
        }
    }

    /**
     * Returns the sort icon for a style and direction. "pos" gives the ascending icon, any other
     * value (null included) gives the descending one, and a style outside 1-8 gives -1.
     */
    public int getSortIconRes(int style,String position) {
        int sortIconRes = -1;
        if (style == 1) {
            if ("pos".equals(position)) {
                sortIconRes = R.drawable.vector_catalog_green_pos;
            } else {
                sortIconRes = R.drawable.vector_catalog_green_neg;
            }
        } else if (style == 2||style==7) {
            if ("pos".equals(position)) {
                sortIconRes = R.drawable.vector_catalog_yellow_pos;
            } else {
                sortIconRes = R.drawable.vector_catalog_yellow_neg;
            }
        } else if (style == 3) {
            if ("pos".equals(position)) {
                sortIconRes = R.drawable.vector_catalog_gray_pos;
            } else {
                sortIconRes = R.drawable.vector_catalog_gray_neg;
            }
        } else if (style == 4||style==8) {
            if ("pos".equals(position)) {
                sortIconRes = R.drawable.vector_catalog_pink_pos;
            } else {
                sortIconRes = R.drawable.vector_catalog_pink_neg;
            }
        } else if (style == 5) {
            if ("pos".equals(position)) {
                sortIconRes = R.drawable.vector_catalog_brown_pos;
            } else {
                sortIconRes = R.drawable.vector_catalog_brown_neg;
            }
        } else if (style == 6) {
            if ("pos".equals(position)) {
                sortIconRes = R.drawable.vector_catalog_night_pos;
            } else {
                sortIconRes = R.drawable.vector_catalog_night_neg;
            }
        }
        return sortIconRes;
    }

    /**
     * Adapter over the outer view's chapterList. Being an inner class, it also reads the outer
     * state maps and color IDs at draw time rather than keeping its own copies.
     */
    public class ChapterAdapter extends BaseAdapter {
        private Context context;
        private int selectedPosition;

        public ChapterAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the live outer list, so the count follows any replacement as soon as the list
            // is notified.
            return chapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return chapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the ID, so IDs move with the entries when the list is reversed.
            return position;
        }

        /**
         * Index of the highlighted row in the list's current order. It starts at 0, so the first
         * row is highlighted until a selection is set.
         */
        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Called by the sort toggle and setCurrentChapter after they find the current chapter's
         * new index.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Called by loadChapterList after a load; it stores the index in the same way as
         * setSelectedPosition.
         */
        public void updateSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row's holder when there is one. Because of that, every branch
            // below sets each view's text color and visibility explicitly, so no state carries
            // over from the row's earlier chapter.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chapter_list_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.title);
                holder.descView = convertView.findViewById(R.id.describe);
                holder.lockView = (AppCompatImageView) convertView.findViewById(R.id.lock_iv);
                holder.dividerView = convertView.findViewById(R.id.line_v);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ChapterInfo chapter = chapterList.get(position);
            holder.titleView.setText(chapter.getChapterName());
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), itemDividerColor));
            // Every title is drawn bold, whatever its state.
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The highlight color takes precedence over the marked and normal colors.
            if (position == selectedPosition) {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), selectedTextColor));
            } else {
                if (markedMap.containsKey(chapter.getChapterID())) {
                    // A marked chapter gets markedTextColor. Both a 0 value and a missing key give
                    // normalTextColor, which keeps rows readable before the marks load.
                    if (IntUtil.toInt(markedMap.get(chapter.getChapterID())) == 1) {
                        holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), markedTextColor));
                    } else {
                        holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), normalTextColor));
                    }

                } else {
                    holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), normalTextColor));
                }

            }
            // A downloaded chapter shows the downloaded label and hides the lock, even if it is a
            // VIP chapter.
            if (downloadedMap.containsKey(chapter.getChapterID())) {
                if (IntUtil.toInt(downloadedMap.get(chapter.getChapterID())) == 1) {
                    holder.descView.setVisibility(View.VISIBLE);
                    holder.lockView.setVisibility(View.GONE);
                    holder.descView.setTextColor(ContextCompat.getColor(parent.getContext(), downloadedTextColor));
                    holder.descView.setText(context.getString(R.string.book_detail_downloaded));
                }else if (chapterList.get(position).isVipChapter()) {
                    // A VIP chapter with a non-zero isVipFree shows neither the label nor the
                    // lock; one with 0 shows the theme's lock icon.
                    if (chapter.getIsVipFree() != 0) {
                        holder.descView.setVisibility(View.GONE);
                        holder.lockView.setVisibility(View.GONE);
                    }else {
                        holder.descView.setVisibility(View.GONE);
                        holder.lockView.setVisibility(View.VISIBLE);
                        holder.lockView.setImageResource(lockIconRes);
                    }
                }else {
                    holder.descView.setVisibility(View.GONE);
                    holder.lockView.setVisibility(View.GONE);
                }
            } else {
                // Used when no download state has been recorded for this chapter yet. It applies
                // the same VIP and lock rules as the not-downloaded branch above.
                if (chapterList.get(position).isVipChapter()) {
                    if (chapter.getIsVipFree() != 0) {
                        holder.descView.setVisibility(View.GONE);
                        holder.lockView.setVisibility(View.GONE);
                    }else {
                        holder.descView.setVisibility(View.GONE);
                        holder.lockView.setVisibility(View.VISIBLE);
                        holder.lockView.setImageResource(lockIconRes);
                    }
                }else {
                    holder.descView.setVisibility(View.GONE);
                    holder.lockView.setVisibility(View.GONE);
                }
            }

            return convertView;
        }


        /**
         * Caches a row's child views in the row's tag, so rebinding a recycled row skips the
         * findViewById lookups.
         */
        public class ViewHolder {
            public TextView titleView;
            public TextView descView;
            public AppCompatImageView lockView;
            public View dividerView;
        }
    }
}
