package app.ad.task.model;

import app.ad.task.model.base.BaseTaskInfo;

/**
 * 默认任务类型
 */
public class DefaultTaskInfo extends BaseTaskInfo {

}
