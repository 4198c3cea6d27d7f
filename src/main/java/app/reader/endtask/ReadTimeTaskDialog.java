/*
 * Runs the reading-time task card shown at the end of a chapter: it fetches a task list of type 7
 * through ReadTaskApi, parses the JSON carried in taskExtra, decides chapter by chapter whether
 * the card may appear, and records each exposure. State is shared through the inherited
 * taskContext (chapter, read time, config, rotation list of task types) and through counters kept
 * in ReadTaskPrefs (exposure count, cache days, expiry time, all-claimed flag). The usual order is
 * preloadData, which checks or resets the counters and then either fetches data or rotates away,
 * followed by parseTaskData, then shouldDisplay, then onShow. onShow marks claimable tasks and
 * calls onExposed, which may rotate to the next task type through switchToNextTask. saveState
 * writes the counters back so the next preloadData can read them.
 */
package app.reader.endtask;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qsgsh.reader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.read.ReadTimeTaskBean;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import app.ad.core.AppContext;
import app.settings.Analytics;
import app.reader.main.task.ReadTaskApi;
import app.reader.main.task.ReadTaskCallback;
import app.reader.main.ui.read.page.endtask.prefs.ReadTaskPrefs;
import core.reader.app.util.config.BlockConfigManager;
import app.core.debug.DebugSettings;
import app.async.core.flow.Observable;

import java.util.HashMap;
import java.util.List;

/**************************
 *  章末阅读时长任务
 **************************/
public class ReadTimeTaskDialog extends BaseReadTaskFragment implements ReadTaskCallback {

    //阅读时长任务视图
    public ReadTimeTaskView taskView;
    //阅读时长任务数据
    public ReadTimeTaskBean taskBean;
    // 阅读时长任务列表
    public List<ReadTimeTaskBean.ReadTimeTaskListBean> taskList;
    // 所在阅读页
    public ReadActivity activity;
    // 弹窗标记
    public final String dialogTag = "tag_read_time_task_fragment_dialog";
    // 上边距
    public final int topMargin = (int) ScreenUtils.dpToPx(AppContext.getContext(), 10.0F);
    // 下边距
    public final int bottomMargin = (int) ScreenUtils.dpToPx(AppContext.getContext(), 10.0F);
    // 视图高度
    public final int viewHeight = (int) ScreenUtils.dpToPx(AppContext.getContext(), 54.0F);
    // 已曝光章节
    public HashMap<Integer, Integer> exposedChapters = new HashMap<>();
    // 不满足展示条件的章节
    public HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    // 上次曝光章节
    public int lastChapterIndex = 0;
    // 是否展示过
    public boolean hasShown = false;
    // 已曝光次数
    public int exposeCount = ReadTaskPrefs.getExposeCount();
    // 上次缓存天数
    public int lastCacheDay = ReadTaskPrefs.getCacheDay();
    // 缓存过期时间
    public int cacheExpireTime = ReadTaskPrefs.getExpireTime();
    // 缓存检测时间
    public int cacheCheckTime;
    // 当前日期
    public String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");

    // 是否所有任务已领取  true:所有任务已领取 false:存在未领取任务
    public boolean allClaimed;

