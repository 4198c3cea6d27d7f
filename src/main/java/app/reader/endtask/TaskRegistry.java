package app.reader.endtask;

import java.util.HashMap;
import java.util.Map;

/**
 * The chapter-end tasks of the reader by their type, so the turn can pass to the next type's task.
 */
public class TaskRegistry {
    public static final Map<Integer, BaseReadTaskFragment> tasks = new HashMap<>();

    private TaskRegistry() {
    }
}
