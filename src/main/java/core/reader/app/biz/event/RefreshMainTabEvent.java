package core.reader.app.biz.event;

/**
 * Sticky: the configuration of the main page's bottom tabs changed; the main page lays its tabs out again.
 */
public class RefreshMainTabEvent {
}
