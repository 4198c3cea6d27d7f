package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import core.reader.app.biz.shelf.LastReadHelper;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.util.ShelfPrompt;

/**
 * From the launcher to the reader: the served shelf's first book opens in ReadActivity at its first chapter,
 * from the app's server. Prints the reader's view tree and writes a picture of it to target/read-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderStartTest {

    @Test
    public void shelfBookOpensAtItsFirstChapter() throws Exception {
        AppServer server = AppServer.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup();
            waitFor(() -> !ShelfManager.getInstance().getBooks().isEmpty());
            int bookId = ShelfManager.getInstance().getBooks().get(0).getSiteBookID();
            BookShelfFragment shelf = (BookShelfFragment) main.get().getSupportFragmentManager()
                    .findFragmentByTag(BookShelfFragment.class.getName());
            ArrayList<View> line = new ArrayList<>();
            shelf.requireView().findViewsWithText(line, ShelfManager.getInstance().getBooks().get(0).getName(),
                    View.FIND_VIEWS_WITH_TEXT);
            line.get(0).performClick();
            Intent read = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());

            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, read).setup();
            waitFor(() -> reader.get().getChapter() != null);
            View page = reader.get().findViewById(R.id.read_page_view);
            assertEquals(reader.get().getChapters().get(0).getChapterID(), reader.get().getChapter().getChapterID());
            assertTrue(page.getContentDescription().toString().contains(reader.get().getChapter().getChapterName()));

            View root = reader.get().getWindow().getDecorView();
            AppStartTest.writePng(root, new File("target/read-screen.png"));
            StringBuilder tree = new StringBuilder();
            AppStartTest.describe(root, "", tree);
            System.out.println(tree.append("-- page\n").append(page.getContentDescription()));
            assertTrue(((TextView) reader.get().findViewById(R.id.read_page_info)).getText().length() > 0);

            waitFor(() -> String.valueOf(bookId).equals(LastReadHelper.getInstance().getBookId()));
            assertEquals(String.valueOf(bookId), LastReadHelper.getInstance().getBookId());
            assertEquals(1, ReadActivityTest.history(bookId).readCount);
            // Leaving the reader lets the shelf offer its prompts (the desktop widget).
            ShelfPrompt.getInstance().setFromRead(false);
            reader.get().onBackPressed();
            reader.pause().stop().destroy();
            assertTrue(ShelfPrompt.getInstance().isFromRead());
            main.pause().stop().destroy();
        } finally {
            ShelfPrompt.getInstance().setFromRead(false);
            server.stop();
        }
    }

    @Test
    public void pushedCloudAndSharedBooksOpenAtTheirChapter() throws Exception {
        AppServer server = AppServer.start();
        try {
            // A push naming book 1004 at its second chapter ("book:chapter").
            Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("t", "read").putExtra("s", "1004:100402");
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, push).setup();
            assertEquals(100402, openedChapter(main.get()));
            // The cloud shelf keeps book 1003 at chapter position 1.
            waitFor(() -> ShelfManager.getInstance().isInShelf(1003));
            ((BookShelfFragment) main.get().getSupportFragmentManager()
                    .findFragmentByTag(BookShelfFragment.class.getName())).openBook(1003, "", false);
            assertEquals(100302, openedChapter(main.get()));
            // A shared deep link to book 1002 at its second chapter.
            main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("intent_deep_link_path", "path_read")
                    .putExtra("intent_deep_link_book_id", "d1002").putExtra("intent_deep_link_chapter_id", "100202")
                    .putExtra("intent_deep_link_is_share", true));
            assertEquals(100202, openedChapter(main.get()));
            main.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Opens the reader the main page starts next and answers the chapter it shows. */
    private static int openedChapter(MainActivity main) throws InterruptedException {
        Intent[] read = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && ReadActivity.class.getName().equals(next.getComponent().getClassName())) {
                read[0] = next;
            }
            return read[0] != null;
        });
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, read[0]).setup();
        waitFor(() -> reader.get().getChapter() != null);
        int chapterId = reader.get().getChapter().getChapterID();
        reader.pause().stop().destroy();
        return chapterId;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
