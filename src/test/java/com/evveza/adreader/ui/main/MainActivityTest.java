package com.evveza.adreader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.main.rankList.newversion.BookRankListNewFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.ui.read.quit.ReadNewUserQuitSheetFragment;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.adreader.view.dlg.RecommendBookNewDlg;
import com.evveza.server.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.settings.AppSettings;
import core.reader.app.biz.shelf.ShelfManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The main page this test started; destroyed after it, so it leaves EventBus. */
    private ActivityController<MainActivity> mainController;

    @After
    public void destroyMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof BookShelfFragment);

        tap(main, R.id.main_tab_1);
        assertTrue(shownFragment(main) instanceof BookStoreFragment);
        assertTrue(main.findViewById(R.id.main_tab_1).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_0).isSelected());
        tap(main, R.id.main_tab_2);
        assertTrue(shownFragment(main) instanceof BookWelfareFragment);
        tap(main, R.id.main_tab_3);
        assertTrue(shownFragment(main) instanceof BookRankListNewFragment);
        tap(main, R.id.main_tab_4);
        assertTrue(shownFragment(main) instanceof PersonalFragment);
        tap(main, R.id.main_tab_0);
        assertTrue(shownFragment(main) instanceof BookShelfFragment);
    }

    @Test
    public void backKeyReturnsToShelfThenOffersTheQuitDialog() {
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, R.id.main_tab_4);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof BookShelfFragment);
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("app_tip_0"));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AppTipDialog tip = (AppTipDialog) main.getSupportFragmentManager().findFragmentByTag("app_tip_0");
        assertNotNull(tip);
        assertTrue(tip.isAdded());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnTheShelfOffersTheServedExitBooksOnceADay() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
            // The exit books are asked for half a second after the start; until they come, back offers to quit.
            Fragment sheet = null;
            for (int i = 0; i < 50 && sheet == null; i++) {
                sheet = pressBackForSheet(main);
            }
            assertNotNull(sheet);
            // An exit book's add button puts it on the shelf.
            ArrayList<View> add = new ArrayList<>();
            sheet.requireView().findViewsWithText(add, "\u52a0\u4e66\u67b6", View.FIND_VIEWS_WITH_TEXT);
            int shelved = ShelfManager.getInstance().getBooks().size();
            add.get(0).performClick();
            assertEquals(shelved + 1, ShelfManager.getInstance().getBooks().size());
            String quitSheet = ReadNewUserQuitSheetFragment.class.getName();
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(quitSheet)).dismiss();
            shadowOf(Looper.getMainLooper()).idle();

            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag(quitSheet));
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("app_tip_0"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLaterStartOffersTheServedRecommendPopupWithItsBookCovers() throws Exception {
        AppServer server = AppServer.start();
        try {
            AppSettings.setLaunchFlag("n");
            MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
            Fragment popup = null;
            for (int i = 0; i < 100 && popup == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                popup = main.getSupportFragmentManager().findFragmentByTag(RecommendBookNewDlg.class.getName());
                // The served new-user recommendation may show first; it is closed.
                for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
                    if (shown instanceof DialogFragment && shown != popup) {
                        ((DialogFragment) shown).dismiss();
                    }
                }
            }
            assertNotNull(popup);
            ArrayList<View> read = new ArrayList<>();
            popup.requireView().findViewsWithText(read, "\u9605\u8bfb", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(2, read.size());
            for (View button : read) {
                assertNotNull(((ImageView) ((ViewGroup) button.getParent()).getChildAt(0)).getDrawable());
            }
        } finally {
            server.stop();
        }
    }

    /** Presses back on the shelf (closing a quit dialog it left); answers the quit sheet shown, or null. */
    private static Fragment pressBackForSheet(MainActivity main) throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment tip = main.getSupportFragmentManager().findFragmentByTag("app_tip_0");
        if (tip != null) {
            ((DialogFragment) tip).dismiss();
        }
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(ReadNewUserQuitSheetFragment.class.getName());
    }
}
