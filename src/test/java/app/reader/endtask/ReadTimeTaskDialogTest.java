package app.reader.endtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.read.ReadTimeTaskBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.reader.app.util.config.BlockConfigManager;

@RunWith(RobolectricTestRunner.class)
public class ReadTimeTaskDialogTest {
    private ReadTimeTaskDialog card;

    @Before
    public void setUp() {
        card = new ReadTimeTaskDialog();
        card.createView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null);
        BaseReadTaskFragment.TaskContext context = new BaseReadTaskFragment.TaskContext();
        context.bookId = 100;
        context.chapterId = 130;
        context.remainHeight = 1000;
        context.readTime = 12;
        context.taskCfg = new BaseReadTaskFragment.TaskCfg();
        context.taskCfg.type = 7;
        context.taskCfg.recStartChapter = 5;
        context.taskCfg.recChapterStep = 2;
        context.taskCfg.recShowCount = 3;
        context.currentTaskType = 7;
        context.taskTypes.add(7);
        card.taskContext = context;
        card.taskBean = new Gson().fromJson("{\"list\":[{\"duration\":10,\"rewardStatus\":1},"
                + "{\"duration\":30,\"rewardStatus\":1}]}", ReadTimeTaskBean.class);
        card.taskList = card.taskBean.getList();
    }

    @Test
    public void showsOnlyWithDataRoomAndItsTurn() {
        assertTrue(card.shouldDisplay());
        card.taskContext.remainHeight = 10;
        assertFalse(card.shouldDisplay());
        card.taskContext.remainHeight = 1000;
        card.taskContext.currentTaskType = 3;
        assertFalse(card.shouldDisplay());
        card.taskContext.currentTaskType = 7;
        BlockConfigManager.getInstance().setBlockConfig(new Gson().fromJson("{\"earnMoneyClose\":1}", BlockConfig.class));
        assertFalse(card.shouldDisplay());
    }

    @Test
    public void chapterBeforeTheStartStaysSkipped() {
        card.taskContext.chapterId = 102;
        assertFalse(card.shouldDisplay());
        card.taskContext.taskCfg.recStartChapter = 1;
        assertFalse(card.shouldDisplay());
    }

    @Test
    public void reachingTheShowCountHandsTheTurnToTheNextTask() {
        card.taskContext.taskTypes.add(3);
        card.taskContext.taskCfg.recShowCount = 1;
        card.onShow();
        assertEquals(3, card.taskContext.currentTaskType);
        assertEquals(java.util.List.of(3), card.taskContext.taskTypes);
        card.taskContext.chapterId = 140;
        assertFalse(card.shouldDisplay());
    }

    @Test
    public void afterShowingItKeepsItsSpacingAndCount() {
        card.onShow();
        // Ten minutes read reaches the first level, so it can be claimed.
        assertTrue(card.taskView.actionText.getText().toString().equals("去领取"));
        assertTrue(card.shouldDisplay());
        card.taskContext.chapterId = 132;
        assertFalse(card.shouldDisplay());
        card.taskContext.chapterId = 133;
        assertTrue(card.shouldDisplay());
        card.exposeCount = 3;
        card.taskContext.chapterId = 140;
        assertFalse(card.shouldDisplay());
    }
}
