package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import ad.cache.ReadScreenCache;
import app.ad.insert.ReaderInsertTest;
import app.ad.store.AdKvStore;

/**
 * The reader's popup between pages: once the day's chapter-turn inserts reach the popup config's
 * first count, a chapter turn shows the insert pool's best ad, up to the day's limit; a source that
 * bids none (GDT) meets the popup's floor at its served price. A match whose ad never shows does not
 * hold back the next turn's.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertPopupAdTest {
    private AppServer server;
    private ActivityController<ReadActivity> controller;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        InsertPopupAd.pool = null;
        ReadScreenCache.getInstance().date = null;
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void aChapterTurnPastTheFirstInsertsShowsThePoolsPopupUpToTheDailyLimit() throws Exception {
        AdKvStore.saveAdConfig("{\"80\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-insert\",\"price\":300}],"
                + "\"popup\":[{\"siteId\":80,\"maxCount\":1,\"firstCount\":1,\"intervalCount\":0,\"minPrice\":200}]}");
        ReadActivity reader = open();

        reader.onChapterEnd();
        ReaderInsertTest.waitFor(() -> ReadScreenCache.getInstance().getInsertCount() == 1);
        assertEquals(1, ReadScreenCache.getInstance().getInsertCount());
        assertEquals(0, AdKvStore.getScreenInsertInfo().showCount);

        // A turn counts once the chapter turned to shows (one while it loads is the same turn).
        ReaderInsertTest.waitFor(() -> reader.getChapter().getChapterID() == reader.getChapters().get(1).getChapterID());
        reader.onChapterEnd();
        ReaderInsertTest.waitFor(() -> AdKvStore.getScreenInsertInfo().showCount == 1);
        assertEquals(1, AdKvStore.getScreenInsertInfo().showCount);
        // Each ad shown, the two chapter turns' inserts and the popup, was marked rendered when loaded.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YYAdLog");
        List<String> exposed = logs.stream().filter(log -> log.msg.startsWith("广告曝光"))
                .map(log -> log.msg.split("请求Id: ")[1].split(" ")[0]).collect(Collectors.toList());
        assertEquals(3, exposed.size());
        for (String id : exposed) {
            assertTrue(logs.stream().anyMatch(log -> log.msg.startsWith("广告渲染成功") && log.msg.endsWith(id)));
        }

        // The book has three chapters: back one and on again for a third chapter turn's insert, with no popup.
        List<ChapterInfo> chapters = reader.getChapters();
        ReaderInsertTest.waitFor(() -> reader.getChapter().getChapterID() == chapters.get(2).getChapterID());
        reader.onChapterStart();
        ReaderInsertTest.waitFor(() -> reader.getChapter().getChapterID() == chapters.get(1).getChapterID());
        reader.onChapterEnd();
        shadowOf(Looper.getMainLooper()).idle();
        ReaderInsertTest.waitFor(() -> ReadScreenCache.getInstance().getInsertCount() == 3);
        assertEquals(3, ReadScreenCache.getInstance().getInsertCount());
        assertEquals(1, AdKvStore.getScreenInsertInfo().showCount);
    }

    @Test
    public void aPopupMatchThatNeverShowsLeavesTheNextTurnFreeToShowIt() throws Exception {
        AdKvStore.saveAdConfig("{\"80\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-insert\",\"price\":300}],"
                + "\"popup\":[{\"siteId\":80,\"maxCount\":5,\"firstCount\":1,\"intervalCount\":1,\"minPrice\":200}]}");
        ReadActivity reader = open();
        reader.onChapterEnd();
        ReaderInsertTest.waitFor(() -> ReadScreenCache.getInstance().getInsertCount() == 1);
        ReaderInsertTest.waitFor(() -> reader.getChapter().getChapterID() == reader.getChapters().get(1).getChapterID());
        // The popup matches at the next turn, but the page is finishing when its ad comes.
        reader.onChapterEnd();
        reader.finish();
        ReaderInsertTest.waitFor(() -> ReadScreenCache.getInstance().getInsertCount() == 2);
        controller.pause().stop().destroy();

        ReadActivity next = open();
        int chapterId = next.getChapter().getChapterID();
        next.onChapterStart();
        ReaderInsertTest.waitFor(() -> next.getChapter().getChapterID() != chapterId);
        next.onChapterEnd();
        ReaderInsertTest.waitFor(() -> AdKvStore.getScreenInsertInfo().showCount == 1);
        assertEquals(1, AdKvStore.getScreenInsertInfo().showCount);
    }

    private ReadActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("keyBookId", "1001");
        controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        ReaderInsertTest.waitFor(() -> controller.get().getChapter() != null);
        return controller.get();
    }
}
