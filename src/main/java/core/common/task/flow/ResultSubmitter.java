package core.common.task.flow;

/**
 * Produces the result of an {@link Observable}. Runs on the dispatcher chosen with
 * {@link Observable#thread}; returning null means "no result" (for a dialog source: no dialog).
 */
public interface ResultSubmitter<T> {

    T submit();
}
