package com.evveza.adreader.ui.main;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lrz.coroutine.Dispatcher;
import com.umeng.analytics.MobclickAgent;
import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.ObjBox;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.NewUserExitDlgBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.cash.fourteen.FourteenSignBean;
import com.evveza.adreader.cash.fourteen.FourteenSignDialog;
import com.evveza.adreader.cash.fourteen.ThirtySignDialog;
import com.evveza.adreader.cash.money.RedPackageDialog;
import com.evveza.adreader.cash.newSeven.NewSevenSignBean;
import com.evveza.adreader.cash.newSeven.NewUserSignDialog;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.dialogFragment.NewUserSevenSignDialog;
import com.evveza.adreader.ui.dialogFragment.PullActDialog;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.adreader.ui.main.bookselected.BookSelectedFragment;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookAssembleFragment;
import com.evveza.adreader.ui.main.bookstoresingle.BookStoreSinglePageFragment;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.main.rankList.BookRankListFragment;
import com.evveza.adreader.ui.main.rankList.newversion.BookRankListNewFragment;
import com.evveza.adreader.ui.main.webview.WebViewFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.ui.main.welfare.cash.CashSignDialog;
import com.evveza.adreader.ui.read.CoinExcDialog;
import com.evveza.adreader.ui.read.quit.ReadNewUserQuitSheetFragment;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.view.ToolBar;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.dlg.AlertWindow;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.adreader.view.dlg.GoldCashChangeDialog;
import com.evveza.adreader.view.dlg.NewUserDlg;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.adreader.view.dlg.RecommendBookNewDlg;
import com.evveza.adreader.widget.desktop.AppWidget;
import com.evveza.adreader.wxapi.WechatApi;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.AccountSwitchEvent;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.lambda.FunctionGet1;
import com.evveza.common.net.NetChangeObserver;
import com.evveza.common.net.NetChangeReceiver;
import com.evveza.common.net.YYNet;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.base.OnDismissListener;
import com.evveza.common.ui.manager.DialogJob;
import com.evveza.common.ui.manager.DialogManagerCompat;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYViewUtil;

