package app.download.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evveza.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.reader.app.biz.shelf.ShelfCache;
import core.reader.app.biz.shelf.ShelfManager;

@RunWith(RobolectricTestRunner.class)
public class BookDownloadManagerTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ShelfCache.getInstance().release();
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        ShelfCache.getInstance().release();
    }

    @Test
    public void cloudSyncDownloadsTheBooksMarkedToBeKept() throws Exception {
        BookDownloadManager downloads = BookDownloadManager.getInstance();
        ShelfManager.getInstance().syncCloud();
        for (int i = 0; i < 200 && !"已下载".equals(downloads.getDownloadStatus(1003, 3)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The served cloud shelf marks 1003 (isCache 1) and not 1001.
        assertEquals("已下载", downloads.getDownloadStatus(1003, 3));
        assertNotEquals("已下载", downloads.getDownloadStatus(1001, 3));
    }
}
