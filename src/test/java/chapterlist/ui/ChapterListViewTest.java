package chapterlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.qsgsh.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterListViewTest {
    private ChapterListView view;

    @Before
    public void setUp() {
        view = new ChapterListView(RuntimeEnvironment.getApplication(), 7, 102);
        List<ChapterInfo> chapters = new Gson().fromJson(
                "[{\"chapterId\":101,\"title\":\"A\"},{\"chapterId\":102,\"title\":\"B\"},{\"chapterId\":103,\"title\":\"C\"}]",
                new TypeToken<List<ChapterInfo>>() {}.getType());
        view.getChapterList().addAll(chapters);
    }

    @Test
    public void findChapterCountsFromTheFirstId() {
        assertEquals(101, view.findChapter(0, 101).getChapterID());
        assertNull(view.findChapter(0, 100));
        assertNull(view.findChapter(0, 104));
    }

    @Test
    public void sortFlipsTheOrderThatLookupAndSelectionUse() {
        // Not descending yet: an ascending position is used as it is.
        assertEquals(101, view.getChapterAt(0).getChapterID());
        assertNull(view.getChapterAt(3));

        view.findViewById(R.id.sort_tv).performClick();
        assertEquals(103, view.getChapterList().get(0).getChapterID());
        assertEquals(101, view.getChapterAt(0).getChapterID());
        assertEquals(101, view.findChapter(0, 101).getChapterID());
        assertEquals("倒序", ((TextView) view.findViewById(R.id.sort_tv)).getText().toString());
        ListView list = view.findViewById(R.id.lv_chapter_list);
        assertEquals(1, ((ChapterListView.ChapterAdapter) list.getAdapter()).getSelectedPosition());

        view.findViewById(R.id.sort_iv).performClick();
        assertEquals(101, view.getChapterList().get(0).getChapterID());
        assertEquals("正序", ((TextView) view.findViewById(R.id.sort_tv)).getText().toString());
    }
}
