package core.reader.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookAssembleFragment;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import core.reader.app.biz.shelf.ShelfCache;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.ui.read.ReadSettingsManager;

@RunWith(RobolectricTestRunner.class)
public class JumpHelperTest {

    /** Receives the login requests the main page would handle. */
    public static class LoginRequests {
        final List<BusStringEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BusStringEvent event) {
            events.add(event);
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        ShelfCache.getInstance().release();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ShelfCache.getInstance().release();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void webAddressesOpenTheWebPage() {
        assertTrue(JumpHelper.jump(activity, "https://h5.novel.example/benefit?a=1", null, null));
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), target(web));
        assertEquals("https://h5.novel.example/benefit?a=1", web.getStringExtra("url"));
        assertEquals("", web.getStringExtra("title"));
        assertEquals("", web.getStringExtra("trace"));

        assertTrue(JumpHelper.jump(activity, "http://h5.novel.example/p", "Title", "30-6-2"));
        web = started();
        assertEquals(WebViewActivity.class.getName(), target(web));
        assertEquals("Title", web.getStringExtra("title"));
        assertEquals("30-6-2", web.getStringExtra("trace"));
    }

    @Test
    public void readAddressOpensTheReaderAsTemporaryUnlessTheBookIsOnTheShelf() {
        assertTrue(JumpHelper.jumpWithTrace(activity, "evveza://read?bookId=42&chapterId=7", "", "5005"));
        Intent read = started();
        assertEquals(ReadActivity.class.getName(), target(read));
        assertEquals("42", read.getStringExtra("keyBookId"));
        assertEquals("7", read.getStringExtra("keyChapterId"));
        assertEquals("true", read.getStringExtra("keyIsTmpBook"));
        assertEquals("5005", read.getStringExtra("keyIsTmpBookTrace"));
        assertEquals("5005", ReadSettingsManager.getInstance().isTmpBookTrace);

        BookInfo book = new BookInfo();
        book.setSiteBookID(42);
        ShelfManager.getInstance().addBook(book, 0, true, false, false);
        assertTrue(JumpHelper.jump(activity, "evveza://read?bookId=42", "", null));
        read = started();
        assertEquals("false", read.getStringExtra("keyIsTmpBook"));
        assertFalse(read.hasExtra("keyChapterId"));
        assertEquals("", read.getStringExtra("keyIsTmpBookTrace"));

        // A read address without a usable book id opens nothing
        assertFalse(JumpHelper.jump(activity, "evveza://read?bookId=abc", "", ""));
        assertFalse(JumpHelper.jump(activity, "evveza://read", "", ""));
        assertNull(started());
    }

    @Test
    public void appAddressesOpenLoginWelfareOrStoreAndOthersNothing() {
        LoginRequests logins = new LoginRequests();
        EventBus.getDefault().register(logins);
        try {
            assertTrue(JumpHelper.jump(activity, "evveza://login/benefit", "", "18"));
        } finally {
            EventBus.getDefault().unregister(logins);
        }
        assertEquals(1, logins.events.size());
        assertEquals(10, logins.events.get(0).code);
        assertEquals("18", logins.events.get(0).event);
        assertNull(started());

        assertTrue(JumpHelper.jump(activity, "evveza://tabV3/bookWelfare?x=1", "", ""));
        assertEquals(BenefitActivity.class.getName(), target(started()));

        // The store page shows the collection its address names
        assertTrue(JumpHelper.jump(activity, "evveza://bookStore/secSet33", "", ""));
        Intent store = started();
        assertEquals(BookStorePageActivity.class.getName(), target(store));
        BookStorePageActivity page = Robolectric.buildActivity(BookStorePageActivity.class, store).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof BookAssembleFragment);
        assertEquals(page.getString(R.string.page_id, "33"),
                ((TextView) page.findViewById(R.id.page_text)).getText().toString());

        assertFalse(JumpHelper.jump(activity, "ftp://h5.novel.example/file", "", ""));
        assertFalse(JumpHelper.jump(activity, "", "", ""));
        assertFalse(JumpHelper.jump(activity, null, "", ""));
        assertNull(started());

        // From a non-activity context the page opens in a new task
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(JumpHelper.jump(app, "evveza://bookStore/home", "", ""));
        Intent fromApp = shadowOf(app).getNextStartedActivity();
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
