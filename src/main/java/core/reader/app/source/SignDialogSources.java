package core.reader.app.source;

import core.common.task.flow.Observable;

/**
 * Sources of the sign-in dialogs. Each is an Observable run on the main thread whose result is the dialog's data,
 * null meaning no dialog.
 * <p>
 * The user's sign-in state (SignData) is not kept or fetched anywhere in the app, so every source here answers
 * null, as each one says, until that state exists.
 */
public class SignDialogSources {

    private SignDialogSources() {
    }

    /** The sign-in dialog. No sign-in state exists in the app, so it answers null. */
    public static Observable<Object> signSource(DialogSourceProvider provider, boolean auto) {
        return DialogSources.noDialog();
    }

    /** The sign-in reminder. No sign-in state exists in the app, so it answers null. */
    public static Observable<Object> signRemindSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }

    /** The sign-in result dialog. No sign-in result exists in the app, so it answers null. */
    public static Observable<Object> signResultSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }
}
