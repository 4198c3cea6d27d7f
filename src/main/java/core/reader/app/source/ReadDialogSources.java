package core.reader.app.source;

import core.common.task.flow.Observable;

/**
 * Sources of the reading dialogs (reading tasks, rewards, coins, book prompts). Each is an Observable run on the
 * main thread whose result is the dialog's data, null meaning no dialog.
 * <p>
 * Nothing in the app yet holds what these dialogs show (reading task progress, rewards, coin offers, book prompts),
 * so every source here answers null, as each one says, until that state exists.
 */
public class ReadDialogSources {

    private ReadDialogSources() {
    }

    /** The book dialog for bookId, asked from source. No book prompt exists in the app, so it answers null. */
    public static Observable<Object> bookDialogSource(DialogSourceProvider provider, String source, int bookId) {
        return DialogSources.noDialog();
    }

    /** The reading task dialog. No reading task progress is kept, so it answers null. */
    public static Observable<Object> readTaskSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }

    /** The reading reward dialog. No reading reward is kept, so it answers null. */
    public static Observable<Object> readRewardSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }

    /** The reading coin dialog. No coin offer is kept, so it answers null. */
    public static Observable<Object> readCoinSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }

    /**
     * The dialog offering the book bookId at chapterId, asked from source. No such offer exists in the app, so it
     * answers null.
     */
    public static Observable<Object> readBookSource(DialogSourceProvider provider, int bookId, String source,
            int chapterId) {
        return DialogSources.noDialog();
    }

    /** The reading ad dialog. No reading ad offer exists in the app, so it answers null. */
    public static Observable<Object> readAdSource(DialogSourceProvider provider, boolean auto) {
        return DialogSources.noDialog();
    }
}
