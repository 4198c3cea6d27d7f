package core.reader.app;

/**
 * State of the current launch, kept for the life of the process only (a new process is a new launch).
 * Times are System.currentTimeMillis() values, 0 while not reached.
 */
public class AppLaunchState {
    /** Set by the application when the process starts. */
    public static long launchStartTime;
    /** Set by the splash screen when it hands over to the main screen. */
    public static long splashEndTime;
    /** Set by MainActivity in onCreate. */
    public static long mainCreateTime;
    /** True once a deep link has opened a book in this launch, so launch popups keep out of its way. */
    public static boolean deepLinkOpened;
}
