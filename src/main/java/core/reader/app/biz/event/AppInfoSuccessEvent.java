package core.reader.app.biz.event;

/**
 * Sticky: the app's basic info (AppBasicInfo) has been received from the server and stored.
 */
public class AppInfoSuccessEvent {
}
