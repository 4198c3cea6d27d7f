package core.reader.app.biz.event;

/**
 * Asks the main page to finish.
 */
public class CloseMainEvent {
}
