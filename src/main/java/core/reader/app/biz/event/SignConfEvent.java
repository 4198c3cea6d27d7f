package core.reader.app.biz.event;

/**
 * Sticky: the sign-in configuration has been loaded.
 */
public class SignConfEvent {
}
