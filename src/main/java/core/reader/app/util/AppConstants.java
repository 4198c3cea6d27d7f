package core.reader.app.util;

/**
 * App-wide constants and the few process-wide flags the main page shares with its dialogs.
 */
public final class AppConstants {
    /** Invite (and first-use) state: not yet seen by the user, which lights the personal red dot. */
    public static final String STATE_NEW = "new";
    /** Invite state once the user has opened the personal tab. */
    public static final String STATE_SEEN = "seen";

    /** Height of the display cutout in pixels, 0 when the screen has none. */
    public static int notchHeight = 0;
    /** A 7-day cash sign-in button asked for a login; after the login the sign-in page opens. */
    public static boolean cash7SignLoginPending = false;
    /** A cash sign-in button asked for a login or a bind; the sign-in dialog refreshes after it. */
    public static boolean cashLoginPending = false;
    /** The 7-day cash sign-in page was opened by a login, to sign in without a further tap. */
    public static boolean cash7SignAuto = false;

    private AppConstants() {
    }
}
