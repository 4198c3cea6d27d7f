package app.base.module.read.task.model;

import java.util.List;

/**
 * What hands out the reading tasks, in the server's order.
 */
public interface ReadTaskProvider {
    List<ReadTaskModel> getTaskList();
}