    // 上报任务状态为可领取
    private void reportClaimableTasks() {
        // Only tasks whose status is 2, the value markClaimableTasks assigns, get a "12-49-2"
        // event, and levelId is the 1-based list position; with three tasks where only the second
        // has status 2, one event is sent with levelId "2".
        if (taskList != null && taskList.size() != 0 && taskContext != null) {
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getRewardStatus() == 2) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("levelId", (i + 1) + "");
                    Analytics.getInstance().event("12-49-2", "show",
                            Analytics.getInstance().buildParams(taskContext.bookId, taskContext.trace, param));
                }
            }
        }
    }

    // 切换到下一个任务
    private void switchToNextTask() {
        YYLog.logD("chapterEndTask", "阅读时长任务  章末任务轮训检测 切换任务 ： ");
        // Without a task context there is no rotation list to advance, so nothing changes.
        if (taskContext == null) {
            return;
        }
        // 章末任务配置对象为null或者轮训列表为null或者为0，则结束任务
        if (taskContext.taskCfg == null || taskContext.taskTypes == null || taskContext.taskTypes.size() == 0) {
            // -1 records that no task type is current, because there is no configuration or no
            // type left to rotate to.
            taskContext.currentTaskType = -1;
            YYLog.logD("chapterEndTask", "阅读时长任务  没有下一个任务1");
            return;
        }
        // The rotation advances only while this task's type is current; otherwise currentTaskType
        // is left as is and control skips straight to preloading the fragment for that type.
        if (taskContext.currentTaskType == taskContext.taskCfg.type) {
            int currentIndex = taskContext.taskTypes.indexOf(taskContext.currentTaskType);
            // The modulo wraps around the rotation list; for types [3, 7, 5] with 7 at index 1 the
            // next index is 2 (type 5), and from index 2 it wraps to (2+1)%3 = 0.
            int nextIndex = (currentIndex + 1) % taskContext.taskTypes.size();
            YYLog.logD("chapterEndTask", "阅读时长任务  下一任务下标 ： " + nextIndex);
            taskContext.currentTaskType = taskContext.taskTypes.get(nextIndex);
            YYLog.logD("chapterEndTask", "阅读时长任务  新任务类型 ： " + taskContext.currentTaskType);
            // 当前任务已达到最大展示次数则删除任务
            boolean maxShowed = exposeCount >= taskContext.taskCfg.recShowCount;
            if (maxShowed) {
                // The next type has already been read before this removal, so removing the
                // exhausted entry shifts the remaining indices but does not change the chosen
                // type.
                taskContext.taskTypes.remove(currentIndex);
            }
            // 任务列表长度为0代表所有任务已结束
            if (taskContext.taskTypes.size() == 0) {
                taskContext.currentTaskType = -1;
                YYLog.logD("chapterEndTask", "阅读时长任务  没有下一个任务2");
                return;
            }
            // 新的轮训索引位置与原位置相同，保持不变
            if (currentIndex == nextIndex) {
                return;
            }
        }
        YYLog.logE("chapterEndTask", "阅读时长任务  预加载下一任务数据 == " + taskContext.currentTaskType);
        // Preloading the fragment registered for the new type lets it fetch its data before it is
        // asked whether it should display.
        BaseReadTaskFragment fragment = TaskRegistry.tasks.get(taskContext.currentTaskType);
        if (fragment != null) {
            fragment.preloadData();
        }
    }
    //任务曝光
    private void onExposed() {
        // 章末任务配置对象为null
        if (taskContext == null || taskContext.taskCfg == null) {
            return;
        }

        // 检查曝光章节
        if (!exposedChapters.containsKey(taskContext.chapterId)) {
            // 记录当前曝光章节
            exposedChapters.put(taskContext.chapterId, taskContext.chapterId);
            // 保存最近的展示章节
            lastChapterIndex = taskContext.chapterId;
            // 增加曝光次数
            exposeCount++;
            YYLog.logD("chapterEndTask", "阅读时长任务  曝光次数+1，当前已曝光次数：" + exposeCount);
            YYLog.logE("chapterEndTask", "阅读时长任务  上报BI曝光----");
            // BI 曝光上报
            Analytics.getInstance().event("12-49-1", "show", Analytics.getInstance()
                    .buildParams(taskContext.taskCfg.id, taskContext.trace, new HashMap<String, String>()));
            HashMap<String, String> param = new HashMap<>();
            if (taskView!= null && taskView.actionText != null) {
                // The event type is "1" when the view's action button shows the claim label and
                // "2" for any other text.
                if ("去领取".equals(taskView.actionText.getText())) {
                    param.put("type", "1");
                } else {
                    param.put("type", "2");
                }
                Analytics.getInstance().event("12-79-1", "show",
                        Analytics.getInstance().buildParams(0, taskContext.trace, param));
            }

            // 上报任务状态为可领取
            reportClaimableTasks();

            // 计算缓存过期时间
            if (exposeCount == 1) {
                cacheExpireTime = (int) (System.currentTimeMillis() / 1000) + taskContext.taskCfg.cacheDay * 24 * 60 * 60;
                ReadTaskPrefs.saveExpireTime(cacheExpireTime);
                YYLog.logE("chapterEndTask", "banner  首次曝光 记录过期时间----" + cacheExpireTime);
            }

            // 当前任务已达到最大展示次数则切换任务
            boolean maxShowed = exposeCount >= taskContext.taskCfg.recShowCount;
            if (maxShowed) {
                YYLog.logD("chapterEndTask", "阅读时长任务到达最大次数 切换任务：");
                switchToNextTask();
            }
        }
    }

    // 检测是否所有任务已领取
    private void checkAllClaimed() {
        if (taskList == null) {
            return;
        }
        // 遍历任务列表
        allClaimed = true;
        for (int i = 0; i < taskList.size(); i++) {
            int taskStatus = taskList.get(i).getRewardStatus();
            //存在状态小于3的任务即未全部领取
            if (taskStatus < 3) {
                allClaimed = false;
            }
        }
        YYLog.logE("chapterEndTask", "阅读时长任务  任务是否全部领取 == " + allClaimed);
        // 所有任务已领取
        if (allClaimed) {
            YYLog.logE("chapterEndTask", "阅读时长任务  任务全部领取 切换任务 == ");
            switchToNextTask();
        }
    }

    // 把满足条件的任务状态变为可领取
    private void markClaimableTasks() {
        if (taskList == null) {
            return;
        }
        // 遍历任务列表
        for (int i = 0; i < taskList.size(); i++) {
            int taskStatus = taskList.get(i).getRewardStatus();
            int duration = taskList.get(i).getDuration();
            //满足领取条件， 把任务状态变为可领取
            if (taskStatus == 1 && duration <= taskContext.readTime) {
                taskList.get(i).setRewardStatus(2);
            }
        }
    }


    /**
     *   解析任务数据
     * @param bean 任务数据，taskExtra字段为任务列表json
     * */
    private void parseTaskData(BenefitActBean bean) {
        // With no payload the previously parsed taskBean and taskList are kept unchanged.
        if (bean == null || TextUtils.isEmpty(bean.getTaskExtra())) {
            return;
        }
        String taskExtra = bean.getTaskExtra();
        YYLog.logE("chapterEndTask", "阅读时长任务 taskExtra == " + taskExtra);
        // 反序列化
        taskBean = Util.Gson.fromJson(taskExtra, ReadTimeTaskBean.class);
        // A response without tasks leaves nothing to show, so the rotation moves to the next task
        // type.
        if (taskBean == null || taskBean.getList() == null || taskBean.getList().size() == 0) {
            switchToNextTask();
            return;
        }
        YYLog.logE("chapterEndTask", "阅读时长任务  阅读时长任务数据 list.size() == " + taskBean.getList().size());
        // 获取任务列表
        taskList = taskBean.getList();
        // Statuses are promoted before updateTasks so the view shows tasks claimable at the
        // current readTime; if the view is not created yet, only checkAllClaimed runs.
        if (taskView != null) {
            markClaimableTasks();
            taskView.updateTasks(taskList, taskContext == null ? 0 : taskContext.readTime);
        }
        checkAllClaimed();
    }

    /**
     *   请求任务数据
     */
    public void requestTaskData() {
        // Bulletin type 7 selects this task's list; the result arrives asynchronously, so taskList
        // and allClaimed update only after parseTaskData runs.
        loadTaskList(7).subscribe(bean -> parseTaskData((BenefitActBean) bean));
    }

    /**
     *   创建View 初始化View
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent; its placement comes from the margin and height
        // getters rather than layout params.
        View layout = inflater.inflate(R.layout.read_chapter_end_time_task_view, null);
        taskView = layout.findViewById(R.id.read_chapter_end_time_task);
        // Trace, book and read time reach the view only if the context exists when the view is
        // created; later readTime changes are passed through updateTasks.
        if (taskContext != null) {
            taskView.setTrace(taskContext.trace);
            taskView.setBookId(taskContext.bookId);
            taskView.setReadTime(taskContext.readTime);
        }
        // The activity is kept only when the inflater's context is a ReadActivity, and getContext
        // returns it.
        if (layout.getContext() instanceof ReadActivity) {
            activity = (ReadActivity) layout.getContext();
        }
        return layout;
    }

    /**
     * The three fixed sizes (10dp + 54dp + 10dp) give the 74dp that shouldDisplay requires in
     * remainHeight.
     */
    @Override
    public int getBottomMargin() {
        return bottomMargin;
    }

    //任务视图高度
    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public int getTopMargin() {
        return topMargin;
    }

    @Override
    public void onDismiss() {
    }

    //获取上下文
    @Override
    public Context getContext() {
        // This returns null until createView has run, or when the host is not a ReadActivity.
        return activity;
    }

    //是否展示 - 展示条件
    @Override
    public boolean shouldDisplay() {
        YYLog.logE("chapterEndTask", "阅读时长任务 matchDisplayCondition");
        // The checks run in a fixed order: global switches, config, page mode, data, chapter
        // position, space, exposure history, rotation, interval, counts. Moving a check changes
        // which chapters are recorded as skipped.
        BlockConfig config = BlockConfigManager.getInstance().getBlockConfig();
        //网赚配置开关屏蔽
        if (config != null && config.isEarnMoneyClose()) {
            YYLog.logE("chapterEndTask", "阅读时长任务 检测 网赚配置开关屏蔽 == ");
            return false;
        }
        // The chapter number compared with recStartChapter is chapterId minus bookId; for
        // chapterId 1005 and bookId 1000 it is 5.
        int currentChapter = taskContext == null ? 0 : taskContext.chapterId - taskContext.bookId;
        //总屏蔽广告，不展示
        if (DebugSettings.getInstance().isGlobalAdBlockOn()) {
            YYLog.logD("chapterEndTask", "阅读时长任务  全局广告屏蔽打开,不满足展示条件，返回");
            return false;
        }
        //配置检测
        if (taskContext == null || taskContext.taskCfg == null){
            YYLog.logD("chapterEndTask", "阅读时长任务  param或readingTaskCfg为空,不满足展示条件，返回");
            return false;
        }
        //上下翻页模式不展示
        if (taskContext.flipMode == 4) {
            YYLog.logD("chapterEndTask", "翻页模式为上下翻页，返回");
            return false;
        }
        // 未获取到任务数据不展示
        if (taskBean == null || taskBean.getList() == null || taskBean.getList().size() == 0) {
            YYLog.logD("chapterEndTask", "阅读时长任务  没有获取到阅读时长任务具体信息");
            return false;
        }
        //有其他任务展示时不展示
        if (taskContext.otherTaskShowing) {
            YYLog.logD("chapterEndTask", "阅读时长任务  有其他任务展示，返回");
            return false;
        }
        YYLog.logD("chapterEndTask", "阅读时长任务  当前章节数：" + currentChapter);
        // A chapter before the start chapter is recorded as skipped, so on a later visit the
        // skippedChapters check also refuses it.
        if (taskContext.taskCfg.recStartChapter > currentChapter) {
            // 起始章节不满足展示条件
            YYLog.logD("chapterEndTask", String.format("阅读时长任务   起始章节不满足展示条件,当前章节：%s 配置章节：%s",
                    currentChapter, taskContext.taskCfg.recStartChapter));
            // 保存滑过的下标
            skippedChapters.put(taskContext.chapterId, taskContext.chapterId);
            return false;
        }
        //高度判断
        if (taskContext.remainHeight < getTopMargin() + getViewHeight() + getBottomMargin()) {
            YYLog.logD("chapterEndTask", "阅读时长任务  剩余高度不满足展示，剩余高度：" + taskContext.remainHeight
                 + "  需要高度：" + (getTopMargin() + getViewHeight() + getBottomMargin()));
            return false;
        }
        //如果章节看过，那么任务不用再检查章节间隔
        if (exposedChapters.containsKey(taskContext.chapterId)) {
            YYLog.logD("chapterEndTask", String.format("阅读时长任务  当前章节已曝光过,认为之前满足条件"));
            return true;
        }
        //上一次滑过的章节一定不展示,条件不满足
        if (skippedChapters.containsKey(taskContext.chapterId)) {
            YYLog.logD("chapterEndTask", String.format("阅读时长任务  之前章节不满足条件，再滑到此章节认为仍然不满足条件"));
            return false;
        }
        //任务轮训 判断是否轮训到当前任务
        if (taskContext.currentTaskType != taskContext.taskCfg.type) {
            YYLog.logD("chapterEndTask", "阅读时长任务   不符合当前配置任务   当前任务 ：" + taskContext.currentTaskType + "    阅读时长任务:" + taskContext.taskCfg.type);
            return false;
        }
        //已展示过时，需满足间隔章数
        if (hasShown) {
            //任务间隔章数限制
            if (taskContext.chapterId - lastChapterIndex <= taskContext.taskCfg.recChapterStep) {
                YYLog.logD("chapterEndTask", String.format("阅读时长任务  间隔章不满足展示条件,间隔章章节：%s 配置间隔：%s",
                        taskContext.chapterId - lastChapterIndex, taskContext.taskCfg.recChapterStep));
                //记录跳过的章节
                skippedChapters.put(taskContext.chapterId, taskContext.chapterId);
                return false;
            }
        }
        //任务曝光次数
        boolean maxTimesReached = taskContext.taskCfg.recShowCount <= 0;
        if (maxTimesReached) {
            YYLog.logD("chapterEndTask", "阅读时长任务  配置没有次数：" + taskContext.taskCfg.recShowCount);
            return false;
        }

        YYLog.logD("chapterEndTask", String.format("阅读时长任务  今日已曝光次数：%s 配置最大曝光次数：%s", exposeCount, taskContext.taskCfg.recShowCount));

        // The card is refused once today's exposures reach the configured maximum.
        if (taskContext.taskCfg.recShowCount > 0 && exposeCount >= taskContext.taskCfg.recShowCount) {
            return false;
        }
        // 如果所有任务已领取则不展示
        if (allClaimed) {
            YYLog.logD("chapterEndTask", "阅读时长任务  全部任务已领取  不展示");
            return false;
        }

        YYLog.logD("chapterEndTask", "阅读时长任务  满足展示条件,去展示");
        return true;
    }

    //日期刷新检测
    @Override
    public void onDateCheck() {
        if (taskContext == null || taskContext.taskCfg == null) {
            return;
        }
        // 同一任务缓存天数未变时
        if (lastCacheDay == taskContext.taskCfg.cacheDay) {
            YYLog.logE("chapterEndTask", "阅读时长任务  缓存天数一致  上次缓存天数 == " + lastCacheDay
                    + "   本次配置缓存天数 == " + taskContext.taskCfg.cacheDay);
            // 检查缓存时间是否过期
            cacheCheckTime = (int) (System.currentTimeMillis() / 1000);
            if (cacheExpireTime <= cacheCheckTime && exposeCount != 0) {
                exposeCount = 0;
                ReadTaskPrefs.saveExposeCount(0);
                YYLog.logE("chapterEndTask", "阅读时长任务  缓存时间已过 重置曝光次数");
            }
        }
        // currentDate is set when the object is created; a change of calendar day stores the new
        // date and fetches the task list again.
        if (!TextUtils.equals(currentDate, YYUtils.getCurrDate("yyyy-MM-dd"))) {
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            requestTaskData();
        }
    }
    //登录成功后刷新数据
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        YYLog.logD("chapterEndTask", "阅读时长任务  登录成功");
        // Task statuses can depend on the account, so the list is fetched again after login.
        requestTaskData();
    }


    @Override
    public void onPauseTask() {
        super.onPauseTask();
    }

    //状态保存
    @Override
    public void saveState() {
        super.saveState();
        // The count and the claimed flag, stored as 1 or 0, are read back by the field
        // initializers and by preloadData's isAllClaimed check.
        ReadTaskPrefs.saveExposeCount(exposeCount);
        ReadTaskPrefs.saveAllClaimed(allClaimed ? 1 : 0);
    }

    @Override
    public void onResumeTask() {
        super.onResumeTask();
    }

    //视图刷新
    @Override
    public void refreshView() {
        // Redraws the current taskList with the latest readTime without marking new claimable
        // tasks.
        if (taskView != null) {
            taskView.updateTasks(taskList, taskContext == null ? 0 : taskContext.readTime);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        YYLog.logE("chapterEndTask", "阅读时长任务  刷新");
        // A refresh always fetches the task list again through requestTaskData.
        requestTaskData();
    }
    //展示
    @Override
    public void onShow() {
        // A chapter already exposed gets no status update, view update or exposure; the card keeps
        // what it showed before.
        if (exposedChapters.containsKey(taskContext.chapterId)) {
            return;
        }
        // 标记已经展示过
        hasShown = true;
        YYLog.logE("chapterEndTask", "阅读时长任务  onShow 阅读时长 == " + taskContext.readTime);
        // 把满足条件的任务状态变为可领取
        markClaimableTasks();
        taskView.updateTasks(taskList, taskContext == null ? 0 : taskContext.readTime);
        //章末任务曝光
        onExposed();
    }

    @Override
    public void preloadData() {
        super.preloadData();
        // When the earn-money switch is closed, preloadData loads nothing and does not rotate.
        BlockConfig config = BlockConfigManager.getInstance().getBlockConfig();
        //网赚配置开关屏蔽
        if (config != null && config.isEarnMoneyClose()) {
            YYLog.logE("chapterEndTask", "阅读时长任务  preloadData 网赚配置开关屏蔽 == ");
            return;
        }
        YYLog.logE("chapterEndTask", "阅读时长任务  preloadData 预加载阅读时长任务数据 == ");
        if (taskContext != null && taskContext.taskCfg != null) {
            // Data is loaded only while the rotation has selected this task type.
            if (taskContext.currentTaskType != taskContext.taskCfg.type) {
                YYLog.logE("chapterEndTask", "阅读时长任务  预加载数据 当前任务权重不符合阅读时长任务权重  当前任务类型 == " + taskContext.currentTaskType + "   阅读时长任务类型 == " + taskContext.taskCfg.type);
                return;
            }
            // 同一任务缓存天数未变时
            if (lastCacheDay == taskContext.taskCfg.cacheDay) {
                YYLog.logE("chapterEndTask", "阅读时长任务  缓存天数一致  上次缓存天数 == " + lastCacheDay + "   本次配置缓存天数 == " + taskContext.taskCfg.cacheDay);
                // 检查缓存时间是否过期
                cacheCheckTime = (int) (System.currentTimeMillis() / 1000);
                if (cacheExpireTime <= cacheCheckTime) {
                    exposeCount = 0;
                    ReadTaskPrefs.saveExposeCount(0);
                    YYLog.logE("chapterEndTask", "阅读时长任务  缓存时间已过 重置曝光次数");
                }
            } else {
                YYLog.logE("chapterEndTask", "阅读时长任务  缓存天数不一致 上次缓存天数 == " + lastCacheDay + "   本次配置缓存天数 == " + taskContext.taskCfg.cacheDay);
                exposeCount = 0;
                lastCacheDay = taskContext.taskCfg.cacheDay;
                ReadTaskPrefs.saveExposeCount(0);
                ReadTaskPrefs.saveCacheDay(taskContext.taskCfg.cacheDay);
            }
            // The claimed flag comes from prefs, written by saveState, because taskList may not be
            // loaded yet.
            boolean taskFinished = ReadTaskPrefs.isAllClaimed();
            if (taskFinished) {
                YYLog.logE("chapterEndTask", "阅读时长任务  预加载数据  任务已全部完成    切换任务 == ");
            }
            // 任务到达最大次数
            boolean maxShowed = exposeCount >= taskContext.taskCfg.recShowCount;
            if (maxShowed) {
                YYLog.logE("chapterEndTask", "阅读时长任务  预加载数据  到达最大曝光次数  切换任务");
            }
            // A finished or exhausted task gives up its turn; otherwise fresh data is requested.
            if (taskFinished || maxShowed) {
                switchToNextTask();
            } else {
                requestTaskData();
            }
        }
    }

    // 应用皮肤
    @Override
    public void applySkin(int skin, int bgColor, int textColor, boolean isNight) {
        // Skin changes are passed to the view together with the task list and readTime, so the
        // view can redraw its tasks in the new colors.
        if (taskView != null) {
            taskView.updateSkin(skin, textColor, isNight,
                    taskList, taskContext == null ? 0 : taskContext.readTime);
        }
    }

    @Override
    public Observable loadCoinBalance() {
        // Each loader delegates to ReadTaskApi with this object as the callback.
        return ReadTaskApi.loadCoinBalance(this);
    }

    @Override
    public Observable loadCashBalance() {
        return ReadTaskApi.loadCashBalance(this);
    }

    @Override
    public Observable loadTaskReward(String taskKey, boolean active) {
        return ReadTaskApi.loadTaskReward(this, taskKey, active);
    }

    @Override
    public Observable loadSignInfo(boolean active) {
        return ReadTaskApi.loadSignInfo(this, active);
    }

    //根据类型获取任务列表
    @Override
    public Observable loadTaskList(int bulletinType) {
        // requestTaskData calls this with bulletin type 7.
        return ReadTaskApi.loadTaskList(this, bulletinType);
    }

    @Override
    public Observable loadBannerInfo(boolean active) {
        return ReadTaskApi.loadBannerInfo(this, active);
    }

    @Override
    public Observable loadRewardInfo() {
        return ReadTaskApi.loadRewardInfo(this);
    }

    @Override
    public Observable loadWelfareInfo(boolean active) {
        return ReadTaskApi.loadWelfareInfo(this, active);
    }

    @Override
    public Observable loadAdInfo(int adType) {
        return ReadTaskApi.loadAdInfo(this, adType);
    }
}