import core.common.kv.StoreHub;
import core.common.task.TaskEnv;
import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.ScheduledTask;
import core.common.task.run.Scheduler;
import core.reader.ad.AdEngine;
import app.ad.exitpopup.ExitAppAdManager;
import core.reader.ad.kit.preload.AdInitManager;
import core.reader.ad.kit.preload.UnlockPreloadManager;
import core.reader.app.AppLaunchState;
import app.settings.Analytics;
import app.settings.AppSettings;
import core.reader.app.biz.data.ClientInit;
import core.reader.app.biz.event.AdolescentEvent;
import core.reader.app.biz.event.AppInfoSuccessEvent;
import core.reader.app.biz.event.BenefitLoginEvent;
import core.reader.app.biz.event.BiLoginSuccessEvent;
import core.reader.app.biz.event.BookStoreMessageEvent;
import core.reader.app.biz.event.CloseMainEvent;
import core.reader.app.biz.event.OpenReadEvent;
import core.reader.app.biz.event.RefreshMainTabEvent;
import core.reader.app.biz.event.RelieveReadTimeEvent;
import core.reader.app.biz.event.ShowCoinExcDlgEvent;
import core.reader.app.biz.event.SignConfEvent;
import core.reader.app.biz.event.SyncCloudyBookEvent;
import core.reader.app.biz.event.UnlockPreLoadEvent;
import core.reader.app.biz.login.LoginHelper;
import core.reader.app.biz.report.ActivateReporter;
import core.reader.app.biz.report.BiReporter;
import core.reader.app.biz.report.ClickReporter;
import core.reader.app.biz.shelf.ShelfCache;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.push.PushManager;
import core.reader.app.push.PushReporter;
import core.reader.app.source.DialogSourceProvider;
import core.reader.app.source.DialogSources;
import core.reader.app.source.ReadDialogSources;
import core.reader.app.source.SignDialogSources;
import core.reader.app.ui.list.BookshelfCallback;
import core.reader.app.ui.read.ReadSettingsManager;
import core.reader.app.ui.read.ad.reward.RewardAdManager;
import core.reader.app.ui.welfare.WelfareRefresher;
import core.reader.app.util.AppConstants;
import core.reader.app.util.DataCleaner;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.ReadAdGate;
import core.reader.app.util.ShelfPrompt;
import core.reader.app.util.TabRedDotHelper;
import core.reader.app.util.TextUtil;
import core.reader.app.util.config.BenefitBubble;
import core.reader.app.util.config.BlockConfigManager;
import core.reader.app.util.config.ExitTrack;
import core.reader.app.view.ToastUtil;
import core.reader.app.view.dialog.tip.TipDialogs;
import core.reader.app.view.floating.FloatingManager;
import core.reader.sdk.SdkConfig;
import core.reader.store.VipConfig;
import core.reader.store.kv.AppStartup;
import core.reader.store.kv.CashLimitChecker;
import core.reader.store.kv.DayStats;
import core.reader.store.kv.ExitBookRecord;
import core.reader.store.kv.ExposeBidStore;
import core.reader.store.kv.NewUserExitRecord;
import core.reader.store.kv.NightModeRecord;
import core.reader.store.kv.SignCountRecord;
import core.reader.store.kv.TimeUtil;
import core.reader.store.kv.VipExpireRecord;
import core.reader.store.kv.WidgetRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, ReadNewUserQuitSheetFragment.QuitSheetListener,
        NewUserSevenSignDialog.SignListener, RecommendBookNewDlg.RecommendListener, ConfirmDialogFragment.ConfirmListener,
        DialogSourceProvider {
    /**
     * Tag under which onShowCoinExcDlg adds the CoinExcDialog; onShowCoinExcDlg and
     * onRelieveReadTime look the dialog up by this tag to dismiss that same instance.
     */
    private static String coinExcDlgTag = "main_coin_exc_dlg";
    private static final String MAIN_TIP = "main_tip";
    /**
     * Parent of the tab ToolBars; updateTabIndex checks its children by raw child position, so the
     * order of children in the layout defines tab indexes 0 to 4.
     */
    public ViewGroup bottomBar;
    /**
     * Shortcut code from the "shortcut_bundle_type" extra, -1 when that extra is absent; 1, 2, 3,
     * 5 and 9 start another activity in handleShortcut, while 7 and 8 only steer which tab is
     * selected.
     */
    private int shortcutType;
    private ToolBar shelfTabBar;
    private ToolBar storeTabBar;
    private ToolBar welfareTabBar;
    private ToolBar rankTabBar;
    private ToolBar personalTabBar;
    /**
     * Deep link fields filled by parseDeepLink from the launch extras; with a non-null bundle each
     * string defaults to an empty string rather than null, and with a null bundle the earlier
     * values stay.
     */
    private String deepLinkUri;
    private String deepLinkPath;
    /**
     * The book and chapter ids are cleared just before a deep-linked book is opened, which makes
     * the fragments' hasPendingBook callbacks stop reporting it as waiting.
     */
    private String deepLinkBookId;
    private String deepLinkChapterId;
    private boolean deepLinkIsShare;
    private String shareChannel;
    private String shareUserId;
    private boolean hasResumed;
    /**
     * Set from a type-6 BookStoreMessageEvent and read only when showTabByJumpUrl first creates
     * the rank fragment; a rank fragment that already exists gets the ids through selectRank
     * instead.
     */
    private int rankClassifyId;
    private int rankId;
    private boolean pendingTabClick;
    /**
     * Exit-recommendation config fetched by requestExitBooks about 500 ms after create; until a
     * successful response arrives it is null, showNewUserExitDialog reports false and a back press
     * on the shelf goes to the quit dialog.
     */
    private NewUserExitCfg newUserExitCfg;
    private FrameLayout fragmentContainerView;
    private int bottomRootHeight;
    /**
     * Recommendation popups stored by loadRecommendPopups; null until that response arrives, after
     * which showRecommendPopup consults them on every tab selection.
     */
    private List<BookShelfRecommend._$5Bean> recommendPopups;
    private ViewGroup overlayView;
    /**
     * Tab fragments, each null until its show method first adds it; after that the same instance
     * is only hidden and shown, except rankListFragment, which a 1003 BusStringEvent removes and
     * nulls so the next show rebuilds it.
     */
    private BookShelfFragment bookShelfFragment;
    private BookStoreFragment bookStoreFragment;
    private BookRankListNewFragment rankListFragment;
    private BookAssembleFragment assembleFragment;
    private BookClassifyFragment classifyFragment;
    private BookWelfareFragment welfareFragment;
    private BookSelectedFragment selectedFragment;
    private PersonalFragment personalFragment;
    private BookStoreSinglePageFragment singlePageFragment;
    private BookStoreSinglePageFragment secondSinglePageFragment;
    private WebViewFragment webViewFragment;
    private boolean windowFocused;
    /**
     * Pending delayed offerMainDialogs run; scheduleMainDialogs cancels it before posting a new
     * one, so at most one is outstanding at any time.
     */
    public ScheduledTask mainDialogTask;
    /**
     * True only when AppSettings reports the first-ever open; onMainReady uses it to send the
     * activation report instead of auto-login, and onCreate sets it false once the start tab has
     * been chosen.
     */
    private boolean isFirstOpen;
    /**
     * Dismissed, when set, on destroy and on every new intent.
     */
    private NewUserDlg newUserDlg;
    /**
     * Index 0 to 4 of the checked tab, set by updateTabIndex; index 2 is where the welfare ad
     * refresh and the status bar colour changes apply.
     */
    private int currentTabIndex = 0;
    /**
     * Built-in book identity from the launch extras; handlePushData also overwrites the id and
     * chapter from a read push, and the shelf fragment's clearBuiltinBook callback empties the
     * name, id and chapter once used.
     */
    private String builtinBookName = "";
    private String builtinBookId = "";
    private String builtinChapterId = "";
    private String builtinSiteId = "";
    /**
     * Reset to false by every fragment's onBookOpened callback.
     */
    private boolean needOpenBook = false;
    private long lastPressTime = 0L;
    /**
     * Shared helper for auto-login and for the result of request code 101; its listener is set in
     * onCreate before onMainReady can start auto-login.
     */
    private final LoginHelper loginHelper = new LoginHelper();
    /**
     * Which tab slot hosts the welfare page: 3 for main_tab_2, 4 for main_tab_3 and -1 for none;
     * resolveBenefitTab sets it and block config can force it to -1.
     */
    private int benefitTabIndex = 3;
    /**
     * View id of the selected tab; selectTab does not write it, so every caller sets it itself,
     * and onClick writes it last so comparisons made before that still see the previous tab.
     */
    private int selectedTabId = 0;
    /**
     * When true, the next onResume hides the floating view once and clears the flag.
     */
    private boolean hideFloatingOnResume = false;
    /**
     * Personal-tab message flag derived from app info; cleared when the personal tab is shown and
     * read by refreshPersonalRedDot.
     */
    private boolean hasMsgUpdate = false;
    /**
     * Hash of this instance taken in onCreate and matched against AdolescentEvent so that only the
     * addressed activity finishes.
     */
    private int activityHashCode = 0;
    private boolean signConfLoaded = false;
    /**
     * Starts true and is cleared by onPause; offerPullActDialog uses it to decide whether a book
     * opening from launch data should suppress the pull dialog.
     */
    private boolean isInForeground = true;
    /**
     * Kept so onDestroy can unregister the same observer it registered.
     */
    private NetChangeObserver netObserver;

    /**
     * Handles a shared read link only when both ids are present: it reports the share, lets
     * ShelfApi resolve the shared ids to a site book id, and on success opens that book from the
     * shelf fragment; other shared paths are ignored.
     */
    private void handleShareDeepLink() {
        if (deepLinkPath.equals("path_read") && !TextUtils.isEmpty(deepLinkBookId) && !TextUtils.isEmpty(deepLinkChapterId)) {
            Analytics.getInstance().reportShare("50-4-1", deepLinkBookId, shareUserId, shareChannel, 0, "");
            ShelfApi.instance().getBookInfoByDeeplinkId(this, deepLinkBookId, deepLinkChapterId, new ShelfApi.OnBookListener() {
                // Does nothing when the shelf fragment does not exist yet, leaving the ids set so
                // hasPendingBook stays true; otherwise the trace is built before the id is cleared
                // because the trace embeds that id.
                private void openInShelf(int bookId) {
                    if (bookShelfFragment != null) {
                        String trace = Analytics.getInstance().getTrace("19", "50-4-2", "" + deepLinkBookId);
                        deepLinkBookId = "";
                        deepLinkChapterId = "";
                        bookShelfFragment.openBook(bookId, trace, true);
                    }
                }

                @Override
                public void onOpenFail(int code, String message) {
                    Analytics.getInstance().reportShare("50-4-3", deepLinkBookId, shareUserId, shareChannel, 0, "");
                }

                @Override
                public void openBook(int bookId) {
                    Analytics.getInstance().reportShare("50-4-2", deepLinkBookId, shareUserId, shareChannel, 0, "");
                    // The lookup callback may arrive off the main thread, and opening touches
                    // fragments, so the open is posted to the UI thread.
                    YYHandler.getInstance().runOnUi(() -> openInShelf(bookId));
                }
            });
        }
    }

    /**
     * Started 200 ms after an OpenReadEvent; the book id travels as a string and the
     * temporary-trace flag is whatever ReadSettingsManager holds at that moment.
     */
    private void openReadActivity(OpenReadEvent event) {
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("keyBookId", "" + event.getBookId());
        intent.putExtra("keyFrom", event.getFrom());
        intent.putExtra("keyIsTmpBookTrace", ReadSettingsManager.getInstance().isTmpBookTrace);
        intent.putExtra("keyBookFreeState", event.getFreeState());
        startActivity(intent);
    }

    /**
     * Hides every fragment created so far so showTabFragment can then show exactly one; a new tab
     * fragment field must be hidden here too, or it stays visible under the next tab.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        BookShelfFragment shelf = this.bookShelfFragment;
        if (shelf != null) {
            fragmentTransaction.hide(shelf);
        }
        BookStoreFragment store = bookStoreFragment;
        if (store != null) {
            fragmentTransaction.hide(store);
        }
        BookWelfareFragment welfare = this.welfareFragment;
        if (welfare != null) {
            fragmentTransaction.hide(welfare);
        }
        BookRankListNewFragment rank = this.rankListFragment;
        if (rank != null) {
            fragmentTransaction.hide(rank);
        }
        BookClassifyFragment classify = this.classifyFragment;
        if (classify != null) {
            fragmentTransaction.hide(classify);
        }
        BookSelectedFragment selected = this.selectedFragment;
        if (selected != null) {
            fragmentTransaction.hide(selected);
        }
        PersonalFragment personal = this.personalFragment;
        if (personal != null) {
            fragmentTransaction.hide(personal);
        }
        BookStoreSinglePageFragment singlePage = this.singlePageFragment;
        if (singlePage != null) {
            fragmentTransaction.hide(singlePage);
        }
        BookStoreSinglePageFragment secondSinglePage = this.secondSinglePageFragment;
        if (secondSinglePage != null) {
            fragmentTransaction.hide(secondSinglePage);
        }
        WebViewFragment webView = this.webViewFragment;
        if (webView != null) {
            fragmentTransaction.hide(webView);
        }
        BookAssembleFragment assemble = this.assembleFragment;
        if (assemble != null) {
            fragmentTransaction.hide(assemble);
        }
    }

    /**
     * Position is 3 for main_tab_2 and 4 for main_tab_3; only when it equals benefitTabIndex and
     * BenefitBubble marks a benefit tab does it log and, for real clicks, report. With
     * benefitTabIndex 4, a tap on main_tab_3 logs and reports once, while the same tap with
     * benefitTabIndex 3 does nothing.
     */
    private void reportBenefitTabClick(int position, boolean isClick) {
        if (benefitTabIndex == position && position == 3 && BenefitBubble.getInstance().isBenefitTab()) {
            YYLog.logE("main_tip", "\u798f\u5229tab\u6c14\u6ce1\u6d88\u5931 3  == " + position);
            if (isClick) {
                YYLog.logE("main_tip", "\u4e0a\u62a5\u798f\u5229tab\u70b9\u51fb\u4e8b\u4ef6 3  == " + position);
                Analytics.getInstance().event("30-1-3", "click", new HashMap<>());
            }
            return;
        }
        if (benefitTabIndex == position && position == 4 && BenefitBubble.getInstance().isBenefitTab()) {
            YYLog.logE("main_tip", "\u798f\u5229tab\u6c14\u6ce1\u6d88\u5931 4  == " + position);
            if (isClick) {
                YYLog.logE("main_tip", "\u4e0a\u62a5\u798f\u5229tab\u70b9\u51fb\u4e8b\u4ef6 4 == " + position);
                Analytics.getInstance().event("30-1-3", "click", new HashMap<>());
            }
        }
    }

    /**
     * Runs 400 ms after each resume. The from-read flag is read and cleared first, so a later
     * resume cannot reuse it; a widget prompt is considered only away from the shelf tab, with no
     * tab tip showing and no dialog on screen.
     */
    private void checkDesktopWidget() {
        boolean hasDialog = DialogManagerCompat.getDialogManagerCompat(this).getShowingDlg() != null;
        boolean fromRead = ShelfPrompt.getInstance().isFromRead();
        ShelfPrompt.getInstance().setFromRead(false);
        if (currentTabIndex != 0 && !TabRedDotHelper.isShowing && !hasDialog) {
            checkWidgetPrompt(fromRead);
        }
    }

    /**
     * Success callback of the exit dialog job, so the listener is set and the showing counted only
     * when the dialog actually appeared.
     */
    private void onExitBookDialogShown(NewUserExitCfg.ListBeanX.ListBean exitBook, int lastCfgId, String today,
            IBaseDialog dialog) {
        if (!(dialog instanceof NewUserExitBookDlg)) {
            return;
        }
        ((NewUserExitBookDlg) dialog).setExitBookListener(new NewUserExitBookDlg.ExitBookListener() {
            @Override
            public void clickExitRead() {
                // Ends the application and the process; onConfirm in showQuitSheet and in
                // showQuitDialog use the same three steps.
                EvveZaApplication.getInstance().exitApp();
                killProcess();
                MainActivity.this.finish();
            }

            @Override
            public void clickJump(int id, String trace) {
                JumpHelper.jumpWithTrace(MainActivity.this, exitBook.getJumpUrl(), "", trace);
                // A click is tracked only for a book entry, meaning one with no activity id and a
                // non-zero book id.
                if (exitBook.getActId() == 0 && exitBook.getBookId() != 0) {
                    ExitTrack.INSTANCE.of("5005").onClick("" + exitBook.getBookId());
                }
            }

            @Override
            public void clickAddBookToBookshelf() {}

            @Override
            public void clickExitCancel() {}
        });
        // Counting happens here rather than at offer time, so a job the manager drops never uses
        // up a daily or total showing.
        recordExitShown(lastCfgId, today);
    }

    /**
     * True when name, id and chapter of the built-in book are all non-empty; the site id is not
     * required.
     */
    private boolean hasBuiltinBook() {
        return !TextUtils.isEmpty(builtinBookName) && !TextUtils.isEmpty(builtinBookId)
                && !TextUtils.isEmpty(builtinChapterId);
    }

    /**
     * A push-open intent carries the "s" extra; it counts as a read push only when the "t" type is
     * "read".
     */
    private boolean isPushRead() {
        if (!getIntent().hasExtra("s")) {
            return false;
        }
        return "read".equals(getIntent().getStringExtra("t"));
    }

    private void attachExitAdOnTip() {
        ExitAppAdManager.getInstance().attach(this);
    }

    /**
     * Queues the pull dialog as a DialogJob whose source runs submit on the main thread when the
     * manager asks for it; a null result means no dialog, and errors are dropped. After a
     * successful show the shown flag is set and an exposure event reports the bean's fields.
     */
    private void offerPullActDialog() {
        DialogJob job = DialogJob.Create(PullActDialog.class, Scheduler.create(new ResultSubmitter<PullActBean>() {
            @Override
            public PullActBean submit() {
                // The checks run in order: already shown, activity in background and not running,
                // a book opening from launch data, already shown today, no stored config,
                // unparsable config, and prize type 0.
                if (VipConfig.INSTANCE.isPullActShown()) {
                    return null;
                }
                // Skips only when neither flag holds; an activity that is still running after
                // losing the foreground passes this check.
                if (!isInForeground && !MainActivity.this.isRunning) {
                    return null;
                }
                // While in the foreground, a deep-linked, built-in or read-push book is about to
                // open, and the popup would sit on top of it.
                if (isInForeground && (AppLaunchState.deepLinkOpened || hasBuiltinBook() || isPushRead())) {
                    return null;
                }
                String value = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_last_date_show_pull_act", "");
                // The stored value is compared as a yyyyMMdd string, so an entry written earlier
                // on the same day skips the dialog until the date changes.
                if (Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd").equals(value)) {
                    return null;
                }
                String config = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_pull_act_config", "");
                if (TextUtils.isEmpty(config)) {
                    return null;
                }
                PullActBean bean;
                try {
                    // Malformed JSON is printed and treated like no config.
                    bean = Util.Gson.fromJson(config, PullActBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                // A bean whose prize type is 0 is treated like no config.
                if (bean != null && bean.getPrizeType() != 0) {
                    return bean;
                }
                return null;
            }
        }).thread(Dispatcher.MAIN).error(e -> {}), 64);
        // Setting the shown flag here makes the first check in submit return null on every later
        // offer.
        job.setOnSuccessListener(dialog -> {
            if (!(dialog instanceof PullActDialog)) {
                return;
            }
            VipConfig.INSTANCE.setPullActShown(true);
            PullActBean bean = ((PullActDialog) dialog).getPullActBean();
            HashMap<String, String> map = new HashMap<>();
            if (bean != null) {
                map.put("uType", String.valueOf(bean.getUserType()));
                map.put("time", String.valueOf(bean.getAmount()));
                map.put("startDay", String.valueOf(bean.getStartDay()));
                map.put("endDay", String.valueOf(bean.getEndDay()));
                map.put("type", String.valueOf(bean.getPrizeType()));
            }
            Analytics.getInstance().event("30-10-1", "show", Analytics.getInstance().buildParams(0, "", map));
        });
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
    }

    private void attachExitAdOnSheet() {
        ExitAppAdManager.getInstance().attach(this);
    }

    /**
     * isReadDirect chooses the direct open path; both paths use the site book id of the info that
     * onReadBook just added to the shelf.
     */
    private void openRecommendBook(BookShelfRecommend._$5Bean.ListBeanXXX book, BookInfo info, String trace) {
        if (book.isReadDirect) {
            bookShelfFragment.openBookDirect(info.getSiteBookID(), trace, false, true, false);
        } else {
            bookShelfFragment.openBook(info.getSiteBookID(), trace, false);
        }
    }

    /**
     * Called after the popup shows: it routes the dialog's callbacks to this activity, adds one to
     * today's count for the popup id and saves the shown state, so getShownCount sees it next
     * time.
     */
    private void onRecommendDialogShown(BookShelfRecommend._$5Bean bean, IBaseDialog dialog) {
        if (!(dialog instanceof RecommendBookNewDlg)) {
            return;
        }
        ((RecommendBookNewDlg) dialog).setRecommendListener(this);
        // loadDialogInfo prunes other days first, so recordDialogShown only ever increments
        // entries dated today.
        recordDialogShown(loadDialogInfo(), bean.getId());
        AppSettings.saveRecommendShown(bean);
    }

    /**
     * Uses the built-in book id that handlePushData set from the read push; YYUtils.str2Int
     * converts it for openBook, and nothing opens while the shelf fragment is absent.
     */
    private void openPushBook() {
        if (bookShelfFragment != null) {
            String trace = Analytics.getInstance().getTrace("18", "18-1-1", "" + builtinBookId);
            bookShelfFragment.openBook(YYUtils.str2Int(builtinBookId), trace, false);
        }
    }

    /**
     * Show condition for the fourteen-day dialog, checked by the dialog manager with the loaded
     * bean: true only for a non-null bean while the store or the welfare fragment is visible;
     * newUserSignCondition uses the same rule.
     */
    private Boolean fourteenSignCondition(FourteenSignBean bean) {
        boolean show;
        if (bean != null) {
            Fragment store = bookStoreFragment;
            if (store == null || store.isHidden()) {
                Fragment welfare = this.welfareFragment;
                show = welfare != null && !welfare.isHidden();
            } else {
                show = true;
            }
        } else {
            show = false;
        }
        return show;
    }

    /**
     * The result code and data are ignored; once the add callback fires, the book is opened from
     * the shelf on the UI thread.
     */
    private void onPushBookAdded(int code, Object data) {
        YYHandler.getInstance().runOnUi(() -> openPushBook());
    }

    /**
     * Same visibility rule as fourteenSignCondition, applied to the thirty-day dialog.
     */
    private Boolean thirtySignCondition(FourteenSignBean bean) {
        boolean show;
        if (bean != null) {
            Fragment store = bookStoreFragment;
            if (store == null || store.isHidden()) {
                Fragment welfare = this.welfareFragment;
                show = welfare != null && !welfare.isHidden();
            } else {
                show = true;
            }
        } else {
            show = false;
        }
        return show;
    }

    private void syncShelfInBackground() {
        // Cloud shelf sync runs on the IO dispatcher so onCreate is not held up by it.
        Scheduler.run(Dispatcher.IO, () -> ShelfManager.getInstance().syncCloud());
    }

    /**
     * Maps a tab's jump value to content: an app-scheme value picks a native fragment by the first
     * path it contains, and anything else loads a web fragment. Because the show methods create
     * each fragment once, the first jump value that reaches a fragment fixes its arguments.
     */
    private void showTabByJumpUrl(String jumpProtocol, FragmentTransaction ft, int fragmentContainer, int jumpUrlId,
            String tabName) {
        if (jumpProtocol.startsWith("evveza://")) {
            if (jumpProtocol.contains("evveza://tab/bookWelfare")) {
                showWelfareFragment(ft, fragmentContainer);
                Analytics.getInstance().event("30-2-3", "show", new HashMap<>());
            } else if (jumpProtocol.contains("evveza://tabV3/classify")) {
                showClassifyFragment(ft, fragmentContainer, "", "", tabName);
            } else if (jumpProtocol.contains("evveza://tabV4/rank/index/v4")) {
                showRankFragment(ft, fragmentContainer, rankClassifyId, rankId, 0, 0, tabName);
            } else if (jumpProtocol.contains("evveza://bookStore/secSet")) {
                // 25 is the length of the set prefix, so the rest is the set id: a suffix of 12
                // gives id 12, a non-number gives 0 through parseIntOrZero, and a value with
                // nothing after the prefix shows no fragment.
                if (jumpProtocol.length() > 25) {
                    showAssembleFragment(ft, fragmentContainer, parseIntOrZero(jumpProtocol.substring(25)), tabName);
                }
            } else if (jumpProtocol.contains("evveza://tabV2/bookStore/single/chan")) {
                // 36 is the length of the single-channel prefix, so the rest is the channel id,
                // and the page opens only when JumpHelper.isNumeric accepts it.
                String chanId = jumpProtocol.substring(36);
                if (JumpHelper.isNumeric(chanId)) {
                    showSinglePageFragment(ft, fragmentContainer, chanId);
                    Analytics.getInstance().event("30-2-6", "show",
                            Analytics.getInstance().buildSimpleParams(jumpUrlId, "", ""));
                }
            }
        } else {
            if (!jumpProtocol.startsWith("http://") && !jumpProtocol.startsWith("https://")) {
                // Relative paths are served from the reader host and opened full screen
                String url = "https://api.novel.example" + jumpProtocol;
                // The flag is added once: a URL already holding a query gets it with "&", so
                // "/p?a=1" becomes "/p?a=1&YYFullScreen=1", while "/p" becomes
                // "/p?YYFullScreen=1".
                if (!url.contains("YYFullScreen=1")) {
                    if (url.contains("?") && !url.endsWith("?")) {
                        url = url + "&YYFullScreen=1";
                    } else {
                        url = url + "?YYFullScreen=1";
                    }
                }
                showWebFragment(ft, fragmentContainer, url);
            } else {
                showWebFragment(ft, fragmentContainer, jumpProtocol);
            }
            // Web tabs of either form report the same exposure event with the tab's jump id.
            Analytics.getInstance().event("30-2-7", "show", Analytics.getInstance().buildSimpleParams(jumpUrlId, "", ""));
        }
    }

    /**
     * Zeroes the sign count and sets the limit to -1, which needShowSign treats as no limit, then
     * refreshes welfare data; onEventResult calls it after login, binding and account changes.
     */
    private void resetSignState() {
        StoreHub hub = StoreHub.INSTANCE;
        hub.get(SignCountRecord.class).setCount(0);
        hub.get(SignCountRecord.class).setLimit(-1);
        new WelfareRefresher(null).refresh();
    }

    private void onBenefitLogin(String source) {
        userLoginEvent(source);
    }

    /**
     * Debounces dialog offers: each tab change cancels the pending run and posts a new one 100 ms
     * later, so two changes 50 ms apart lead to one offerMainDialogs call, which sees the last
     * tab's visibility.
     */
    private void scheduleMainDialogs() {
        ScheduledTask task = mainDialogTask;
        if (task != null) {
            task.cancel();
            mainDialogTask = null;
        }
        mainDialogTask = Scheduler.runDelayed(Dispatcher.MAIN, () -> offerMainDialogs(), 100L);
    }

    /**
     * A bare View carrying only a tab id drives selectTab the same way a click would, minus the
     * click-only work in onClick; selectedTabId must be set afterwards because selectTab leaves it
     * alone.
     */
    private void selectShelfTab() {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_0);
        selectTab(view);
        selectedTabId = view.getId();
    }

    /**
     * Asks the launcher to pin the desktop widget on API 26 and later when pinning is supported;
     * the API 26 check implies the API 23 branch above, so widgetManager is set whenever it is
     * used.
     */
    private void requestPinWidget(String time, int dayCount, int total) {
        int sdk = Build.VERSION.SDK_INT;
        AppWidgetManager widgetManager;
        if (sdk >= Build.VERSION_CODES.M) {
            widgetManager = getSystemService(AppWidgetManager.class);
        } else {
            widgetManager = null;
        }
        ComponentName name = new ComponentName(this, AppWidget.class);
        if (sdk >= Build.VERSION_CODES.O && widgetManager.isRequestPinAppWidgetSupported()) {
            // The request is marked and the counts are stored even when the activity is not
            // running, so that case still uses up a prompt.
            VipConfig.INSTANCE.markWidgetRequested();
            // Android 12 and later reject a PendingIntent without a mutability flag;
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same intent and updates
            // its extras.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, AppWidget.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (isRunning) {
                try {
                    // requestPinAppWidget returns true when the request was handed to the
                    // launcher; only then is the prompt exposure reported.
                    if (widgetManager.requestPinAppWidget(name, null, broadcast)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "1");
                        Analytics.getInstance().event("56-1-1", "show", Analytics.getInstance().buildParams(0, "", map));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ShelfPrompt.getInstance().setFromRead(false);
            StoreHub hub = StoreHub.INSTANCE;
            // Date, day count and total are the values checkWidgetPrompt computed, so its caps
            // include this prompt next time.
            hub.get(WidgetRecord.class).setDate(time);
            hub.get(WidgetRecord.class).setDayCount(dayCount);
            hub.get(WidgetRecord.class).setTotalCount(total);
        }
    }

    /**
     * Fetches the exit-recommendation config over the network; without a connection it does
     * nothing and showNewUserExitDialog keeps returning false. The form carries the shelf book
     * ids, tracked exit data and ids to skip, and a successful response replaces newUserExitCfg
     * and stores its maximum exposure count.
     */
    private void requestExitBooks() {
        if (!Util.Network.isConnected()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String shelfBookIds = TextUtil.getShelfBookIds();
        map.put("position", "2");
        map.put("shelfBookIds", shelfBookIds);
        map.put("data", ExitTrack.INSTANCE.getData());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 49, map);
        long now = System.currentTimeMillis() / 1000L;
        StoreHub hub = StoreHub.INSTANCE;
        // The exposure record is reset once a day
        if (hub.get(ExposeBidStore.class).getLastClearTime() < now - 86400L) {
            hub.get(ExposeBidStore.class).setLastClearTime(now);
            hub.get(ExposeBidStore.class).getExposeMap().clear();
        }
        map.put("ignoreExposeBids", ExitBookRecord.getIgnoreBids());
        ApiEngine.postFormASyncWithTag(String.valueOf(this), url, map, new ApiListener() {
            @Override
            public void onFailure(int code, String message) {
                YYLog.logD("requestExitBooks", message);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A failed call or a non-zero code leaves the previous config in place.
                if (response != null && response.getCode() == 0) {
                    newUserExitCfg = (NewUserExitCfg) JumpHelper.parseType(response.getData(),
                            new TypeToken<NewUserExitCfg>() {}.getType());
                    if (newUserExitCfg != null) {
                        StoreHub.INSTANCE.get(ExposeBidStore.class).setMaxExposeCount(newUserExitCfg.getManExposeCnt());
                    }
                }
            }
        }, true);
    }

    /**
     * Type 1 events select the store tab and then its channel; the channel is set only if the
     * store fragment exists after the selection.
     */
    private void selectStoreTab(BookStoreMessageEvent event) {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_1);
        selectTab(view);
        selectedTabId = view.getId();
        BookStoreFragment store = bookStoreFragment;
        if (store != null) {
            store.selectChannel(event.getChannelId());
        }
    }

    /**
     * Reapplies tab configuration when a sticky RefreshMainTabEvent arrives, with the same steps
     * as onCreate and the same start-tab choice. Both configurable tabs are made visible and
     * benefitTabIndex is reset to 3 first, so a tab hidden by an earlier config can come back.
     */
    private void refreshMainTabs() {
        welfareTabBar.setVisibility(View.VISIBLE);
        rankTabBar.setVisibility(View.VISIBLE);
        benefitTabIndex = 3;
        if (welfareTabBar == null || rankTabBar == null || personalTabBar == null) {
            welfareTabBar = findViewById(com.evveza.adreader.R.id.main_tab_2);
            rankTabBar = findViewById(com.evveza.adreader.R.id.main_tab_3);
            personalTabBar = findViewById(com.evveza.adreader.R.id.main_tab_4);
        }
        // Status 1 shows the tab with its label and animation, any other status hides it, and no
        // config leaves the tab as set above.
        AppBasicInfo.TabConfListBean tab3Config = BlockConfigManager.getInstance().getTab3Config();
        if (tab3Config != null) {
            if (tab3Config.status == 1) {
                welfareTabBar.setVisibility(View.VISIBLE);
                welfareTabBar.setTabConfig(tab3Config, getTabLottie(tab3Config));
            } else {
                welfareTabBar.setVisibility(View.GONE);
            }
        }
        AppBasicInfo.TabConfListBean tab4Config = BlockConfigManager.getInstance().getTab4Config();
        if (tab4Config != null) {
            if (tab4Config.status == 1) {
                rankTabBar.setVisibility(View.VISIBLE);
                rankTabBar.setTabConfig(tab4Config, getTabLottie(tab4Config));
            } else {
                rankTabBar.setVisibility(View.GONE);
            }
        }
        // Must run after the visibility changes above, since it only picks a slot whose bar is
        // visible.
        resolveBenefitTab(tab3Config, tab4Config);
        // Hiding the benefit tab removes whichever slot hosts it and sets the index to -1, so
        // later checks find no tab showing the welfare page.
        if (BlockConfigManager.getInstance().getBlockConfig() != null
                && BlockConfigManager.getInstance().getBlockConfig().isBenefitTabHide()) {
            int tabIndex = benefitTabIndex;
            if (tabIndex == 3) {
                welfareTabBar.setVisibility(View.GONE);
            } else if (tabIndex == 4) {
                rankTabBar.setVisibility(View.GONE);
            }
            benefitTabIndex = -1;
            BenefitBubble.getInstance().setBenefitTab(false);
        }
        BlockConfig config = BlockConfigManager.getInstance().getBlockConfig();
        if (config != null) {
            if (config.isEarnMoneyClose()) {
                int tabIndex = benefitTabIndex;
                if (tabIndex == 3) {
                    welfareTabBar.setVisibility(View.GONE);
                } else if (tabIndex == 4) {
                    rankTabBar.setVisibility(View.GONE);
                }
                benefitTabIndex = -1;
                BenefitBubble.getInstance().setBenefitTab(false);
            }
        } else {
            // With no block config at all, the tab at main_tab_2 is hidden whatever it hosts.
            welfareTabBar.setVisibility(View.GONE);
        }
        AppBasicInfo info = BlockConfigManager.getInstance().getAppInfo();
        // True when the server flags a message update, or sends a VIP expiry key that differs from
        // the stored one; stored "a" and server "b" give true, while an empty server key never
        // does by itself.
        hasMsgUpdate = info != null && (info.isMsgUpdate == 1 || !TextUtils.isEmpty(info.vipExpireMsgKey)
                && !StoreHub.INSTANCE.get(VipExpireRecord.class).getMsgKey().equals(info.vipExpireMsgKey));
        refreshPersonalRedDot();
        View view = new View(this);
        // Start tab: config default, a local book jump or a shortcut
        int defaultTab = BlockConfigManager.getInstance().getDefaultTab();
        int type;
        // A local-book jump or shortcut 8 forces tab 1; shortcut 7 moves to tab 3 only if a
        // benefit slot exists. Shortcut 7 with benefitTabIndex 4 gives tab 3, which then selects
        // main_tab_3.
        if ((getIntent() == null || !getIntent().getBooleanExtra("key_main_jump_read_local_book", false))
                && (type = shortcutType) != 8) {
            if (type == 7 && benefitTabIndex != -1) {
                defaultTab = 3;
            }
        } else {
            defaultTab = 1;
        }
        // Values 1, 2, 3, 5, 6 and 7 select a tab; any other value, such as 4, leaves the
        // selection as it was.
        int tab = resolveTabIndex(defaultTab);
        if (tab == 1) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_0;
            view.setId(com.evveza.adreader.R.id.main_tab_0);
            selectTab(view);
        } else if (tab == 2) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_1;
            view.setId(com.evveza.adreader.R.id.main_tab_1);
            selectTab(view);
        } else if (tab == 3) {
            int tabIndex = benefitTabIndex;
            if (tabIndex == 3) {
                selectedTabId = com.evveza.adreader.R.id.main_tab_2;
                view.setId(com.evveza.adreader.R.id.main_tab_2);
                selectTab(view);
            } else if (tabIndex == 4) {
                selectedTabId = com.evveza.adreader.R.id.main_tab_3;
                view.setId(com.evveza.adreader.R.id.main_tab_3);
                selectTab(view);
            }
        } else if (tab == 5) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_4;
            view.setId(com.evveza.adreader.R.id.main_tab_4);
            selectTab(view);
        } else if (tab == 6) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_2;
            view.setId(com.evveza.adreader.R.id.main_tab_2);
            selectTab(view);
            BookWelfareFragment welfare = this.welfareFragment;
            if (welfare != null) {
                welfare.onShortcutOpen();
            }
        } else if (tab == 7) {
            BookRankListNewFragment.fromShortcut = true;
            selectedTabId = com.evveza.adreader.R.id.main_tab_3;
            view.setId(com.evveza.adreader.R.id.main_tab_3);
            selectTab(view);
        }
        // Tells the bubble whether the welfare page is now on screen, meaning main_tab_2 hosting
        // it with index 3 or main_tab_3 hosting it with index 4.
        boolean welfareSelected = selectedTabId == com.evveza.adreader.R.id.main_tab_2 && benefitTabIndex == 3
                && BenefitBubble.getInstance().isBenefitTab()
                || selectedTabId == com.evveza.adreader.R.id.main_tab_3 && benefitTabIndex == 4
                && BenefitBubble.getInstance().isBenefitTab();
        BenefitBubble.getInstance().setSelected(welfareSelected);
    }

    /**
     * Reads the saved per-popup show counts, drops entries not dated today and writes the pruned
     * list back, so counts start over each day; returns null when nothing has been saved.
     */
    private DialogInfo loadDialogInfo() {
        String json = AppSettings.getDialogInfo();
        DialogInfo info;
        if (json != null && json.length() > 0) {
            info = Util.Gson.fromJson(json, DialogInfo.class);
            String today = TextUtil.DateHelper.today();
            if (info != null && info.getDialogList() != null) {
                // Only today's counts are kept
                Iterator<DialogInfo.DialogListBean> iterator = info.getDialogList().iterator();
                while (iterator.hasNext()) {
                    if (!today.equals(iterator.next().getDate())) {
                        iterator.remove();
                    }
                }
                AppSettings.setDialogInfo(Util.Gson.toJson(info));
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Type 3 events select main_tab_2 and, if the selected fragment exists, its channel.
     */
    private void selectSelectedTab(BookStoreMessageEvent event) {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_2);
        selectTab(view);
        selectedTabId = view.getId();
        BookSelectedFragment selected = this.selectedFragment;
        if (selected != null) {
            selected.selectChannel(event.getChannelId());
        }
    }

    /**
     * Type 2 events select main_tab_3; selectTab3FromEvent and selectTab3Delayed do the same for
     * types 4 and 6.
     */
    private void selectTab3() {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_3);
        selectTab(view);
        selectedTabId = view.getId();
    }

    /**
     * The id and title are used only on creation; later calls show the existing fragment
     * unchanged.
     */
    private void showAssembleFragment(FragmentTransaction ft, int fragmentContainer, int id, String title) {
        BookAssembleFragment fragment = this.assembleFragment;
        if (fragment == null) {
            (this.assembleFragment = BookAssembleFragment.newInstance(id, title)).setMainTab(true);
            ft.add(fragmentContainer, this.assembleFragment, BookAssembleFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * Tells the exit ad manager about a real tab change: only the five tab ids count, and tapping
     * the selected tab does not. onClick calls it before updating selectedTabId, which this
     * comparison relies on.
     */
    private void notifyExitAdTabChange(View v) {
        int id = v.getId();
        if (id != com.evveza.adreader.R.id.main_tab_0 && id != com.evveza.adreader.R.id.main_tab_1
                && id != com.evveza.adreader.R.id.main_tab_2 && id != com.evveza.adreader.R.id.main_tab_3
                && id != com.evveza.adreader.R.id.main_tab_4) {
            return;
        }
        if (selectedTabId == v.getId()) {
            return;
        }
        ExitAppAdManager.getInstance().onTabChanged();
    }

    /**
     * Creates the selected-books fragment with the given classify and rank ids on first use; later
     * calls only show it.
     */
    private void showSelectedFragment(FragmentTransaction ft, int fragmentContainer, String classifyId, String rankId) {
        BookSelectedFragment fragment = this.selectedFragment;
        if (fragment == null) {
            ft.add(fragmentContainer, this.selectedFragment = BookSelectedFragment.newInstance(false, classifyId, rankId, ""),
                    BookSelectedFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * Forwards every launch extra to the reader when the local-book flag is set; an exception is
     * printed and the main screen stays.
     */
    private void openLocalBook() {
        try {
            if (getIntent() != null && getIntent().getBooleanExtra("key_main_jump_read_local_book", false)) {
                Intent intent = new Intent(this, ReadActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPersonalTab() {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_4);
        selectTab(view);
        selectedTabId = view.getId();
    }

    /**
     * Creates the shelf fragment on first show and wires its two callback objects; the
     * read-history tab setting comes from app info and is 1 when app info is missing.
     */
    private void showShelfFragment(FragmentTransaction ft, int fragmentContainer) {
        BookShelfFragment fragment = this.bookShelfFragment;
        if (fragment == null) {
            AppBasicInfo info = BlockConfigManager.getInstance().getAppInfo();
            int historyTab = info != null ? info.getSupShelfReadHisToryTab() : 1;
            ft.add(fragmentContainer,
                    this.bookShelfFragment = BookShelfFragment.newInstance(builtinBookName, builtinBookId, builtinChapterId,
                    historyTab), BookShelfFragment.class.getName());
            this.bookShelfFragment.setShelfCallback(new BookshelfCallback() {
                @Override
                public void onBookOpened() {
                    needOpenBook = false;
                }

                @Override
                public boolean hasPendingBook() {
                    // True while a built-in book with all three fields or a deep link with both
                    // ids is waiting; the store, classify and rank fragments answer the same way.
                    return !TextUtils.isEmpty(builtinBookName) && !TextUtils.isEmpty(builtinBookId)
                            && !TextUtils.isEmpty(builtinChapterId)
                            || !TextUtils.isEmpty(deepLinkBookId) && !TextUtils.isEmpty(deepLinkChapterId);
                }

                @Override
                public void onShelfShown() {
                    // Red dot hint type 1 on the shelf tab when read ads on the shelf are enabled,
                    // type 2 on main_tab_1 to main_tab_3, and nothing on the personal tab.
                    if (selectedTabId == com.evveza.adreader.R.id.main_tab_0 && AppSettings.isReadAdOnShelf()) {
                        TabRedDotHelper.show(MainActivity.this, 1);
                    } else if (selectedTabId == com.evveza.adreader.R.id.main_tab_1
                            || selectedTabId == com.evveza.adreader.R.id.main_tab_2
                            || selectedTabId == com.evveza.adreader.R.id.main_tab_3) {
                        TabRedDotHelper.show(MainActivity.this, 2);
                    }
                }

                @Override
                public void clearBuiltinBook() {
                    // Called by the shelf fragment once the built-in book has been handled, so
                    // hasBuiltinBook and hasPendingBook turn false.
                    builtinBookName = "";
                    builtinBookId = "";
                    builtinChapterId = "";
                }
            });
            this.bookShelfFragment.setShelfListener(new BookShelfFragment.ShelfListener() {
                private void openRecommend(BookShelfRecommend._$6Bean.ListBeanXXXX item) {
                    JumpHelper.jump(MainActivity.this, item.getJumpUrl(), "", "");
                    BiReporter.reportBook(MainActivity.this, "105", "click", item.getBookId(), "0");
                }

                private void onNewUserDialogShown(IBaseDialog dialog) {
                    if (dialog instanceof NewUserDlg) {
                        ((NewUserDlg) dialog).setOnBookClickListener(item -> openRecommend(item));
                    }
                }

                @Override
                public void setToolBarVisibility(int visibility) {
                    // Lets the shelf fragment hide or show the whole bottom bar.
                    MainActivity.this.bottomBar.setVisibility(visibility);
                }

                @Override
                public void showNewUserDialog(BookShelfRecommend._$6Bean.ListBeanXXXX item) {
                    // The source returns the item unchanged; wrapping it in a job lets
                    // DialogManagerCompat order it against the other queued dialogs.
                    DialogJob job = DialogJob.Create(NewUserDlg.class,
                            Scheduler.create(new ResultSubmitter<BookShelfRecommend._$6Bean.ListBeanXXXX>() {
                        @Override
                        public BookShelfRecommend._$6Bean.ListBeanXXXX submit() {
                            return item;
                        }
                    }).thread(Dispatcher.MAIN), 2);
                    job.setOnSuccessListener(dialog -> onNewUserDialogShown(dialog));
                    DialogManagerCompat.getDialogManagerCompat(MainActivity.this).offer(job);
                }

                @Override
                public void onLogin(String source) {
                    MainActivity.this.userLoginEvent(source);
                }
            });
        } else {
            ft.show(fragment);
        }
    }

    private void resetTeenModeData() {
        // Outside mode 3, two stored counters are reset to 0 on every create; in mode 3 they carry
        // over.
        if (VipConfig.INSTANCE.getMode() != 3) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_confirm_password_night", 0);
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_time_in_teen", 0);
        }
    }

    private void showStoreFragment(FragmentTransaction ft, int fragmentContainer) {
        BookStoreFragment fragment = bookStoreFragment;
        if (fragment == null) {
            (bookStoreFragment = BookStoreFragment.newInstance()).setShelfCallback(new BookshelfCallback() {
                @Override
                public void onBookOpened() {
                    needOpenBook = false;
                }

                @Override
                public boolean hasPendingBook() {
                    return !TextUtils.isEmpty(builtinBookName) && !TextUtils.isEmpty(builtinBookId)
                            && !TextUtils.isEmpty(builtinChapterId)
                            || !TextUtils.isEmpty(deepLinkBookId) && !TextUtils.isEmpty(deepLinkChapterId);
                }

                @Override
                public void onShelfShown() {}

                @Override
                public void clearBuiltinBook() {}
            });
            ft.add(fragmentContainer, bookStoreFragment, BookStoreFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * Runs on every tab selection and after login; while ReadAdGate blocks, neither the pull
     * dialog nor a recommendation popup is offered.
     */
    private void showHomeDialogs() {
        if (ReadAdGate.getInstance().isBlocking()) {
            return;
        }
        offerPullActDialog();
        showRecommendPopup();
    }

    private void selectTab3FromEvent() {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_3);
        selectTab(view);
        selectedTabId = view.getId();
    }

    /**
     * The channel id applies only when the fragment is first created; later calls show the
     * existing page.
     */
    private void showSinglePageFragment(FragmentTransaction ft, int fragmentContainer, String chanId) {
        BookStoreSinglePageFragment fragment = this.singlePageFragment;
        if (fragment == null) {
            ft.add(fragmentContainer, this.singlePageFragment = BookStoreSinglePageFragment.newInstance(chanId),
                    BookStoreSinglePageFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * True when at least one AppWidget instance is on the home screen.
     */
    private boolean hasDesktopWidget() {
        int[] appWidgetIds = AppWidgetManager.getInstance(this)
                .getAppWidgetIds(new ComponentName(this, AppWidget.class));
        return appWidgetIds != null && appWidgetIds.length > 0;
    }

    /**
     * Same lazy pattern with its own field, added under the same tag as the first single page.
     */
    private void showSecondSinglePageFragment(FragmentTransaction ft, int fragmentContainer, String chanId) {
        BookStoreSinglePageFragment fragment = this.secondSinglePageFragment;
        if (fragment == null) {
            ft.add(fragmentContainer, this.secondSinglePageFragment = BookStoreSinglePageFragment.newInstance(chanId),
                    BookStoreSinglePageFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * Called when app info arrives. Mode 2, and an already-agreed user with notifications on, skip
     * it; otherwise, when the server asks for tips, agreement is stored, push starts if
     * notifications are enabled, and the result is reported as "1" for enabled or "2" for not.
     */
    private void checkPushPermission() {
        if (VipConfig.INSTANCE.getMode() == 2) {
            return;
        }
        if (DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", Boolean.FALSE)
                .booleanValue() && JumpHelper.isNotificationEnabled(this)) {
            return;
        }
        AppBasicInfo info = BlockConfigManager.getInstance().getAppInfo();
        if (info != null && info.getPushConf() != null && 1 == info.getPushConf().getNeedTips()) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", Boolean.TRUE);
            if (JumpHelper.isNotificationEnabled(this)) {
                PushManager.getInstance().init(this, () -> {});
                PushReporter.getInstance().report();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("result", JumpHelper.isNotificationEnabled(this) ? "1" : "2");
            Analytics.getInstance().event("30-9-4", "show", Analytics.getInstance().buildParams(0, "", map));
        }
    }

    private void selectTab3Delayed() {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_3);
        selectTab(view);
        selectedTabId = view.getId();
    }

    private void showWelfareFragment(FragmentTransaction ft, int fragmentContainer) {
        BookWelfareFragment fragment = this.welfareFragment;
        if (fragment == null) {
            ft.add(fragmentContainer, this.welfareFragment = BookWelfareFragment.newInstance(),
                    BookWelfareFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * A push-open intent has the "t" type extra; its "s" data and "p" config go to handlePushData,
     * and any exception is printed.
     */
    private void handlePushIntent() {
        try {
            if (!getIntent().hasExtra("t")) {
                return;
            }
            handlePushData(getIntent().getStringExtra("t"), getIntent().getStringExtra("s"),
                    getIntent().getStringExtra("p"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void offerCashSignDialog(SignData signData) {
        DialogJob job = DialogJob.Create(CashSignDialog.class,
                Scheduler.create(new ResultSubmitter<ObjBox<Boolean, SignData>>() {
            @Override
            public ObjBox<Boolean, SignData> submit() {
                // Submit returns null, so no dialog, when today's withdrawal is done or the cash
                // limit check fails for this user; otherwise the dialog gets FALSE together with
                // the sign data.
                if (signData.getIsTodayWithdraw() == 1) {
                    return null;
                }
                if (!CashLimitChecker.canShow(AppSettings.getUserId())) {
                    return null;
                }
                return new ObjBox<>(Boolean.FALSE, signData);
            }
        }).thread(Dispatcher.MAIN), 4);
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
    }

    /**
     * Opens the activity a shortcut asks for and forwards all launch extras: 1 the cache cleaner,
     * 2 the benefit screen, 3, 5 and 9 the reader; other codes, including -1 and the default 0,
     * start nothing.
     */
    private void handleShortcut() {
        int type = shortcutType;
        if (type == -1) {
            return;
        }
        Intent intent = null;
        if (type != 1) {
            if (type != 2) {
                if (type == 3 || type == 5 || type == 9) {
                    intent = new Intent(this, ReadActivity.class);
                }
            } else {
                intent = new Intent(this, BenefitActivity.class);
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        } else {
            intent = new Intent(this, ClearCacheActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        if (intent != null) {
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        }
    }

    /**
     * Type 6 events: an added rank fragment switches rank at once, and main_tab_3 is selected 200
     * ms later; a fragment created by that selection uses the ids stored in rankClassifyId and
     * rankId.
     */
    private void showRankList(BookStoreMessageEvent event) {
        Fragment fragment = this.rankListFragment;
        if (fragment != null && fragment.isAdded()) {
            this.rankListFragment.selectRank(event.getClassifyId(), event.getRankId());
        }
        bottomBar.postDelayed(() -> selectTab3Delayed(), 200L);
    }

    private void showClassifyFragment(FragmentTransaction ft, int fragmentContainer, String classifyId, String trace,
            String tabName) {
        // Classify id, trace and tab name apply only at creation; later calls show the existing
        // fragment.
        BookClassifyFragment fragment = this.classifyFragment;
        if (fragment == null) {
            (this.classifyFragment = BookClassifyFragment.newInstance(classifyId, trace, false, tabName))
                    .setShelfCallback(new BookshelfCallback() {
                @Override
                public void onBookOpened() {
                    needOpenBook = false;
                }

                @Override
                public boolean hasPendingBook() {
                    return !TextUtils.isEmpty(builtinBookName) && !TextUtils.isEmpty(builtinBookId)
                            && !TextUtils.isEmpty(builtinChapterId)
                            || !TextUtils.isEmpty(deepLinkBookId) && !TextUtils.isEmpty(deepLinkChapterId);
                }

                @Override
                public void onShelfShown() {}

                @Override
                public void clearBuiltinBook() {}
            });
            ft.add(fragmentContainer, this.classifyFragment, BookClassifyFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * levelId is 1-based into the prize list: level 2 with three prizes reads prizes[1], and level
     * 0 or level 4 of three gives false. A missing prize or sign way 2 shows; otherwise the stored
     * limit decides: 0 never, -1 always, else limit above today's count, so limit 3 shows at count
     * 2 and not at 3.
     */
    private boolean needShowSign(SignData signData) {
        if (signData != null && signData.getLevelId() >= 1 && signData.getPrizes() != null
                && signData.getPrizes().size() >= signData.getLevelId()) {
            SignData.Prize prize = (SignData.Prize) signData.getPrizes().get(signData.getLevelId() - 1);
            if (prize != null && prize.getSignWay() != 2) {
                int limit = StoreHub.INSTANCE.get(SignCountRecord.class).getLimit();
                return limit != 0 && (limit == -1 || limit > DayStats.getDayCount());
            }
            return true;
        }
        return false;
    }

    /**
     * Tries the new-user exit recommendation on back press and returns true if something was
     * offered, so onBackPressed skips the quit dialog. It checks the daily and total caps, picks
     * the group matching the user's use time, and then either queues a one-entry dialog or shows a
     * bottom sheet of books.
     */
    private boolean showNewUserExitDialog() {
        NewUserExitCfg cfg = newUserExitCfg;
        if (cfg != null && cfg.getList() != null && !newUserExitCfg.getList().isEmpty()) {
            String userId = AppSettings.getUserId();
            StoreHub hub = StoreHub.INSTANCE;
            String lastDate = hub.get(NewUserExitRecord.class).getDate();
            int dayCount = hub.get(NewUserExitRecord.class).getDayCount();
            String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            int totalCount = hub.get(NewUserExitRecord.class).getTotalCount();
            int lastCfgId = hub.get(NewUserExitRecord.class).getCfgId();
            // Daily cap, -1 for none: with 2 allowed, a last date of today and dayCount 2, nothing
            // shows; a last date on another day ignores the count, since recordExitShown restarts
            // it.
            if (newUserExitCfg.getSingleDayCounts() != -1 && lastDate.equals(today)
                    && dayCount >= newUserExitCfg.getSingleDayCounts()) {
                return false;
            }
            // The total cap counts only showings of the same config id, so a new config id starts
            // over.
            if (lastCfgId == newUserExitCfg.getId() && totalCount >= newUserExitCfg.getTotalCounts()
                    && newUserExitCfg.getTotalCounts() != -1) {
                return false;
            }
            int useSeconds = TimeUtil.getUseSeconds(userId);
            NewUserExitCfg.ListBeanX group = null;
            // Groups are matched in order on use time in seconds and the first match wins: 300
            // seconds falls in a 0 to 10 minute group, since 0 <= 300 <= 600; no match leaves
            // group null and pickExitBooks returns an empty list.
            for (int i = 0; i < newUserExitCfg.getList().size(); i++) {
                NewUserExitCfg.ListBeanX item = (NewUserExitCfg.ListBeanX) newUserExitCfg.getList().get(i);
                if (item != null) {
                    long seconds = useSeconds;
                    if (seconds >= item.getStartMin() * 60L && seconds <= item.getEndMin() * 60L) {
                        group = item;
                        break;
                    }
                }
            }
            ArrayList<NewUserExitCfg.ListBeanX.ListBean> books = pickExitBooks(group, newUserExitCfg.getManExposeCnt());
            if (books.isEmpty()) {
                return false;
            }
            NewUserExitCfg.ListBeanX.ListBean first = books.get(0);
            // Type 2 shows a single dialog with image and activity data, book id 0 and isMain set;
            // the exposure is tracked at offer time with the first entry's book id.
            if (first.getType() == 2) {
                ExitTrack.INSTANCE.of("5005").onExpose("" + first.getBookId());
                DialogJob job = DialogJob.Create(NewUserExitBookDlg.class,
                        Scheduler.create(new ResultSubmitter<NewUserExitDlgBean>() {
                    @Override
                    public NewUserExitDlgBean submit() {
                        NewUserExitDlgBean bean = new NewUserExitDlgBean();
                        bean.bookName = "";
                        bean.isBookInBookshelf = false;
                        bean.id = newUserExitCfg.getId();
                        bean.bookId = 0;
                        bean.isMain = true;
                        bean.actId = first.getActId();
                        bean.source = first.getSource();
                        bean.imageUrl = first.getImageUrl();
                        return bean;
                    }
                }).thread(Dispatcher.MAIN), 128);
                // lastCfgId and today are captured before the job runs, so recordExitShown
                // compares against the record as it stood when the back press happened.
                job.setOnSuccessListener(dialog -> onExitBookDialogShown(first, lastCfgId, today, dialog));
                DialogManagerCompat.getDialogManagerCompat(this).offer(job);
                return true;
            }
            // Type 1 shows the bottom sheet, only while the activity is running; other types offer
            // nothing and report false.
            if (first.getType() == 1 && isRunning) {
                showQuitSheet(books);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Shortcut tab codes 6 and 7 fall back to 2, the store, when their tab config is disabled or
     * the bar is hidden; a missing config alone does not force the fallback. All other codes pass
     * through.
     */
    private int resolveTabIndex(int cheIndex) {
        if (cheIndex == 6) {
            AppBasicInfo.TabConfListBean bean = BlockConfigManager.getInstance().getTab3Config();
            if (bean != null && bean.status != 1 || welfareTabBar.getVisibility() == View.GONE) {
                return 2;
            }
        } else if (cheIndex == 7) {
            AppBasicInfo.TabConfListBean bean = BlockConfigManager.getInstance().getTab4Config();
            if (bean != null && bean.status != 1 || rankTabBar.getVisibility() == View.GONE) {
                return 2;
            }
        }
        return cheIndex;
    }

    /**
     * Type 8 events switch to the store only if it is not already selected, then pick channel and
     * classify.
     */
    private void showStoreChannel(BookStoreMessageEvent event) {
        if (selectedTabId != com.evveza.adreader.R.id.main_tab_1) {
            View view = new View(this);
            view.setId(com.evveza.adreader.R.id.main_tab_1);
            selectTab(view);
            selectedTabId = view.getId();
        }
        BookStoreFragment store = bookStoreFragment;
        if (store != null) {
            store.selectChannel(event.getChannelId());
            bookStoreFragment.selectClassify(event.getClassifyId());
        }
    }

    /**
     * Confirmation before leaving: confirm stops speech and ends the process, cancel only reports;
     * the three events share one params map built with type "1".
     */
    private void showQuitDialog() {
        String tips = getResources().getString(com.evveza.adreader.R.string.quit_app_tips);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        Map params = Analytics.getInstance().buildParams(0, "", map);
        TipDialogs.getInstance()
                .showTip(getSupportFragmentManager(), tips, "",
                getResources().getString(com.evveza.adreader.R.string.tip_confirm_exit), 0, new AppTipDialog.TipListener() {
            @Override
            public void onCancel() {
                Analytics.getInstance().event("30-3-3", "click", params);
            }

            @Override
            public void onConfirm() {
                Analytics.getInstance().event("30-3-2", "click", params);
                try {
                    AppSettings.setSpeechRunning(false);
                    SpeechService.stopService(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EvveZaApplication.getInstance().exitApp();
                killProcess();
                MainActivity.this.finish();
            }

            @Override
            public void onViewCreate() {
                Analytics.getInstance().event("30-3-1", "show", params);
            }
        });
        // The exit ad is attached 30 ms after the tip dialog is requested; showQuitSheet uses the
        // same delay.
        Scheduler.runDelayed(Dispatcher.MAIN, () -> attachExitAdOnTip(), 30L);
    }

    /**
     * Decides which configurable slot hosts the welfare page: a slot counts when its jump value
     * contains the welfare path and its bar is visible, tab 3 first. With no config at all tab 3
     * is assumed; with only tab 4 configured and not matching, the index keeps the value the
     * caller set, 3.
     */
    private void resolveBenefitTab(AppBasicInfo.TabConfListBean tab3Config, AppBasicInfo.TabConfListBean tab4Config) {
        if (tab3Config == null && tab4Config == null) {
            benefitTabIndex = 3;
            BenefitBubble.getInstance().setBenefitTab(true);
            return;
        }
        if (tab3Config != null && tab4Config != null) {
            if (!TextUtils.isEmpty(tab3Config.jumpUrl) && tab3Config.jumpUrl.contains("evveza://tab/bookWelfare")
                    && welfareTabBar.getVisibility() == View.VISIBLE) {
                benefitTabIndex = 3;
                BenefitBubble.getInstance().setBenefitTab(true);
                return;
            }
            if (!TextUtils.isEmpty(tab4Config.jumpUrl) && tab4Config.jumpUrl.contains("evveza://tab/bookWelfare")
                    && rankTabBar.getVisibility() == View.VISIBLE) {
                benefitTabIndex = 4;
                BenefitBubble.getInstance().setBenefitTab(true);
                return;
            }
            // Both configured with neither matching means no benefit tab; the single-config checks
            // below then reach the same result.
            benefitTabIndex = -1;
            BenefitBubble.getInstance().setBenefitTab(false);
        }
        if (tab3Config != null) {
            if (!TextUtils.isEmpty(tab3Config.jumpUrl) && tab3Config.jumpUrl.contains("evveza://tab/bookWelfare")
                    && welfareTabBar.getVisibility() == View.VISIBLE) {
                benefitTabIndex = 3;
                BenefitBubble.getInstance().setBenefitTab(true);
                return;
            }
            benefitTabIndex = -1;
            BenefitBubble.getInstance().setBenefitTab(false);
        }
        if (tab4Config != null && !TextUtils.isEmpty(tab4Config.jumpUrl)
                && tab4Config.jumpUrl.contains("evveza://tab/bookWelfare") && rankTabBar.getVisibility() == View.VISIBLE) {
            benefitTabIndex = 4;
            BenefitBubble.getInstance().setBenefitTab(true);
        }
    }

    private void offerRedPackageDialog() {
        // Queued every time offerMainDialogs runs; redPackageSource decides whether anything
        // shows.
        DialogJob job = DialogJob.Create(RedPackageDialog.class, redPackageSource(), 128);
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
    }

    /**
     * Posted 50 ms after create; a notch height of 0 leaves the stored value untouched.
     */
    private void updateNotchHeight() {
        if (ImmersionBar.getNotchHeight(this) > 0) {
            AppConstants.notchHeight = ImmersionBar.getNotchHeight(this);
        }
    }

    /**
     * Takes a tab view id, not an index. All fragment changes go into one transaction, the tab's
     * name then decides whether screen capture is blocked, and dialog offers are rescheduled.
     */
    @SuppressLint("NonConstantResourceId")
    private void showTabFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        boolean forbid = false;
        String tabName;
        switch (position) {
            case com.evveza.adreader.R.id.main_tab_0:
                showShelfFragment(transaction, com.evveza.adreader.R.id.fragment_container);
                tabName = "tab1";
                break;
            case com.evveza.adreader.R.id.main_tab_1:
                showStoreFragment(transaction, com.evveza.adreader.R.id.fragment_container);
                Analytics.getInstance().event("30-2-2", "show", new HashMap<>());
                tabName = "tab2";
                break;
            case com.evveza.adreader.R.id.main_tab_2:
                {
                    // Defaults used when tab 3 has no config or an empty jump value; the
                    // description, when configured, becomes the tab name passed to the fragment.
                    String jumpUrl = "evveza://tab/bookWelfare";
                    AppBasicInfo.TabConfListBean bean = BlockConfigManager.getInstance().getTab3Config();
                    int jumpUrlId = 0;
                    String description = "";
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.jumpUrl)) {
                            jumpUrl = bean.jumpUrl;
                            jumpUrlId = bean.jumpUrlId;
                        }
                        description = bean.description;
                    }
                    showTabByJumpUrl(jumpUrl, transaction, com.evveza.adreader.R.id.fragment_container, jumpUrlId,
                            description);
                    tabName = "tab3";
                    break;
                }
            case com.evveza.adreader.R.id.main_tab_3:
                {
                    // Tab 4 defaults to the rank page in the same way.
                    String jumpUrl = "evveza://tabV4/rank/index/v4";
                    AppBasicInfo.TabConfListBean bean = BlockConfigManager.getInstance().getTab4Config();
                    int jumpUrlId = 0;
                    String description = "";
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.jumpUrl)) {
                            jumpUrl = bean.jumpUrl;
                            jumpUrlId = bean.jumpUrlId;
                        }
                        description = bean.description;
                    }
                    showTabByJumpUrl(jumpUrl, transaction, com.evveza.adreader.R.id.fragment_container, jumpUrlId,
                            description);
                    tabName = "tab4";
                    break;
                }
            case com.evveza.adreader.R.id.main_tab_4:
                showPersonalFragment(transaction, com.evveza.adreader.R.id.fragment_container);
                hasMsgUpdate = false;
                Analytics.getInstance().event("30-2-5", "show", new HashMap<>());
                tabName = "tab5";
                break;
            default:
                tabName = null;
                break;
        }
        // commitAllowingStateLoss lets a tab switch coming from an event or a delayed post go
        // through even after state has been saved.
        transaction.commitAllowingStateLoss();
        AppBasicInfo info = BlockConfigManager.getInstance().getAppInfo();
        if (info != null) {
            AppBasicInfo.BehaviorConf behaviorConf = info.behaviorConf;
            // A tab listed as forbidden by behaviorConf turns on secure mode; other tabs and an
            // unknown id turn it off.
            if (behaviorConf != null && behaviorConf.isForbid(tabName) && tabName != null) {
                forbid = true;
            }
        }
        setScreenSecure(forbid);
        scheduleMainDialogs();
    }

    /**
     * Detaches the overlay from its parent and drops the reference; does nothing when none is set.
     */
    private void removeOverlayView() {
        ViewGroup view = this.overlayView;
        if (view != null) {
            YYViewUtil.removeFromParent(view);
            this.overlayView = null;
        }
    }

    /**
     * Shows the multi-book exit sheet: each book's exposure is tracked, confirm ends the process,
     * and the showing is counted with the config id read before the sheet is shown.
     */
    private void showQuitSheet(ArrayList<NewUserExitCfg.ListBeanX.ListBean> beans) {
        if (beans.isEmpty()) {
            return;
        }
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        int lastCfgId = StoreHub.INSTANCE.get(NewUserExitRecord.class).getCfgId();
        for (NewUserExitCfg.ListBeanX.ListBean bean : beans) {
            ExitTrack.INSTANCE.of("5005").onExpose("" + bean.getBookId());
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ReadNewUserQuitSheetFragment fragment = ReadNewUserQuitSheetFragment.newInstance(newUserExitCfg.getId(), beans,
                newUserExitCfg.getTitle());
        fragment.setQuitConfirmListener(new ReadNewUserQuitSheetFragment.QuitConfirmListener() {
            @Override
            public void onConfirm() {
                EvveZaApplication.getInstance().exitApp();
                killProcess();
                MainActivity.this.finish();
            }

            @Override
            public void onCancel() {}
        });
        // Shown through the fragment manager directly rather than the dialog queue, so it does not
        // wait behind queued dialogs.
        fragment.show(supportFragmentManager, ReadNewUserQuitSheetFragment.class.getName());
        Scheduler.runDelayed(Dispatcher.MAIN, () -> attachExitAdOnSheet(), 30L);
        recordExitShown(lastCfgId, today);
    }

    /**
     * Shows the tab's content, resets the status bar to light mode and updates the checked tab;
     * main_tab_2 also marks the benefit button as clicked and hides its notice, main_tab_3 reports
     * a benefit click when it hosts the page, and main_tab_4 clears the personal red dot state.
     * Synchronized on the activity, and selectedTabId is left to the caller.
     */
    private synchronized void selectTab(View v) {
        showTabFragment(v.getId());
        Util.App.setStatusBarLightMode(this, true);
        if (v.getId() == com.evveza.adreader.R.id.main_tab_0) {
            updateTabIndex(0);
            showHomeDialogs();
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_1) {
            updateTabIndex(1);
            showHomeDialogs();
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_2) {
            updateTabIndex(2);
            showHomeDialogs();
            EvveZaApplication.isBenefitButtonClicked = true;
            // 8 is View.GONE.
            welfareTabBar.setNoticeVisiblity(8);
            reportBenefitTabClick(3, true);
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_3) {
            updateTabIndex(3);
            showHomeDialogs();
            reportBenefitTabClick(4, true);
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_4) {
            updateTabIndex(4);
            showHomeDialogs();
            // Storing the current red-dot key and moving the invite state from new to seen makes
            // refreshPersonalRedDot below hide the dot, since showTabFragment has already cleared
            // hasMsgUpdate.
            AppSettings.setPersonalRedDotKey(BlockConfigManager.getInstance().getPersonalRedDotKey());
            if (AppConstants.STATE_NEW.equals(AppSettings.getInviteState())) {
                AppSettings.setInviteState(AppConstants.STATE_SEEN);
            }
            refreshPersonalRedDot();
        }
    }

    private void showPersonalFragment(FragmentTransaction ft, int fragmentContainer) {
        PersonalFragment fragment = this.personalFragment;
        if (fragment == null) {
            ft.add(fragmentContainer, this.personalFragment = PersonalFragment.newInstance(),
                    PersonalFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    private void onNightModeChanged() {
        applyNightMode();
    }

    private void showRankFragment(FragmentTransaction ft, int fragmentContainer, int classifyId, int rankId, int navType,
            int navId, String tabName) {
        // Classify, rank and navigation ids apply only at creation; the fragment is tagged with
        // the BookRankListFragment class name.
        BookRankListNewFragment fragment = this.rankListFragment;
        if (fragment == null) {
            (this.rankListFragment = BookRankListNewFragment.newInstance(false, classifyId, rankId, navType, navId, "",
                    tabName)).setMainTab(true);
            this.rankListFragment.setShelfCallback(new BookshelfCallback() {
                @Override
                public void onBookOpened() {
                    needOpenBook = false;
                }

                @Override
                public boolean hasPendingBook() {
                    return !TextUtils.isEmpty(builtinBookName) && !TextUtils.isEmpty(builtinBookId)
                            && !TextUtils.isEmpty(builtinChapterId)
                            || !TextUtils.isEmpty(deepLinkBookId) && !TextUtils.isEmpty(deepLinkChapterId);
                }

                @Override
                public void onShelfShown() {}

                @Override
                public void clearBuiltinBook() {}
            });
            ft.add(fragmentContainer, this.rankListFragment, BookRankListFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * The analytics SDK is told about the kill only once the user agreement flag is set;
     * System.exit(0) then ends the process.
     */
    private void killProcess() {
        if (JumpHelper.getBoolean("user_agreement", false)) {
            MobclickAgent.onKillProcess(EvveZaApplication.getContext());
        }
        System.exit(0);
    }

    /**
     * Offers at most one recommendation popup for the current tab. It skips on the first launch,
     * and on the welfare tab unless it is a new day for the user; benefitTabIndex 3 means tab
     * index 2, so the check compares against benefitTabIndex - 1.
     */
    private void showRecommendPopup() {
        List<BookShelfRecommend._$5Bean> popups = recommendPopups;
        if (popups != null && popups.size() > 0) {
            if ("1".equals(AppSettings.getLaunchFlag())) {
                return;
            }
            if (this.currentTabIndex == benefitTabIndex - 1 && !DayStats.isNewDay(AppSettings.getUserId())) {
                return;
            }
            DialogInfo info = loadDialogInfo();
            for (int i = 0; i < recommendPopups.size(); i++) {
                BookShelfRecommend._$5Bean popup = recommendPopups.get(i);
                // The first popup still under its daily count decides: if its positions do not
                // include this tab, no later popup is tried.
                if (getShownCount(info, popup.getId()) < popup.getPopCount()) {
                    int tabIndex = this.currentTabIndex;
                    // Tab index to position: 0 to 1, 1 to 2, 2 stays 2, 3 to 3, 4 to 4, so the
                    // first two tabs shift by one and the store and main_tab_2 share position 2.
                    int position = tabIndex < 2 ? tabIndex + 1 : tabIndex;
                    if (!popup.getPopPosition().contains(String.valueOf(position))) {
                        return;
                    }
                    // A popup whose first item has type 1 always shows; other types only outside
                    // mode 4. Either way the loop ends after this popup.
                    if (popup.getList() != null && popup.getList().size() != 0 && popup.getList().get(0) != null
                            && (popup.getList().get(0).getType() == 1
                            || VipConfig.INSTANCE.getMode() != 4)) {
                        DialogJob job = DialogJob.Create(RecommendBookNewDlg.class,
                                Scheduler.create(new ResultSubmitter<BookShelfRecommend._$5Bean>() {
                            @Override
                            public BookShelfRecommend._$5Bean submit() {
                                return popup;
                            }
                        }).thread(Dispatcher.MAIN), 2);
                        job.setOnSuccessListener(dialog -> onRecommendDialogShown(popup, dialog));
                        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Today's show count for a popup id, 0 when no entry exists or nothing was saved.
     */
    private int getShownCount(DialogInfo dialogInfo, int id) {
        if (dialogInfo != null && dialogInfo.getDialogList() != null && dialogInfo.getDialogList().size() > 0) {
            for (int i = 0; i < dialogInfo.getDialogList().size(); i++) {
                if (dialogInfo.getDialogList().get(i).getId() == id) {
                    return dialogInfo.getDialogList().get(i).getCount();
                }
            }
        }
        return 0;
    }

    /**
     * Whether or not the new-user sign dialog reported showing, the fourteen- and thirty-day
     * dialogs are offered once it closes.
     */
    private void onNewUserSignDismissed(String pos, Boolean shown) {
        offerSignDialogs(pos);
    }

    /**
     * Both dialogs get the same value 16 and the same visibility rule; the manager evaluates each
     * condition with the loaded bean when the job comes up, not at offer time.
     */
    private void offerSignDialogs(String pos) {
        DialogJob job = DialogJob.Create(FourteenSignDialog.class, FourteenSignDialog.createSource(pos, false), 16);
        job.conditions((FunctionGet1<Boolean, FourteenSignBean>) bean -> fourteenSignCondition(bean));
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
        DialogJob thirtyJob = DialogJob.Create(ThirtySignDialog.class, ThirtySignDialog.createSource(pos, false), 16);
        thirtyJob.conditions((FunctionGet1<Boolean, FourteenSignBean>) bean -> thirtySignCondition(bean));
        DialogManagerCompat.getDialogManagerCompat(this).offer(thirtyJob);
    }

    /**
     * Picks the next exit entry round-robin using lastIndex kept on the in-memory group, so
     * consecutive back presses rotate through the list. Entries whose books are on the shelf, and
     * entries already shown manExposeCnt times, are removed from the group and the loop retries
     * until something is chosen or the list is empty.
     */
    private ArrayList<NewUserExitCfg.ListBeanX.ListBean> pickExitBooks(NewUserExitCfg.ListBeanX group, int manExposeCnt) {
        ArrayList<NewUserExitCfg.ListBeanX.ListBean> list = new ArrayList<>();
        if (group != null && group.getList() != null && !group.getList().isEmpty() && group.lastIndex >= 0) {
            while (!group.getList().isEmpty()) {
                // The modulo keeps the cursor inside the list after removals shrink it.
                group.lastIndex %= group.getList().size();
                NewUserExitCfg.ListBeanX.ListBean bean = group.getList()
                        .get(group.lastIndex);
                // A null entry stops the search; the list is empty at this point because every
                // retry clears it.
                if (bean == null) {
                    return list;
                }
                group.lastIndex = (group.lastIndex + 1) % group.getList().size();
                list.add(bean);
                // This style shows three books, so the next two are taken as well
                if (bean.getType() == 1 && bean.getStyle() == 2) {
                    // With entries A, B, C and lastIndex 2, C is taken and the cursor wraps to 0;
                    // if C is a three-book style, A and B follow and the cursor ends at 2.
                    list.add(group.getList().get(group.lastIndex));
                    group.lastIndex = (group.lastIndex + 1) % group.getList().size();
                    list.add(group.getList().get(group.lastIndex));
                    group.lastIndex = (group.lastIndex + 1) % group.getList().size();
                }
                boolean inShelf = false;
                for (NewUserExitCfg.ListBeanX.ListBean item : list) {
                    // Any chosen book already on the shelf discards the whole pick; entries with
                    // book id 0 never match.
                    if (item.getBookId() > 0 && ShelfManager.getInstance().isInShelf(item.getBookId())) {
                        inShelf = true;
                        break;
                    }
                }
                if (!inShelf) {
                    ExposeBidStore store = StoreHub.INSTANCE.get(ExposeBidStore.class);
                    // Exposure is counted per first entry's book id, stored as a string in the
                    // shared ExposeBidStore map that requestExitBooks clears daily; an unparsable
                    // value counts as 0.
                    String key = String.valueOf(bean.getBookId());
                    String value = store.getExposeMap().get(key);
                    int exposeCount;
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            exposeCount = Integer.parseInt(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            exposeCount = 0;
                        }
                    } else {
                        exposeCount = 0;
                    }
                    // An unseen entry is stored as "1" and returned.
                    if (exposeCount < 1) {
                        store.getExposeMap().put(key, "1");
                        return list;
                    }
                    // With manExposeCnt 3, a stored "2" becomes "3" and is returned; a stored "3"
                    // removes the entry. The cursor is stepped back by the removed count and
                    // floored at 0, so 1 minus 3 becomes 0.
                    if (exposeCount >= manExposeCnt) {
                        group.getList().removeAll(list);
                        if ((group.lastIndex -= list.size()) < 0) {
                            group.lastIndex = 0;
                        }
                        list.clear();
                        continue;
                    }
                    store.getExposeMap().put(key, String.valueOf(exposeCount + 1));
                    return list;
                }
                group.getList().removeAll(list);
                list.clear();
            }
        }
        return list;
    }

    /**
     * The URL applies only at creation; a later tab configuration pointing elsewhere still shows
     * the first page.
     */
    private void showWebFragment(FragmentTransaction ft, int fragmentContainer, String url) {
        WebViewFragment fragment = this.webViewFragment;
        if (fragment == null) {
            ft.add(fragmentContainer, this.webViewFragment = WebViewFragment.newInstance(url),
                    WebViewFragment.class.getName());
        } else {
            ft.show(fragment);
        }
    }

    /**
     * Requests recommendation kind "6" for the built-in book id and queues the first item, if any,
     * as the new-user dialog; the show event is reported before the dialog is offered, and
     * failures are ignored.
     */
    private void loadNewUserRecommend() {
        ShelfApi.instance()
                .getRecommendBook(getActivity(), builtinBookId, 2, getActivity().getPackageName(),
                JumpHelper.getChannelName(), JumpHelper.getVersionName(), "6", 0, new ApiListener() {
            private void openRecommend(BookShelfRecommend._$6Bean.ListBeanXXXX item) {
                JumpHelper.jump(MainActivity.this, item.getJumpUrl(), "", "");
                BiReporter.reportBook(MainActivity.this, "105", "click", item.getBookId(), "0");
            }

            private void onNewUserDialogShown(IBaseDialog dialog) {
                if (dialog instanceof NewUserDlg) {
                    ((NewUserDlg) dialog).setOnBookClickListener(item -> openRecommend(item));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                BookShelfRecommend recommend = (BookShelfRecommend) JumpHelper.parseClass(response.getData(),
                        BookShelfRecommend.class);
                if (recommend != null && recommend.get_$6() != null) {
                    List<BookShelfRecommend._$6Bean.ListBeanXXXX> list = recommend.get_$6().getList();
                    if (list != null && list.size() > 0) {
                        BookShelfRecommend._$6Bean.ListBeanXXXX item = list.get(0);
                        if (item == null) {
                            return;
                        }
                        BiReporter.reportBook(MainActivity.this.getActivity(), "105", "show", item.getBookId(), "0");
                        DialogJob job = DialogJob.Create(NewUserDlg.class,
                                Scheduler.create(new ResultSubmitter<BookShelfRecommend._$6Bean.ListBeanXXXX>() {
                            @Override
                            public BookShelfRecommend._$6Bean.ListBeanXXXX submit() {
                                return item;
                            }
                        }).thread(Dispatcher.MAIN), 2);
                        job.setOnSuccessListener(dialog -> onNewUserDialogShown(dialog));
                        DialogManagerCompat.getDialogManagerCompat(MainActivity.this).offer(job);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {}
        });
    }

    /**
     * Chains the fourteen- and thirty-day sign dialogs to the dismissal of the new-user sign
     * dialog.
     */
    private void onNewUserSignShown(String pos, IBaseDialog dialog) {
        dialog.setOnDismissListener((OnDismissListener<Boolean>) shown -> onNewUserSignDismissed(pos, shown));
    }

    /**
     * Restores each tab's animation state on resume; every tab bar field is a YYRelativeLayout.
     */
    private void resetToolBarAnimations() {
        YYRelativeLayout shelfLayout = shelfTabBar;
        if (shelfLayout != null) {
            shelfLayout.resetAnimation();
        }
        YYRelativeLayout storeLayout = storeTabBar;
        if (storeLayout != null) {
            storeLayout.resetAnimation();
        }
        YYRelativeLayout personalLayout = personalTabBar;
        if (personalLayout != null) {
            personalLayout.resetAnimation();
        }
        YYRelativeLayout welfareLayout = welfareTabBar;
        if (welfareLayout != null) {
            welfareLayout.resetAnimation();
        }
        YYRelativeLayout rankLayout = rankTabBar;
        if (rankLayout != null) {
            rankLayout.resetAnimation();
        }
    }

    /**
     * Requests recommendation kind "5", stores the popups and tries showing one on the main
     * thread; failures leave recommendPopups unchanged.
     */
    private void loadRecommendPopups() {
        ShelfApi.instance()
                .getRecommendBook(getActivity(), builtinBookId, 2, getActivity().getPackageName(),
                JumpHelper.getChannelName(), JumpHelper.getVersionName(), "5", 0, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                BookShelfRecommend recommend = (BookShelfRecommend) JumpHelper.parseClass(response.getData(),
                        BookShelfRecommend.class);
                if (recommend != null && recommend.get_$5() != null) {
                    recommendPopups = recommend.get_$5();
                    Scheduler.run(Dispatcher.MAIN, () -> showRecommendPopup());
                }
            }

            @Override
            public void onFailure(int code, String message) {}
        });
    }

    /**
     * The first two calls are overridden by the if/else below: the dot ends hidden only when the
     * stored red-dot key matches the config, no message update is pending and the invite state is
     * not new; any one of these failing shows it.
     */
    private void refreshPersonalRedDot() {
        personalTabBar.setRedDotVisibility(View.GONE);
        if (AppConstants.STATE_NEW.equals(AppSettings.getInviteState())) {
            personalTabBar.setRedDotVisibility(View.VISIBLE);
        }
        if (BlockConfigManager.getInstance().getPersonalRedDotKey().equals(AppSettings.getPersonalRedDotKey())
                && !hasMsgUpdate && !AppConstants.STATE_NEW.equals(AppSettings.getInviteState())) {
            personalTabBar.setRedDotVisibility(View.GONE);
        } else {
            personalTabBar.setRedDotVisibility(View.VISIBLE);
        }
    }

    /**
     * Index i checks the bottomBar child at the same raw position, so non-ToolBar children still
     * take up an index. Index 2 also refreshes the welfare ad if that fragment is added.
     */
    private void updateTabIndex(int index) {
        currentTabIndex = index;
        if (index == 2) {
            Fragment welfare = this.welfareFragment;
            if (welfare != null && welfare.isAdded()) {
                this.welfareFragment.refreshAd();
            }
        }
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            View childAt = bottomBar.getChildAt(i);
            if (childAt instanceof ToolBar) {
                if (index == i) {
                    ((ToolBar) childAt).setChecked(true);
                } else {
                    ((ToolBar) childAt).setChecked(false);
                }
            }
        }
    }

    /**
     * "12" gives 12; null, "" and "12a" give 0.
     */
    private int parseIntOrZero(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Offers this tab's dialogs: sign dialogs only while the store or welfare fragment is visible,
     * the gold-cash dialog only on welfare, and the red package always.
     */
    private void offerMainDialogs() {
        Fragment store = bookStoreFragment;
        signDialogs: {
            // Sign dialogs only show over the store or the welfare tab
            if (store == null || store.isHidden()) {
                Fragment welfare = this.welfareFragment;
                if (welfare == null || welfare.isHidden()) {
                    break signDialogs;
                }
            }
            Fragment storeFragment = bookStoreFragment;
            String pos;
            // Position "11" when the store is showing and "14" when only welfare is, passed to
            // every sign dialog source.
            if (storeFragment != null && !storeFragment.isHidden()) {
                pos = "11";
            } else {
                pos = "14";
            }
            // The new-user sign dialog goes first; the fourteen- and thirty-day dialogs are
            // offered right after and again when it is dismissed, through onNewUserSignShown.
            DialogJob job = DialogJob.Create(NewUserSignDialog.class, newUserSignSource(pos, true), 32);
            job.setOnSuccessListener(dialog -> onNewUserSignShown(pos, dialog));
            job.conditions((FunctionGet1<Boolean, NewSevenSignBean>) bean -> newUserSignCondition(bean));
            DialogManagerCompat.getDialogManagerCompat(this).offer(job);
            offerSignDialogs(pos);
        }
        Fragment welfare = this.welfareFragment;
        if (welfare != null && !welfare.isHidden()) {
            DialogJob job = DialogJob.Create(GoldCashChangeDialog.class, GoldCashChangeDialog.createSource(), 256);
            DialogManagerCompat.getDialogManagerCompat(this).offer(job);
        }
        // Offered whatever tab is selected.
        offerRedPackageDialog();
    }

    /**
     * Marks the invite state and first status as new the first time user info arrives; existing
     * values are kept.
     */
    private void initInviteDefaults() {
        if (AppSettings.getInviteState() == null) {
            AppSettings.setInviteState(AppConstants.STATE_NEW);
        }
        if (AppSettings.getFirstStatus() == null) {
            AppSettings.setFirstStatus(AppConstants.STATE_NEW);
        }
    }

    /**
     * Tab animation by jump value: welfare, classify, and a shared rank animation for the rank and
     * set pages; anything else, including web tabs, gets an empty string. jumpUrl must be
     * non-null.
     */
    private String getTabLottie(AppBasicInfo.TabConfListBean tabConfig) {
        String jumpUrl = tabConfig.jumpUrl;
        if (jumpUrl.contains("evveza://tab/bookWelfare")) {
            return "lottie/tab_book_welfare.json";
        }
        if (jumpUrl.contains("evveza://tabV3/classify")) {
            return "lottie/tab_book_classify.json";
        }
        if (!jumpUrl.contains("evveza://tabV4/rank/index/v4") && !jumpUrl.contains("evveza://bookStore/secSet")) {
            return "";
        }
        return "lottie/tab_book_rank.json";
    }

    private void sendUpdateBroadcasts() {
        Intent intent = new Intent("action_update");
        // setPackage limits both broadcasts to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        Intent benefitIntent = new Intent("action_benefit_update");
        benefitIntent.setPackage(getPackageName());
        sendBroadcast(benefitIntent);
    }

    /**
     * Share links go to handleShareDeepLink whatever the user; other links act only for a
     * returning user with a non-empty path. The paths read, bookStore, web and bookshelf are
     * handled; others do nothing.
     */
    private void handleDeepLink() {
        if (deepLinkIsShare) {
            handleShareDeepLink();
            return;
        }
        if (!TextUtils.isEmpty(deepLinkPath) && AppSettings.isOldUser()) {
            switch (deepLinkPath) {
                case "path_read":
                    if (!TextUtils.isEmpty(deepLinkBookId) && !TextUtils.isEmpty(deepLinkChapterId)) {
                        Analytics.getInstance().reportDeepLink("50-3-2", deepLinkBookId, 0, 0, "");
                        // Resolves the link's book and chapter ids to a site book id, then opens
                        // it from the shelf on the UI thread as in the share flow.
                        ShelfApi.instance().getBookInfoByWapId(this, deepLinkBookId, deepLinkChapterId,
                                new ShelfApi.OnBookListener() {
                            private void openInShelf(int bookId) {
                                if (bookShelfFragment != null) {
                                    String trace = Analytics.getInstance().getTrace("19", "19-1-1", "" + deepLinkBookId);
                                    deepLinkBookId = "";
                                    deepLinkChapterId = "";
                                    bookShelfFragment.openBook(bookId, trace, true);
                                }
                            }

                            @Override
                            public void onOpenFail(int code, String message) {
                                Analytics.getInstance().reportDeepLink("50-3-3", deepLinkBookId, 0, code, message);
                            }

                            @Override
                            public void openBook(int bookId) {
                                Analytics.getInstance().reportDeepLink("50-3-3", deepLinkBookId, bookId, 0, "");
                                YYHandler.getInstance().runOnUi(() -> openInShelf(bookId));
                            }
                        });
                    }
                    break;
                case "path_bookStore":
                    {
                        View view = new View(this);
                        view.setId(com.evveza.adreader.R.id.main_tab_1);
                        selectTab(view);
                        selectedTabId = view.getId();
                        break;
                    }
                case "path_web":
                    if (!TextUtils.isEmpty(deepLinkUri)) {
                        WebViewActivity.showWithTrace(this, deepLinkUri, "unknown", "", "18-1-2");
                    }
                    break;
                case "path_bookshelf":
                    {
                        View view = new View(this);
                        view.setId(com.evveza.adreader.R.id.main_tab_0);
                        selectTab(view);
                        selectedTabId = view.getId();
                        break;
                    }
                default:
                    break;
            }
        }
    }

    private Boolean newUserSignCondition(NewSevenSignBean bean) {
        boolean show;
        if (bean != null) {
            Fragment store = bookStoreFragment;
            if (store == null || store.isHidden()) {
                Fragment welfare = this.welfareFragment;
                show = welfare != null && !welfare.isHidden();
            } else {
                show = true;
            }
        } else {
            show = false;
        }
        return show;
    }

    /**
     * Copies deep link data from the launch extras and does nothing for a null bundle, so earlier
     * values stay. A returning user's complete read link sets the process-wide deepLinkOpened
     * flag, which keeps the pull dialog away.
     */
    private void parseDeepLink(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        deepLinkPath = bundle.getString("intent_deep_link_path", "");
        deepLinkUri = bundle.getString("intent_deep_link_uri", "");
        deepLinkBookId = bundle.getString("intent_deep_link_book_id", "");
        deepLinkChapterId = bundle.getString("intent_deep_link_chapter_id", "");
        // Share channel and user are read only for share links; for other links they keep their
        // earlier values.
        if (deepLinkIsShare = bundle.getBoolean("intent_deep_link_is_share", false)) {
            shareChannel = bundle.getString("intent_deep_link_share_channel", "");
            shareUserId = bundle.getString("intent_deep_link_share_userid", "");
        }
        if (AppSettings.isOldUser() && "path_read".equals(deepLinkPath) && !TextUtils.isEmpty(deepLinkBookId)
                && !TextUtils.isEmpty(deepLinkChapterId) && !AppLaunchState.deepLinkOpened) {
            AppLaunchState.deepLinkOpened = true;
        }
    }

    /**
     * Public entry to the shelf tab; onBackPressed uses it to leave any other tab.
     */
    public void showShelfTab() {
        View view = new View(this);
        view.setId(com.evveza.adreader.R.id.main_tab_0);
        selectTab(view);
        selectedTabId = view.getId();
    }

    /**
     * Shows the bottom bar and floating view and runs launch work: the pull dialog is delayed 800
     * ms unless fast launch is on, returning users auto-login, and activation and login reports
     * are sent once per process through flags on the application class.
     */
    public void onMainReady() {
        bottomBar.setVisibility(View.VISIBLE);
        setFloatingViewVisibility(View.VISIBLE);
        long delay = !SdkConfig.getInstance().getConfig().isFastLaunch() ? 800L : 0L;
        YYHandler.getInstance().runOnUiDelayed(() -> offerPullActDialog(), delay);
        // Auto-login only for a returning user on a non-first open and while the activity is not
        // finishing.
        if (!this.isFirstOpen && AppSettings.isOldUser() && loginHelper != null && !isFinishing()) {
            loginHelper.autoLogin(this, false);
        }
        // Activation is reported only on the first-ever open, and only once even if the main
        // screen is created again in the same process.
        if (this.isFirstOpen && !EvveZaApplication.isReportActivateBiEvent) {
            ActivateReporter.reportActivate(this, builtinSiteId, builtinBookId, builtinBookName);
            EvveZaApplication.isReportActivateBiEvent = true;
        }
        if (!EvveZaApplication.isReportLogin2BiEvent) {
            EvveZaApplication.isReportLogin2BiEvent = true;
            ActivateReporter.reportLogin2(this, builtinSiteId, builtinBookId, builtinBookName);
        }
        if (!EvveZaApplication.isReportLoginBiEvent) {
            EvveZaApplication.isReportLoginBiEvent = true;
            ActivateReporter.reportLogin(this, builtinSiteId, builtinBookId, builtinBookName, 200, null);
        }
        // A live alert window is told that the main screen is up.
        AlertWindow window = AlertWindow.instance;
        if (window != null) {
            window.onMainShown();
        }
        BiReporter.reportPage(this, "home", "show", 0, "");
        AppSettings.markMainShown();
    }

    /**
     * Stores the coin-exchange config, the daily free-ad exchange count and the coin balance from
     * the read-task config, then posts BusStringEvent 1106 for listeners; a failure, a non-zero
     * code or a null config stores nothing.
     */
    public void loadUserReadConfig() {
        ReadApi.instance().getUserReadTaskConfig(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg cfg = (UserReadCfg) JumpHelper.parseType(response.getData(),
                        new TypeToken<UserReadCfg>() {}.getType());
                if (cfg == null) {
                    return;
                }
                ReadSettingsManager.getInstance().setCoinExchange(cfg.getCoinExchange());
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_coin_exc_ignore_ad_count",
                            cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (cfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num", cfg.getAcct().getCoins());
                }
                EventBus.getDefault().post(new BusStringEvent(1106, null));
            }

            @Override
            public void onFailure(int code, String message) {}
        });
    }

    /**
     * Each connect refreshes the user IP and tells analytics; disconnects are ignored. onDestroy
     * removes both the observer and the receiver.
     */
    public void registerNetObserver() {
        netObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(Util.Network.NetworkType networkType) {
                UserApi.instance().getUserIp(MainActivity.this);
                Analytics.getInstance().onNetworkConnected();
            }

            @Override
            public void onNetDisconnected() {}
        };
        NetChangeReceiver.registerObserver(netObserver);
        NetChangeReceiver.registerReceiver(this);
    }

    /**
     * id is the config id read before the showing. A different id resets the total to 1, otherwise
     * it grows by one; a stored date other than today resets the day count to 1. Stored id 5,
     * total 2, day 1 on an earlier day, shown again with id 5, gives total 3, day 1 and today's
     * date.
     */
    public void recordExitShown(int id, String today) {
        StoreHub hub = StoreHub.INSTANCE;
        int totalCount = hub.get(NewUserExitRecord.class).getTotalCount();
        int dayCount = hub.get(NewUserExitRecord.class).getDayCount();
        if (id != newUserExitCfg.getId()) {
            hub.get(NewUserExitRecord.class).setTotalCount(1);
        } else {
            hub.get(NewUserExitRecord.class).setTotalCount(totalCount + 1);
        }
        if (!hub.get(NewUserExitRecord.class).getDate().equals(today)) {
            hub.get(NewUserExitRecord.class).setDayCount(1);
        } else {
            hub.get(NewUserExitRecord.class).setDayCount(dayCount + 1);
        }
        hub.get(NewUserExitRecord.class).setDate(today);
        hub.get(NewUserExitRecord.class).setCfgId(newUserExitCfg.getId());
    }

    /**
     * A welfare-login link sets the seven-day pending flag and a cash link the cash flag, both
     * consumed by onEventResult after login; any other link refreshes the visible sign dialog. An
     * empty link does nothing, not even the report.
     */
    @Override
    public void onSignButtonClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            JumpHelper.jump(this, url, null, "30-6-2");
            if (url.contains("evveza://login/bookWelfare")) {
                AppConstants.cash7SignLoginPending = true;
            } else if (url.contains("cash")) {
                AppConstants.cashLoginPending = true;
            } else {
                NewUserSevenSignDialog dialog = (NewUserSevenSignDialog) getSupportFragmentManager()
                        .findFragmentByTag("cash7SignIn");
                if (dialog != null && dialog.isVisible()) {
                    dialog.refresh();
                }
            }
            AppBasicInfo.Cash7SignInBean bean = BlockConfigManager.getInstance().getCash7SignIn();
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "" + bean.buttonType);
            Analytics.getInstance().event("30-6-2", "click", Analytics.getInstance().buildParams(0, "", map));
        }
    }

    /**
     * Adds one to the entry for this popup id, or adds an entry dated today with count 1, then
     * saves. Pass the result of loadDialogInfo so existing entries are already today's; a null
     * input starts a new record.
     */
    public void recordDialogShown(DialogInfo dialogInfo, int id) {
        if (dialogInfo == null) {
            dialogInfo = new DialogInfo();
        }
        if (dialogInfo.getDialogList() == null) {
            dialogInfo.setDialogList(new ArrayList<>());
        }
        boolean found = false;
        for (int i = 0; i < dialogInfo.getDialogList().size(); i++) {
            if (dialogInfo.getDialogList().get(i).getId() == id) {
                dialogInfo.getDialogList().get(i)
                        .setCount(dialogInfo.getDialogList().get(i).getCount() + 1);
                found = true;
                break;
            }
        }
        if (!found) {
            DialogInfo.DialogListBean bean = new DialogInfo.DialogListBean();
            bean.setId(id);
            bean.setCount(1);
            bean.setDate(TextUtil.DateHelper.today());
            dialogInfo.getDialogList().add(bean);
        }
        AppSettings.setDialogInfo(Util.Gson.toJson(dialogInfo));
    }

    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bean) {
        // Builds shelf info from an exit entry and adds it, with the source label chosen by source
        // 1 against any other value.
        BookInfo info = new BookInfo();
        info.setName(bean.getBookName());
        info.setSiteBookID(bean.getBookId());
        info.setImageUrl(bean.getImageUrl());
        info.setCopyrightName(bean.getCopyrightName());
        info.setAuthor(bean.getAuthorName());
        info.setSource(bean.getSource() == 1 ? "\u4eba\u5de5" : "\u63a8\u8350");
        // A null first-chapter id is read as "0"; a non-numeric one throws here, before the book
        // is added.
        int chapterId = Integer.parseInt(bean.getFirstChapterId() != null ? bean.getFirstChapterId() : "0");
        ShelfManager.getInstance().addBook(info, 0, true, true, true);
    }

    /**
     * Adds the popup book to the shelf, refreshes the shelf and opens the book on the UI thread.
     * The chapter id is parsed first, so an unparsable one skips both adding and opening.
     */
    @Override
    public void onReadBook(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace) {
        BiReporter.reportBook(this, "104", "reader", bean.getBookId(), "" + index);
        BookInfo info = new BookInfo();
        info.setName(bean.getBookName());
        info.setSiteBookID(bean.getBookId());
        info.setImageUrl(bean.getBookCover());
        info.setCopyrightName(bean.getCopyrightName());
        info.setAuthor(bean.getAuthor());
        info.setSource(bean.getSource());
        info.setTips(bean.getTips());
        try {
            int chapterId = Integer.parseInt(bean.getFirstChapterId());
            ShelfManager.getInstance().addBook(info, 0, true, true, true);
            bookShelfFragment.refreshShelf();
            YYHandler.getInstance().runOnUi(() -> openRecommendBook(bean, info, trace));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty jump value is followed as given; otherwise the book opens by id. Either way the
     * click is tracked against the book id.
     */
    @Override
    public void clickJump(int bookId, String trace, String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            JumpHelper.jumpWithTrace(this, jumpUrl, "", trace);
        } else {
            JumpHelper.openBook(this, false, bookId, 0, trace);
        }
        ExitTrack.INSTANCE.of("5005").onClick(String.valueOf(bookId));
    }

    /**
     * Only the "tag_clear_data" confirmation is handled: the left button clears data on a
     * high-priority background task, shows the cache size and refreshes it when the personal
     * fragment is added; the other button only reports.
     */
    @Override
    public void confirmDialogResult(String userTag, boolean leftBtn) {
        if ("tag_clear_data".equals(userTag)) {
            if (leftBtn) {
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        DataCleaner.clear(MainActivity.this);
                    }
                });
                Fragment personal = this.personalFragment;
                if (personal != null && personal.isAdded()) {
                    ToastUtil.show(this, getString(com.evveza.adreader.R.string.already_clear_data_size,
                            this.personalFragment.getCacheSize()), Toast.LENGTH_LONG);
                    this.personalFragment.refreshCacheSize();
                }
                Analytics.getInstance().event("2-9-4", "click", new HashMap<>());
            } else {
                Analytics.getInstance().event("2-9-3", "click", new HashMap<>());
            }
        }
    }

    /**
     * Popup book clicks follow the book's jump value and report the item's index.
     */
    @Override
    public void onBookClick(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace) {
        JumpHelper.jump(this, bean.getJumpUrl(), "", trace);
        BiReporter.reportBook(this, "100", "click", bean.getBookId(), "" + index);
    }

    /**
     * Closing the sign dialog drops both pending login actions so a later login does not act on
     * them.
     */
    @Override
    public void dismiss() {
        AppConstants.cash7SignLoginPending = false;
        AppConstants.cashLoginPending = false;
    }

    /**
     * Same shelf add as onReadBook, but it shows a toast and refreshes instead of opening; an
     * unparsable chapter id skips it.
     */
    @Override
    public void onAddToShelf(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace) {
        BiReporter.reportBook(this, "104", "reader", bean.getBookId(), "" + index);
        BookInfo info = new BookInfo();
        info.setName(bean.getBookName());
        info.setSiteBookID(bean.getBookId());
        info.setImageUrl(bean.getBookCover());
        info.setCopyrightName(bean.getCopyrightName());
        info.setAuthor(bean.getAuthor());
        info.setSource(bean.getSource());
        info.setTips(bean.getTips());
        try {
            int chapterId = Integer.parseInt(bean.getFirstChapterId());
            ShelfManager.getInstance().addBook(info, 0, true, true, true);
            ToastUtil.show(this, "\u5df2\u52a0\u5165\u4e66\u67b6", Toast.LENGTH_SHORT);
            bookShelfFragment.refreshShelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cover clicks behave exactly like book clicks.
     */
    @Override
    public void onCoverClick(BookShelfRecommend._$5Bean.ListBeanXXX bean, int index, String trace) {
        JumpHelper.jump(this, bean.getJumpUrl(), "", trace);
        BiReporter.reportBook(this, "100", "click", bean.getBookId(), "" + index);
    }

    /**
     * Prompts to pin the desktop widget only after returning from reading, when widgets are
     * configured and none is pinned, using the first type-1 widget. Status 2 or missing options
     * stop it. The first-ever prompt needs both caps above 0 and stores 1 and 1; the same day
     * needs both counts under their caps; a new day needs a daily cap above 0 and the total under
     * its cap.
     */
    public void checkWidgetPrompt(boolean isReadPageBack) {
        List<AppBasicInfo.DesktopWidget> widgets = BlockConfigManager.getInstance().getDesktopWidgets();
        if (isReadPageBack && widgets != null && widgets.size() != 0 && !hasDesktopWidget()) {
            AppBasicInfo.DesktopWidget widget = null;
            for (AppBasicInfo.DesktopWidget item : widgets) {
                if (item != null && item.type == 1) {
                    widget = item;
                    break;
                }
            }
            if (widget != null) {
                AppBasicInfo.ConfOption confOption = widget.confOption;
                if (confOption == null) {
                    return;
                }
                if (widget.status == 2) {
                    return;
                }
                int singleDayPopupCounts = confOption.singleDayPopupCounts;
                int totalPopupCounts = confOption.totalPopupCounts;
                StoreHub hub = StoreHub.INSTANCE;
                String lastDate = hub.get(WidgetRecord.class).getDate();
                String today = TextUtil.DateHelper.today();
                if (TextUtils.isEmpty(lastDate)) {
                    if (singleDayPopupCounts > 0 && totalPopupCounts > 0) {
                        requestPinWidget(today, 1, 1);
                    }
                } else {
                    int dayCount = hub.get(WidgetRecord.class).getDayCount();
                    int totalCount = hub.get(WidgetRecord.class).getTotalCount();
                    // With caps of 1 per day and 3 in total, today's day count 1 and total 2 give
                    // no prompt; the next day gives a prompt stored as 1 and 3.
                    if (TextUtils.equals(today, lastDate)) {
                        if (dayCount < singleDayPopupCounts && totalCount < totalPopupCounts) {
                            requestPinWidget(today, dayCount + 1, totalCount + 1);
                        }
                    } else if (singleDayPopupCounts > 0 && totalCount < totalPopupCounts) {
                        requestPinWidget(today, 1, totalCount + 1);
                    }
                }
                // Cleared whether or not a prompt was made; checkDesktopWidget has already cleared
                // it as well.
                ShelfPrompt.getInstance().setFromRead(false);
            }
        }
    }

    /**
     * Refreshes the welfare ad only while index 2 is current and the fragment is added.
     */
    public void notifyAdLoading() {
        if (currentTabIndex == 2) {
            Fragment welfare = this.welfareFragment;
            if (welfare != null && welfare.isAdded()) {
                this.welfareFragment.refreshAd();
            }
        }
    }

    /**
     * Request code 101 is a login result; every result also goes to the welfare fragment and
     * triggers a shelf refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            loginHelper.handleLoginResult(this);
        }
        BookWelfareFragment welfare = this.welfareFragment;
        if (welfare != null) {
            welfare.handleActivityResult(requestCode, resultCode, data);
        }
        BookShelfFragment shelf = this.bookShelfFragment;
        if (shelf != null) {
            shelf.refreshAfterResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdolescent(AdolescentEvent event) {
        // Several MainActivity instances may receive the event; only the one whose hash was
        // captured in onCreate finishes.
        if (event.activityHash == activityHashCode) {
            finish();
        }
    }

    /**
     * Sticky, so an app-info event posted before registration is still delivered on register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppInfoSuccess(AppInfoSuccessEvent event) {
        checkPushPermission();
    }

    /**
     * Back press order: the welfare fragment consumes it when it hosts the benefit page and
     * handles it; open shelf edit mode closes; another tab returns to the shelf; the shelf
     * fragment may consume it; then the exit recommendation; and last the quit dialog. No shelf
     * fragment means nothing happens on the shelf tab.
     */
    @Override
    public void onBackPressed() {
        if (welfareFragment != null && (selectedTabId == com.evveza.adreader.R.id.main_tab_2 && benefitTabIndex == 3
                && BenefitBubble.getInstance().isBenefitTab()
                || selectedTabId == com.evveza.adreader.R.id.main_tab_3 && benefitTabIndex == 4
                && BenefitBubble.getInstance().isBenefitTab()) && welfareFragment.handleBackPressed()) {
            return;
        }
        if (EvveZaApplication.isEditMenuShow) {
            BookShelfFragment shelf = this.bookShelfFragment;
            if (shelf != null) {
                shelf.closeEditMenu();
            }
        } else {
            if (selectedTabId != com.evveza.adreader.R.id.main_tab_0) {
                showShelfTab();
                // Returning to the shelf counts as a tab change for the exit ad, as a tap would.
                ExitAppAdManager.getInstance().onTabChanged();
                return;
            }
            BookShelfFragment shelf = this.bookShelfFragment;
            if (shelf != null && !shelf.handleBackPressed() && !showNewUserExitDialog()) {
                showQuitDialog();
            }
        }
    }

    /**
     * Shows the benefit login tip only while the welfare fragment is visible, and marks that it
     * was shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBenefitLoginDialogEvent(BenefitLoginEvent event) {
        if (event != null) {
            Fragment welfare = this.welfareFragment;
            if (welfare != null && !welfare.isHidden()) {
                AppSettings.markBenefitLoginShown();
                TipDialogs.getInstance().showBenefitLogin(getSupportFragmentManager(), source -> onBenefitLogin(source));
            }
        }
    }

    /**
     * Delivered on a background thread, so each type posts its UI work: 0 shelf with a refresh on
     * show, 1 store channel, 3 main_tab_2 channel, 2 and 4 main_tab_3, 7 personal, 6 rank
     * selection, 8 store channel and classify. Type 6 stores its ids before posting so a newly
     * created rank fragment gets them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBookStoreMessageEvent(BookStoreMessageEvent event) {
        if (event.getType() == 0) {
            BookShelfFragment.refreshOnShow = true;
            YYHandler.getInstance().runOnUi(() -> selectShelfTab());
        } else if (event.getType() == 1) {
            YYHandler.getInstance().runOnUi(() -> selectStoreTab(event));
        } else if (event.getType() == 3) {
            YYHandler.getInstance().runOnUi(() -> selectSelectedTab(event));
        } else if (event.getType() == 2) {
            YYHandler.getInstance().runOnUi(() -> selectTab3());
        } else if (event.getType() == 7) {
            YYHandler.getInstance().runOnUi(() -> selectPersonalTab());
        } else if (event.getType() == 4) {
            YYHandler.getInstance().runOnUi(() -> selectTab3FromEvent());
        } else if (event.getType() == 6) {
            rankClassifyId = event.getClassifyId();
            rankId = event.getRankId();
            YYHandler.getInstance().runOnUi(() -> showRankList(event));
        } else if (event.getType() == 8) {
            YYHandler.getInstance().runOnUi(() -> showStoreChannel(event));
        }
    }

    /**
     * Priority 1 runs this before default-priority subscribers. 1003 refreshes the selected
     * fragment and drops a hidden rank fragment so it is rebuilt next time; 200 and 10 start
     * logins; 1105 refreshes the cache size.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(BusStringEvent event) {
        int code = event.code;
        if (code == 1003) {
            Fragment selected = this.selectedFragment;
            if (selected != null && selected.isAdded()) {
                this.selectedFragment.refresh();
            }
            Fragment rank = this.rankListFragment;
            // A rank fragment on the visible tab is kept, so the user's current page is not torn
            // down.
            if (rank != null && rank.isAdded() && selectedTabId != com.evveza.adreader.R.id.main_tab_3) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(this.rankListFragment);
                this.rankListFragment = null;
                transaction.commitAllowingStateLoss();
            }
        } else if (code == 200) {
            // Code 200 hands the event payload to the inherited loginByWeChat.
            loginByWeChat(code, event.event);
        } else if (code == 10) {
            userLoginEvent(event.event);
        } else if (code == 1105) {
            Fragment personal = this.personalFragment;
            if (personal != null && personal.isAdded()) {
                this.personalFragment.refreshCacheSize();
            }
        }
    }

    /**
     * Handles a real tab tap. selectTab runs first; the exit-ad notice and the re-tap checks then
     * compare against selectedTabId, which still holds the previous tab until the last line.
     */
    @Override
    public void onClick(View v) {
        selectTab(v);
        notifyExitAdTabChange(v);
        pendingTabClick = false;
        if (v.getId() == com.evveza.adreader.R.id.main_tab_0) {
            YYRelativeLayout layout = shelfTabBar;
            if (layout != null) {
                layout.playClickAnimation();
            }
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_1) {
            YYRelativeLayout layout = storeTabBar;
            if (layout != null) {
                layout.playClickAnimation();
            }
            // Tapping the store tab again scrolls it to the top.
            if (selectedTabId == v.getId()) {
                BookStoreFragment store = bookStoreFragment;
                if (store != null) {
                    store.scrollToTop();
                }
            }
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_2) {
            YYRelativeLayout layout = welfareTabBar;
            if (layout != null) {
                layout.playClickAnimation();
            }
            // Tapping main_tab_2 again refreshes an added selected fragment, otherwise scrolls the
            // rank fragment to the top; main_tab_3 below does the same.
            if (selectedTabId == v.getId() && this.selectedFragment != null && this.selectedFragment.isAdded()) {
                Fragment selected = this.selectedFragment;
                if (selected != null && selected.isAdded()) {
                    this.selectedFragment.refresh();
                }
            } else if (selectedTabId == v.getId()) {
                BookRankListNewFragment rank = this.rankListFragment;
                if (rank != null) {
                    rank.scrollToTop();
                }
            }
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_3) {
            YYRelativeLayout layout = rankTabBar;
            if (layout != null) {
                layout.playClickAnimation();
            }
            if (selectedTabId == v.getId() && this.selectedFragment != null && this.selectedFragment.isAdded()) {
                Fragment selected = this.selectedFragment;
                if (selected != null && selected.isAdded()) {
                    this.selectedFragment.refresh();
                }
            } else if (selectedTabId == v.getId()) {
                BookRankListNewFragment rank = this.rankListFragment;
                if (rank != null) {
                    rank.scrollToTop();
                }
            }
        } else if (v.getId() == com.evveza.adreader.R.id.main_tab_4) {
            YYRelativeLayout layout = personalTabBar;
            if (layout != null) {
                layout.playClickAnimation();
            }
            // Personal tab taps are reported under "6600".
            ClickReporter.report(this, "6600");
        }
        selectedTabId = v.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMainEvent(CloseMainEvent event) {
        finish();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it runs before
        // super.onCreate and setContentView.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        StoreHub hub = StoreHub.INSTANCE;
        boolean manualNight = hub.get(NightModeRecord.class).isManualNight();
        // Without a manual choice the reader follows the system night mode
        if (!manualNight) {
            // Masking uiMode keeps only the night bits; NIGHT_NO and NIGHT_YES set the reader's
            // night flag, while an undefined value leaves it.
            int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            ReadSettingInfo info = ReadSettingsManager.getInstance().getReadSetting();
            if (uiMode == Configuration.UI_MODE_NIGHT_NO) {
                info.setNight(false);
            } else if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                info.setNight(true);
            }
        }
        super.onCreate(savedInstanceState);
        activityHashCode = hashCode();
        // A push-open intent is refused in modes 3 and 2: each shows its own toast and finishes
        // before any view is set up.
        if (getIntent().hasExtra("t")) {
            int mode = VipConfig.INSTANCE.getMode();
            if (mode == 3) {
                ToastUtil.showText("\u5f53\u524d\u5904\u4e8e\u9752\u5c11\u5e74\u6a21\u5f0f\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd",
                        Toast.LENGTH_SHORT);
                finish();
                return;
            }
            if (mode == 2) {
                ToastUtil.showText("\u5f53\u524d\u5904\u4e8e\u57fa\u672c\u529f\u80fd\u6a21\u5f0f\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd",
                        Toast.LENGTH_SHORT);
                finish();
                return;
            }
        }
        // Without extras the built-in fields stay empty and shortcutType keeps its default 0,
        // which handleShortcut ignores like -1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            builtinBookName = extras.getString("intent_builtin_book_name", "");
            builtinBookId = extras.getString("intent_builtin_book_id", "");
            builtinChapterId = extras.getString("intent_builtin_chapter_id", "");
            builtinSiteId = extras.getString("intent_builtin_site_id", "");
            shortcutType = extras.getInt("shortcut_bundle_type", -1);
        }
        // Deep link fields are parsed before the layout exists; handleDeepLink acts on them later,
        // once the shelf tab is up.
        parseDeepLink(extras);
        setContentView(com.evveza.adreader.R.layout.activity_main);
        // Creation time goes into the launch timing report together with the start and splash end
        // times.
        AppLaunchState.mainCreateTime = System.currentTimeMillis();
        Analytics.getInstance().reportLaunchTime(AppLaunchState.launchStartTime, AppLaunchState.splashEndTime,
                AppLaunchState.mainCreateTime);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 0x400 is WindowManager.LayoutParams.FLAG_FULLSCREEN; clearing it keeps the status bar
        // shown on this screen.
        attributes.flags &= ~0x400;
        getWindow().setAttributes(attributes);
        AdEngine.getInstance().attach(this, 15, 95);
        // Opening the main screen resets the launcher badge count and its stored red point.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_app_launcher_red_point", 0);
        EvveZaApplication.setBadgeNum(0);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
                .hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColor(com.evveza.adreader.R.color.colorWhite).init();
        TaskEnv.putParam("deviceId", "" + JumpHelper.getDeviceInfo().getId());
        ClientInit.init(this);
        WechatApi.getInstance().registerApp(this);
        bottomBar = findViewById(com.evveza.adreader.R.id.tool_bar);
        FrameLayout bottomRoot = findViewById(com.evveza.adreader.R.id.main_bottom_root);
        // With a gesture navigation bar on API 29 and later, the bottom strip is set to 15 dp and
        // that height is kept in bottomRootHeight.
        if (TextUtil.ScreenHelper.hasGestureBar() && sdk > Build.VERSION_CODES.P) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomRoot.getLayoutParams();
            layoutParams.height = bottomRootHeight = Util.Size.dp2px(15.0F);
            bottomRoot.setLayoutParams(layoutParams);
        }
        fragmentContainerView = findViewById(com.evveza.adreader.R.id.fragment_container);
        (rankTabBar = findViewById(com.evveza.adreader.R.id.main_tab_3)).setOnClickListener(this);
        (storeTabBar = findViewById(com.evveza.adreader.R.id.main_tab_1)).setReportInfo("30-1-2", 0, "20",
                new HashMap<>());
        storeTabBar.setOnClickListener(this);
        (welfareTabBar = findViewById(com.evveza.adreader.R.id.main_tab_2)).setOnClickListener(this);
        // Same tab configuration steps as refreshMainTabs; a change here must be mirrored there.
        AppBasicInfo.TabConfListBean tab3Config = BlockConfigManager.getInstance().getTab3Config();
        if (tab3Config != null) {
            if (tab3Config.status == 1) {
                welfareTabBar.setVisibility(View.VISIBLE);
                welfareTabBar.setTabConfig(tab3Config, getTabLottie(tab3Config));
            } else {
                welfareTabBar.setVisibility(View.GONE);
            }
        }
        AppBasicInfo.TabConfListBean tab4Config = BlockConfigManager.getInstance().getTab4Config();
        if (tab4Config != null) {
            if (tab4Config.status == 1) {
                rankTabBar.setVisibility(View.VISIBLE);
                rankTabBar.setTabConfig(tab4Config, getTabLottie(tab4Config));
            } else {
                rankTabBar.setVisibility(View.GONE);
            }
        }
        resolveBenefitTab(tab3Config, tab4Config);
        if (BlockConfigManager.getInstance().getBlockConfig() != null
                && BlockConfigManager.getInstance().getBlockConfig().isBenefitTabHide()) {
            int tabIndex = benefitTabIndex;
            if (tabIndex == 3) {
                welfareTabBar.setVisibility(View.GONE);
            } else if (tabIndex == 4) {
                rankTabBar.setVisibility(View.GONE);
            }
            benefitTabIndex = -1;
            BenefitBubble.getInstance().setBenefitTab(false);
        }
        BlockConfig config = BlockConfigManager.getInstance().getBlockConfig();
        if (config != null) {
            if (config.isEarnMoneyClose()) {
                int tabIndex = benefitTabIndex;
                if (tabIndex == 3) {
                    welfareTabBar.setVisibility(View.GONE);
                } else if (tabIndex == 4) {
                    rankTabBar.setVisibility(View.GONE);
                }
                benefitTabIndex = -1;
                BenefitBubble.getInstance().setBenefitTab(false);
            }
        } else {
            welfareTabBar.setVisibility(View.GONE);
        }
        (shelfTabBar = findViewById(com.evveza.adreader.R.id.main_tab_0)).setReportInfo("30-1-1", 0, "20",
                new HashMap<>());
        shelfTabBar.setOnClickListener(this);
        (personalTabBar = findViewById(com.evveza.adreader.R.id.main_tab_4)).setReportInfo("30-1-5", 0, "20",
                new HashMap<>());
        personalTabBar.setOnClickListener(this);
        AppBasicInfo info = BlockConfigManager.getInstance().getAppInfo();
        // Same message-update rule as refreshMainTabs, evaluated once at create.
        hasMsgUpdate = info != null && (info.isMsgUpdate == 1
                || !TextUtils.isEmpty(info.vipExpireMsgKey)
                && !hub.get(VipExpireRecord.class).getMsgKey().equals(info.vipExpireMsgKey));
        refreshPersonalRedDot();
        // Set before onMainReady so auto-login results reach it; user info refreshes the red dot
        // on the main thread and a finished login retries the home dialogs.
        loginHelper.setLoginListener(new LoginHelper.LoginListener() {
            @Override
            public void onUserInfoReady() {
                initInviteDefaults();
                Scheduler.run(Dispatcher.MAIN, () -> refreshPersonalRedDot());
            }

            @Override
            public void onLoginFinished() {
                try {
                    showHomeDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (!AppSettings.isOldUser()) {
            // A new user arriving with a built-in book gets an unknown gender; a returning user's
            // launch time is updated.
            if (!TextUtils.isEmpty(builtinBookName) && !TextUtils.isEmpty(builtinBookId)
                    && !TextUtils.isEmpty(builtinChapterId)) {
                AppSettings.setGender(Gender.UNKNOWN.getName());
            }
        } else {
            AppSettings.updateLaunchTime();
        }
        isFirstOpen = AppSettings.isFirstOpen();
        AppSettings.updateLaunchTime();
        if (isFirstOpen) {
            AppSettings.setOpenCount(0);
            AppSettings.markFirstOpen();
        }
        // The shelf tab is shown first so the shelf fragment exists before deep links, push reads
        // and the start-tab logic use bookShelfFragment.
        showShelfTab();
        onMainReady();
        syncShelfInBackground();
        // Launch flag: empty becomes "1" on the first launch and "1" becomes "n" on the second;
        // showRecommendPopup skips while it is "1".
        String launchFlag = AppSettings.getLaunchFlag();
        if (TextUtils.isEmpty(launchFlag)) {
            AppSettings.setLaunchFlag("1");
        } else if ("1".equals(launchFlag)) {
            AppSettings.setLaunchFlag("n");
        }
        View view = new View(this);
        // Start tab: config default, a local book jump or a shortcut
        int defaultTab = BlockConfigManager.getInstance().getDefaultTab();
        int type;
        if ((getIntent() == null || !getIntent().getBooleanExtra("key_main_jump_read_local_book", false))
                && (type = shortcutType) != 8) {
            if (type == 7 && benefitTabIndex != -1) {
                defaultTab = 3;
            }
        } else {
            defaultTab = 1;
        }
        // Same start-tab choice as refreshMainTabs.
        int tab = resolveTabIndex(defaultTab);
        if (tab == 1) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_0;
            view.setId(com.evveza.adreader.R.id.main_tab_0);
            selectTab(view);
        } else if (tab == 2) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_1;
            view.setId(com.evveza.adreader.R.id.main_tab_1);
            selectTab(view);
        } else if (tab == 3) {
            int tabIndex = benefitTabIndex;
            if (tabIndex == 3) {
                selectedTabId = com.evveza.adreader.R.id.main_tab_2;
                view.setId(com.evveza.adreader.R.id.main_tab_2);
                selectTab(view);
            } else if (tabIndex == 4) {
                selectedTabId = com.evveza.adreader.R.id.main_tab_3;
                view.setId(com.evveza.adreader.R.id.main_tab_3);
                selectTab(view);
            }
        } else if (tab == 5) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_4;
            view.setId(com.evveza.adreader.R.id.main_tab_4);
            selectTab(view);
        } else if (tab == 6) {
            selectedTabId = com.evveza.adreader.R.id.main_tab_2;
            view.setId(com.evveza.adreader.R.id.main_tab_2);
            selectTab(view);
            BookWelfareFragment welfare = this.welfareFragment;
            if (welfare != null) {
                welfare.onShortcutOpen();
            }
        } else if (tab == 7) {
            BookRankListNewFragment.fromShortcut = true;
            selectedTabId = com.evveza.adreader.R.id.main_tab_3;
            view.setId(com.evveza.adreader.R.id.main_tab_3);
            selectTab(view);
        }
        // Cleared once onMainReady and the tab choice have used it.
        isFirstOpen = false;
        boolean welfareSelected = selectedTabId == com.evveza.adreader.R.id.main_tab_2 && benefitTabIndex == 3
                && BenefitBubble.getInstance().isBenefitTab()
                || selectedTabId == com.evveza.adreader.R.id.main_tab_3 && benefitTabIndex == 4
                && BenefitBubble.getInstance().isBenefitTab();
        BenefitBubble.getInstance().setSelected(welfareSelected);
        DownloadService.startCheck(this);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerNetObserver();
        ExitAppAdManager.loadServedConfig();
        shelfTabBar.postDelayed(() -> updateNotchHeight(), 50L);
        handleDeepLink();
        // The bubble is shown 100 ms later; any exception is printed and launch continues.
        welfareTabBar.postDelayed(() -> {
            try {
                BenefitBubble.getInstance().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100L);
        if (!isFirstOpen) {
            handlePushIntent();
        }
        // Shortcut and local-book launches start their activities on top of the main screen once
        // it is set up.
        handleShortcut();
        openLocalBook();
        resetTeenModeData();
        // The exit config is requested 500 ms after create, so a back press within that time gets
        // the quit dialog.
        welfareTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestExitBooks();
            }
        }, 500L);
        sendUpdateBroadcasts();
        // Reports the behavior config, adding positions only when non-empty.
        AppBasicInfo appInfo = BlockConfigManager.getInstance().getAppInfo();
        if (appInfo != null && appInfo.behaviorConf != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userid", AppSettings.getUserId());
            map.put("ip", YYNet.getIp());
            map.put("recordScreen", String.valueOf(appInfo.behaviorConf.recordScreen));
            if (!TextUtils.isEmpty(appInfo.behaviorConf.positions)) {
                map.put("positions", String.valueOf(appInfo.behaviorConf.positions));
            }
            Analytics.getInstance().event("69-1-1", "show", map);
        }
        // Popup and new-user recommendations are requested last; their dialogs are queued when the
        // responses arrive.
        loadRecommendPopups();
        loadNewUserRecommend();
        Scheduler.run(Dispatcher.IO, AppStartup::init);
        AdInitManager.getInstance().init();
    }

    /**
     * Closes the alert window, releases shared managers and dismisses the new-user dialog before
     * super; EventBus and network listeners are removed after it.
     */
    @Override
    public void onDestroy() {
        AlertWindow window = AlertWindow.instance;
        if (window != null) {
            window.closeView();
        }
        FloatingManager.getInstance().release();
        ShelfCache.getInstance().release();
        DialogFragment dialog = this.newUserDlg;
        if (dialog != null) {
            dialog.dismiss();
        }
        RewardAdManager.getInstance().release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NetChangeReceiver.unRegisterReceiver(this);
        NetChangeReceiver.unregisterObserver(netObserver);
    }

    /**
     * Successful events are split by code: 100, 102, 104 and 105 are logins, 101 and 103 bindings,
     * 106 and 1103 account changes; other codes and all failures go to the base class. Each
     * handled group notifies the added welfare and personal fragments and reloads read config and
     * sign state.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.success) {
            int code = event.code;
            if (code != 102 && code != 100 && code != 104 && code != 105) {
                if (code != 103 && code != 101) {
                    if (code != 106 && code != 1103) {
                        super.onEventResult(event);
                    } else {
                        Fragment welfare = this.welfareFragment;
                        if (welfare != null && welfare.isAdded()) {
                            this.welfareFragment.onAccountChanged();
                        }
                        Fragment personal = this.personalFragment;
                        if (personal != null && personal.isAdded()) {
                            this.personalFragment.onAccountChanged();
                        }
                        loadUserReadConfig();
                        resetSignState();
                        // Only the 106 account change stops a running speech service; 1103 leaves
                        // it running.
                        if (event.code == 106 && AppSettings.isSpeechRunning()) {
                            SpeechService.stopService(this);
                            AppSettings.setSpeechRunning(false);
                        }
                    }
                } else {
                    Fragment welfare = this.welfareFragment;
                    if (welfare != null && welfare.isAdded()) {
                        this.welfareFragment.onBindSuccess();
                    }
                    Fragment personal = this.personalFragment;
                    if (personal != null && personal.isAdded()) {
                        this.personalFragment.onBindSuccess();
                    }
                    // After binding, a pending cash login refreshes the visible seven-day sign
                    // dialog.
                    if (AppConstants.cashLoginPending) {
                        NewUserSevenSignDialog dialog = (NewUserSevenSignDialog) getSupportFragmentManager()
                                .findFragmentByTag("cash7SignIn");
                        if (dialog != null && dialog.isVisible()) {
                            dialog.refresh();
                        }
                    }
                    loadUserReadConfig();
                    resetSignState();
                }
            } else {
                Fragment welfare = this.welfareFragment;
                if (welfare != null && welfare.isAdded()) {
                    this.welfareFragment.onLoginSuccess();
                }
                Fragment personal = this.personalFragment;
                if (personal != null && personal.isAdded()) {
                    this.personalFragment.onLoginSuccess();
                }
                int tabId = selectedTabId;
                // Red dot refresh type: 2 on the store tab, 1 on the shelf, 0 elsewhere.
                TabRedDotHelper.refresh(this,
                        tabId == com.evveza.adreader.R.id.main_tab_1 ? 2
                        : tabId == com.evveza.adreader.R.id.main_tab_0 ? 1 : 0);
                // A login started from the seven-day sign link turns on automatic sign-in,
                // refreshes its dialog and opens the benefit page with the auto sign flag; the
                // pending flag itself is cleared only by dismiss.
                if (AppConstants.cash7SignLoginPending) {
                    AppConstants.cash7SignAuto = true;
                    NewUserSevenSignDialog dialog = (NewUserSevenSignDialog) getSupportFragmentManager()
                            .findFragmentByTag("cash7SignIn");
                    if (dialog != null && dialog.isVisible()) {
                        dialog.refresh();
                    }
                    JumpHelper.jump(this, "https://h5.novel.example/benefit?YYFullScreen=1&autoCash7SignIn=1", null, null);
                    Analytics.getInstance().event("30-6-4", "show", new HashMap<>());
                }
                if (AppConstants.cashLoginPending) {
                    NewUserSevenSignDialog dialog = (NewUserSevenSignDialog) getSupportFragmentManager()
                            .findFragmentByTag("cash7SignIn");
                    if (dialog != null && dialog.isVisible()) {
                        dialog.refresh();
                    }
                }
                loadUserReadConfig();
                resetSignState();
                // Any successful login stops speech playback if it was running.
                if (AppSettings.isSpeechRunning()) {
                    SpeechService.stopService(this);
                    AppSettings.setSpeechRunning(false);
                }
            }
        } else {
            super.onEventResult(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetSignConf(SignConfEvent event) {
        // Sticky, so a sign config loaded before this activity registered still sets the flag.
        signConfLoaded = true;
    }

    /**
     * Delivered on a background thread; the night mode change is applied on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onJSMessageEvent(JSMessageEvent jsMessageEvent) {
        try {
            if (jsMessageEvent.getEvent() == JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE) {
                YYHandler.getInstance().runOnUi(() -> onNightModeChanged());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onBackPressed so the same chain handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Re-handles launch data for an already running main screen: setIntent makes later getIntent
     * calls see the new intent, and deep links, local books, shortcuts and push data are processed
     * again in that order.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DialogFragment dialog = this.newUserDlg;
        if (dialog != null) {
            dialog.dismiss();
        }
        setIntent(intent);
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_app_launcher_red_point", 0);
        setFloatingViewVisibility(View.GONE);
        EvveZaApplication.setBadgeNum(0);
        parseDeepLink(intent.getExtras());
        handleDeepLink();
        openLocalBook();
        // The shortcut code is cleared in the intent after it is read, so a later read of the same
        // intent gets -1.
        shortcutType = getIntent().getIntExtra("shortcut_bundle_type", -1);
        getIntent().putExtra("shortcut_bundle_type", -1);
        int type = shortcutType;
        // Shortcut 8 selects the shelf; 7 selects whichever slot hosts the benefit page and does
        // nothing without one. Other codes start no activity here, unlike in onCreate.
        if (type == 8) {
            View view = new View(this);
            selectedTabId = com.evveza.adreader.R.id.main_tab_0;
            view.setId(com.evveza.adreader.R.id.main_tab_0);
            selectTab(view);
        } else if (type == 7) {
            int tabIndex = benefitTabIndex;
            if (tabIndex != -1) {
                if (tabIndex == 3) {
                    View view = new View(this);
                    selectedTabId = com.evveza.adreader.R.id.main_tab_2;
                    view.setId(com.evveza.adreader.R.id.main_tab_2);
                    selectTab(view);
                } else if (tabIndex == 4) {
                    View view = new View(this);
                    selectedTabId = com.evveza.adreader.R.id.main_tab_3;
                    view.setId(com.evveza.adreader.R.id.main_tab_3);
                    selectTab(view);
                }
            }
        }
        try {
            if (!getIntent().hasExtra("t")) {
                return;
            }
            handlePushData(getIntent().getStringExtra("t"), getIntent().getStringExtra("s"),
                    getIntent().getStringExtra("p"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenRead(OpenReadEvent openReadEvent) {
        if (openReadEvent != null) {
            // Opening waits 200 ms after the event.
            shelfTabBar.postDelayed(() -> openReadActivity(openReadEvent), 200L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInForeground) {
            isInForeground = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshMainTab(RefreshMainTabEvent event) {
        refreshMainTabs();
    }

    /**
     * Acts only while the activity is running. Status 3 dismisses the coin dialog, 2 shows one
     * toast, and any other status dismisses it and shows another toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(RelieveReadTimeEvent event) {
        if (event != null && isRunning) {
            event.getDuration();
            int status = event.getStatus();
            if (status == 3) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(coinExcDlgTag);
                if (fragment instanceof CoinExcDialog && fragment.isAdded()) {
                    ((CoinExcDialog) fragment).dismissAllowingStateLoss();
                }
            } else if (status == 2) {
                ToastUtil.show(EvveZaApplication.getContext(), "\u5151\u6362\u5931\u8d25", Toast.LENGTH_LONG);
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(coinExcDlgTag);
                if (fragment instanceof CoinExcDialog && fragment.isAdded()) {
                    ((CoinExcDialog) fragment).dismissAllowingStateLoss();
                }
                ToastUtil.show(EvveZaApplication.getContext(), "\u5151\u6362\u6210\u529f", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the benefit bubble after the base handling.
        BenefitBubble.getInstance().onPermissionResult();
    }

    /**
     * Refreshes per-resume state: user info when flagged, ad engine, immersive bar, night mask,
     * shelf contents and the welfare ad on index 2; the read-ad gate runs after 50 ms and the
     * widget check after 400 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshUser) {
            Fragment personal = this.personalFragment;
            if (personal != null && personal.isAdded()) {
                this.personalFragment.refreshUserInfo();
            }
            needRefreshUser = false;
        }
        AdEngine.getInstance().resume(this);
        ImmersionBar.with(this).fullScreen(false).init();
        applyNightMode();
        BookShelfFragment shelf = this.bookShelfFragment;
        if (shelf != null) {
            shelf.refreshShelf();
        }
        if (hideFloatingOnResume) {
            setFloatingViewVisibility(View.GONE);
            hideFloatingOnResume = false;
        }
        if (currentTabIndex == 2) {
            BookWelfareFragment welfare = this.welfareFragment;
            if (welfare != null) {
                welfare.refreshAd();
            }
        }
        ReadAdGate.getInstance().check(this, 50L);
        resetToolBarAnimations();
        if (!hasResumed) {
            hasResumed = true;
        }
        YYHandler.getInstance().runOnUiDelayed(() -> checkDesktopWidget(), 400L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCoinExcDlg(ShowCoinExcDlgEvent event) {
        // Shows a new coin exchange dialog under the shared tag, or dismisses an added one.
        if (event.isShow()) {
            CoinExcDialog.newInstance(event.getData(), "30-1-3").show(getSupportFragmentManager(), coinExcDlgTag);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(coinExcDlgTag);
            if (fragment instanceof CoinExcDialog && fragment.isAdded()) {
                ((CoinExcDialog) fragment).dismissAllowingStateLoss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncCloudyBookMessageEvent(SyncCloudyBookEvent event) {
        // Only a successful cloud sync reaches the shelf fragment.
        if (event.isSuccess()) {
            BookShelfFragment shelf = this.bookShelfFragment;
            if (shelf != null) {
                shelf.onSyncCloudyBook(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUnlockPreLoadEvent(UnlockPreLoadEvent event) {
        // Delivered on a background thread; preloading for the event's type, book and chapter
        // starts there.
        if (event != null) {
            UnlockPreloadManager.getInstance().preload(this, event.type, event.bookId, event.chapterId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSignSuccessEvent(SignSuccessEvent event) {
        if (event != null) {
            // A sign on the web page logs the bubble for the current benefit slot without
            // reporting a click.
            reportBenefitTabClick(benefitTabIndex, false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Latched on first focus and never cleared.
        if (!windowFocused && hasFocus) {
            windowFocused = true;
        }
    }

    /**
     * Handles a push payload by type. Outside mode 1 the whole intent is forwarded to the book
     * store page and this activity finishes. Otherwise "scheme" jumps to the data, "tab" selects a
     * tab, "web" opens a web page and "read" adds a book and opens it; unknown types and empty
     * data do nothing, and exceptions are printed.
     */
    public void handlePushData(String dataType, String data, String pushConf) {
        if (VipConfig.INSTANCE.getMode() != 1) {
            Intent intent = new Intent(this, BookStorePageActivity.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
            return;
        }
        try {
            if (dataType != null && data != null && data.length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(pushConf)) {
                    map.put("conf", pushConf);
                }
                int action = -1;
                switch (dataType) {
                    case "scheme":
                        action = 3;
                        break;
                    case "tab":
                        action = 2;
                        break;
                    case "web":
                        action = 0;
                        break;
                    case "read":
                        action = 1;
                        break;
                    default:
                        break;
                }
                // The nested checks map action 0 to web, 1 to read, 2 to tab and 3 to scheme; -1
                // matches none of them.
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action == 3) {
                                Analytics.getInstance().event("18-1-4", "click",
                                        Analytics.getInstance().buildParams(0, "18-1-4", map));
                                JumpHelper.jump(this, data, "", "18");
                            }
                        } else {
                            Analytics.getInstance().event("18-1-3", "click",
                                    Analytics.getInstance().buildParams(0, "18-1-3", map));
                            // Tab data 1 to 4 selects main_tab_1 to main_tab_4 and anything else
                            // the shelf; a non-number throws and is caught below. The selection
                            // goes through onClick so click-only effects and selectedTabId run
                            // too.
                            int tabIndex = Integer.parseInt(data);
                            View view = new View(this);
                            view.setId(com.evveza.adreader.R.id.main_tab_0);
                            if (tabIndex == 1) {
                                view.setId(com.evveza.adreader.R.id.main_tab_1);
                            } else if (tabIndex == 2) {
                                view.setId(com.evveza.adreader.R.id.main_tab_2);
                            } else if (tabIndex == 3) {
                                view.setId(com.evveza.adreader.R.id.main_tab_3);
                            } else if (tabIndex == 4) {
                                view.setId(com.evveza.adreader.R.id.main_tab_4);
                            }
                            onClick(view);
                        }
                    } else {
                        Analytics.getInstance().event("18-1-1", "click",
                                Analytics.getInstance().buildParams(0, "18-1-1", map));
                        // Data is "bookId:chapterId"
                        String[] parts = data.split(":");
                        // "123:45" gives book "123" and chapter "45" in the built-in fields, which
                        // openPushBook reads once the shelf add completes.
                        String bookId = builtinBookId = parts[0];
                        String chapterId = builtinChapterId = parts[1];
                        if (bookId != null && chapterId != null) {
                            ShelfApi.instance().getBookDetailAddToBookShelf(this, builtinBookId, builtinChapterId,
                                    (code, result) -> onPushBookAdded(code, result));
                        }
                    }
                } else {
                    Analytics.getInstance().event("18-1-2", "click",
                            Analytics.getInstance().buildParams(0, "18-1-2", map));
                    // Web pushes open in a separate web activity, not a tab.
                    WebViewActivity.showWithTrace(this, data, "unknown", "", "18-1-2");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After recharging, an added welfare fragment is told and the account info is reloaded.
     */
    @Override
    public void rechargeSuccess() {
        super.rechargeSuccess();
        Fragment welfare = this.welfareFragment;
        if (welfare != null && welfare.isAdded()) {
            this.welfareFragment.onRechargeSuccess();
        }
        UserApi.instance().getUserAccountInfo(getActivity(), null, 33);
    }

    /**
     * Only on index 2: 1 turns light status bar mode off, 2 turns it on, other values are ignored.
     */
    public void setStatusBarTextColor(int colorType) {
        if (currentTabIndex == 2) {
            if (colorType == 1) {
                Util.App.setStatusBarLightMode(this, false);
            } else if (colorType == 2) {
                Util.App.setStatusBarLightMode(this, true);
            }
        }
    }

    /**
     * Night mode shows the main mask and sets the reader-menu navigation colour; otherwise the
     * mask goes away and the navigation bar turns white; exceptions are printed.
     */
    public void applyNightMode() {
        try {
            ReadSettingInfo info = ReadSettingsManager.getInstance().getReadSetting();
            if (info != null && info.isNight()) {
                findViewById(com.evveza.adreader.R.id.main_mask).setVisibility(View.VISIBLE);
                JumpHelper.setNavigationBarColor(com.evveza.adreader.R.color.readMenu, this);
            } else {
                findViewById(com.evveza.adreader.R.id.main_mask).setVisibility(View.GONE);
                JumpHelper.setNavigationBarColor(com.evveza.adreader.R.color.color_white, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the welfare fragment's onResume directly when it exists.
     */
    public void resumeWelfareFragment() {
        BookWelfareFragment welfare = this.welfareFragment;
        if (welfare != null) {
            welfare.onResume();
        }
    }

    /**
     * The DialogSourceProvider methods below delegate to the shared DialogSources,
     * ReadDialogSources and SignDialogSources factories, passing this activity as the provider.
     */
    @Override
    public Observable taskDialogSource() {
        return DialogSources.taskDialogSource(this);
    }

    @Override
    public Observable bookDialogSource(String source, int bookId) {
        return ReadDialogSources.bookDialogSource(this, source, bookId);
    }

    @Override
    public Observable redPackageSource() {
        return DialogSources.redPackageSource(this);
    }

    @Override
    public Observable newUserSignSource(String pos, boolean auto) {
        return DialogSources.newUserSignSource(this, pos, auto);
    }

    @Override
    public Observable signSource(boolean auto) {
        return SignDialogSources.signSource(this, auto);
    }

    @Override
    public Observable cashSource(boolean auto) {
        return DialogSources.cashSource(this, auto);
    }

    @Override
    public Observable signRemindSource() {
        return SignDialogSources.signRemindSource(this);
    }

    @Override
    public Observable signResultSource() {
        return SignDialogSources.signResultSource(this);
    }

    @Override
    public Observable levelSource(int level) {
        return DialogSources.levelSource(this, level);
    }

    @Override
    public Observable newUserCashSource(boolean auto) {
        return DialogSources.newUserCashSource(this, auto);
    }

    @Override
    public Observable welfareSource() {
        return DialogSources.welfareSource(this);
    }

    @Override
    public void clickExitRead() {}

    @Override
    public void currentBookAddToBookshelf(int bookId) {}

    @Override
    public Observable readTaskSource() {
        return ReadDialogSources.readTaskSource(this);
    }

    /**
     * Returns the activity itself as the provider's context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Always true.
     */
    public boolean isCanShowSignDialog() {
        return true;
    }

    @Override
    public Observable readRewardSource() {
        return ReadDialogSources.readRewardSource(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountSwitchEvent(AccountSwitchEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBiLoginSuccessEvent(BiLoginSuccessEvent event) {}

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {}

    @Override
    public Observable readCoinSource() {
        return ReadDialogSources.readCoinSource(this);
    }

    @Override
    public Observable readBookSource(int bookId, String source, int chapterId) {
        return ReadDialogSources.readBookSource(this, bookId, source, chapterId);
    }

    @Override
    public void resumeStatic() {}

    @Override
    public Observable cashRewardSource(boolean auto) {
        return DialogSources.cashRewardSource(this, auto);
    }

    @Override
    public Observable readAdSource(boolean auto) {
        return ReadDialogSources.readAdSource(this, auto);
    }

    @Override
    public Observable cashLevelSource(int level) {
        return DialogSources.cashLevelSource(this, level);
    }
}
