package com.evveza.adreader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.dialogFragment.PullActDialog;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.widget.desktop.AppWidget;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.ui.manager.DialogManagerCompat;
import com.evveza.common.util.Util;
import com.evveza.server.AppServer;
import com.evveza.stub.WeChatAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.settings.AppSettings;
import core.reader.app.AppLaunchState;
import core.reader.app.biz.event.OpenReadEvent;
import core.reader.app.biz.event.RefreshMainTabEvent;
import core.reader.app.ui.read.ReadSettingsManager;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.ShelfPrompt;
import core.reader.app.util.config.BlockConfigManager;
import core.reader.store.VipConfig;

/** MainActivity's launch routing, dialog queue, events, clear data, night mode and widget prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // Lets timed UI end as it would (a login lights a tab's red dot for 5 s, kept in a static), since the
        // looper's queue is dropped between tests while the app's statics are not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (ActivityController<MainActivity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Process-wide state the app keeps in singletons and statics, which outlive one test.
        EventBus.getDefault().removeStickyEvent(RefreshMainTabEvent.class);
        BlockConfigManager.getInstance().setBlockConfig(null);
        BlockConfigManager.getInstance().setAppInfo(null);
        VipConfig.INSTANCE.setPullActShown(false);
        DefaultKV kv = DefaultKV.getInstance(RuntimeEnvironment.getApplication());
        kv.putValue("key_pull_act_config", "");
        kv.putValue("key_last_date_show_pull_act", "");
        ReadSettingsManager.getInstance().getReadSetting().setNight(false);
        // A login loads the user's reading config into the reader's settings.
        ReadSettingsManager.getInstance().setCoinExchange(null);
        AppLaunchState.deepLinkOpened = false;
        ShelfPrompt.getInstance().setFromRead(false);
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        idle();
        return controller;
    }

    private ActivityController<MainActivity> launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; for work the app hands to background threads. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    private static Fragment shownFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.fragment_container) {
                return fragment;
            }
        }
        return null;
    }

    private static void tap(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        idle();
    }

    private static <T> T fromJson(String json, Class<T> cls) {
        return Util.Gson.fromJson(json, cls);
    }

    @Test
    public void pushAndShortcutIntentsRouteToTheirPages() {
        BlockConfigManager.getInstance().setBlockConfig(fromJson("{}", BlockConfig.class));
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("t", "web").putExtra("s", "https://h5.novel.example/act");
        ActivityController<MainActivity> controller = launch(push);
        MainActivity main = controller.get();

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.novel.example/act", web.getStringExtra("url"));
        assertEquals("18-1-2", web.getStringExtra("trace"));
        assertTrue(shownFragment(main) instanceof BookShelfFragment);

        // A launcher shortcut while the app runs: 7 opens the welfare tab, 8 the shelf.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("shortcut_bundle_type", 7));
        idle();
        assertTrue(shownFragment(main) instanceof BookWelfareFragment);
        assertTrue(main.findViewById(R.id.main_tab_2).isSelected());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("shortcut_bundle_type", 8));
        idle();
        assertTrue(shownFragment(main) instanceof BookShelfFragment);
        assertTrue(main.findViewById(R.id.main_tab_0).isSelected());
    }

    @Test
    public void aServedTabAddressOpensTheCollectionItNames() {
        BlockConfigManager.getInstance().setAppInfo(fromJson(
                "{\"tabConfList\":[{\"tabIndex\":3,\"status\":1,\"jumpUrl\":\"evveza://bookStore/secSet12\"}]}",
                AppBasicInfo.class));
        MainActivity main = launch().get();
        tap(main, R.id.main_tab_2);
        assertEquals(12, shownFragment(main).requireArguments().getInt("id"));
    }

    @Test
    public void pullActDialogShowsAtMostOnceADay() {
        DefaultKV.getInstance(RuntimeEnvironment.getApplication())
                .putValue("key_pull_act_config", "{\"prizeType\":1,\"amount\":30,\"startDay\":1,\"endDay\":7}");
        ActivityController<MainActivity> first = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = first.get();

        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(PullActDialog.class.getName());
        assertTrue(dialog instanceof PullActDialog);
        assertTrue(dialog.isAdded());
        assertTrue(DialogManagerCompat.getDialogManagerCompat(main).getShowingDlg() instanceof PullActDialog);
        assertEquals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"),
                DefaultKV.getInstance(RuntimeEnvironment.getApplication())
                        .getValue("key_last_date_show_pull_act", ""));

        // The next launch the same day (a new process forgets the once-per-process flag) offers none.
        first.pause().stop().destroy();
        VipConfig.INSTANCE.setPullActShown(false);
        MainActivity again = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(again.getSupportFragmentManager().findFragmentByTag(PullActDialog.class.getName()));
    }

    @Test
    public void openReadEventOpensTheReader() {
        MainActivity main = launch().get();

        EventBus.getDefault().post(new OpenReadEvent(42, "shelf", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("42", read.getStringExtra("keyBookId"));
        assertEquals("shelf", read.getStringExtra("keyFrom"));
        assertEquals(1, read.getIntExtra("keyBookFreeState", -1));
    }

    @Test
    public void confirmingClearDataEmptiesTheCacheAndToastsItsSize() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "chapters");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File chapter = new File(dir, "1.txt");
        try (FileOutputStream out = new FileOutputStream(chapter)) {
            out.write(new byte[4096]);
        }
        MainActivity main = launch().get();
        tap(main, R.id.main_tab_4);
        PersonalFragment personal = (PersonalFragment) shownFragment(main);
        await(() -> !personal.getCacheSize().isEmpty());
        String size = personal.getCacheSize();
        TextView shown = personal.requireView().findViewById(R.id.page_text);
        assertTrue(shown.getText().toString().contains(size));

        // The tab's clear-data entry asks first; confirming clears.
        personal.requireView().findViewById(R.id.personal_clear_data).performClick();
        idle();
        ConfirmDialogFragment confirm =
                (ConfirmDialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag_clear_data");
        ViewGroup buttons = (ViewGroup) ((ViewGroup) confirm.getView()).getChildAt(1);
        Button clear = (Button) buttons.getChildAt(0);
        assertEquals(main.getString(R.string.personal_clear_data_confirm), clear.getText().toString());
        clear.performClick();
        String empty = Formatter.formatFileSize(app, 0);
        await(() -> !dir.exists() && personal.getCacheSize().equals(empty));

        assertFalse(chapter.exists());
        assertFalse(dir.exists());
        assertTrue(app.getCacheDir().isDirectory());
        assertEquals(main.getString(R.string.already_clear_data_size, size), ShadowToast.getTextOfLatestToast());
        assertTrue(shown.getText().toString().contains(main.getString(R.string.personal_cache_size, empty)));
    }

    @Test
    public void loginJumpSignsInTheWeChatAccountAndTheTabsShowIt() throws IOException {
        AppServer server = AppServer.start();
        try {
            MainActivity main = launch().get();
            tap(main, R.id.main_tab_4);
            TextView shown = shownFragment(main).requireView().findViewById(R.id.page_text);
            // WeChat signed in as a user the app's server has no account for: the login fails.
            WeChatAuth.signIn("wx-unknown");
            JumpHelper.jump(main, "evveza://login/personal", null, "personal");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("\u767b\u5f55\u5931\u8d25", ShadowToast.getTextOfLatestToast());
            assertEquals("", AppSettings.getUserId());

            WeChatAuth.signIn("wx-reader-1");
            JumpHelper.jump(main, "evveza://login/personal", null, "personal");
            await(() -> shown.getText().toString().contains("20001"));
            assertEquals("20001", AppSettings.getUserId());
            assertTrue(shown.getText().toString().contains(main.getString(R.string.personal_user_id, "20001")));
        } finally {
            WeChatAuth.signIn(null);
            server.stop();
        }
    }

    @Test
    public void maskFollowsSystemNightModeUnlessChosenByHand() {
        // The reader was left in night mode, but the system is in day mode and the user never chose by hand.
        ReadSettingsManager.getInstance().getReadSetting().setNight(true);
        MainActivity day = launch().get();
        assertEquals(View.GONE, day.findViewById(R.id.main_mask).getVisibility());

        // A choice made by hand wins over the system.
        RuntimeEnvironment.getApplication().getSharedPreferences("kv_night_mode", Context.MODE_PRIVATE).edit()
                .putBoolean("manual_night", true).commit();
        ReadSettingsManager.getInstance().getReadSetting().setNight(true);
        MainActivity night = launch().get();
        assertEquals(View.VISIBLE, night.findViewById(R.id.main_mask).getVisibility());

        // A web page switching night mode off is applied at once.
        ReadSettingsManager.getInstance().getReadSetting().setNight(false);
        EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
        await(() -> night.findViewById(R.id.main_mask).getVisibility() == View.GONE);
        assertEquals(View.GONE, night.findViewById(R.id.main_mask).getVisibility());
    }

    @Test
    public void loginSuccessStopsReadingAloud() {
        MainActivity main = launch().get();
        AppSettings.setSpeechRunning(true);

        EventBus.getDefault().post(new BusBooleanEvent(100, false));
        idle();
        assertTrue(AppSettings.isSpeechRunning());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        EventBus.getDefault().post(new BusBooleanEvent(100, true));
        idle();
        assertFalse(AppSettings.isSpeechRunning());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(SpeechService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabRefreshShowsWelfareTabOnlyWhileEarningIsOpen() {
        MainActivity main = launch().get();
        View welfareTab = main.findViewById(R.id.main_tab_2);
        assertEquals(View.GONE, welfareTab.getVisibility());

        BlockConfigManager.getInstance().setBlockConfig(fromJson("{}", BlockConfig.class));
        EventBus.getDefault().postSticky(new RefreshMainTabEvent());
        idle();
        assertEquals(View.VISIBLE, welfareTab.getVisibility());

        BlockConfigManager.getInstance().setBlockConfig(fromJson("{\"earnMoneyClose\":1}", BlockConfig.class));
        EventBus.getDefault().postSticky(new RefreshMainTabEvent());
        idle();
        assertEquals(View.GONE, welfareTab.getVisibility());
    }

    @Test
    public void backFromReaderOnAnotherTabAsksToPinTheWidgetWithinItsDailyCap() {
        BlockConfigManager.getInstance().setAppInfo(fromJson("{\"desktopWidgets\":[{\"type\":1,\"status\":1,"
                + "\"confOption\":{\"singleDayPopupCounts\":1,\"totalPopupCounts\":3}}]}", AppBasicInfo.class));
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        ComponentName widget = new ComponentName(app, AppWidget.class);
        ActivityController<MainActivity> controller = launch();
        tap(controller.get(), R.id.main_tab_1);

        ShelfPrompt.getInstance().setFromRead(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, widgets.getAppWidgetIds(widget).length);
        assertFalse(ShelfPrompt.getInstance().isFromRead());

        // The user removes the widget (moved to another provider here); today's single prompt is used up.
        for (int id : widgets.getAppWidgetIds(widget)) {
            shadowOf(widgets).bindAppWidgetId(id, new ComponentName(app, "none"));
        }
        ShelfPrompt.getInstance().setFromRead(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, widgets.getAppWidgetIds(widget).length);
    }
}
