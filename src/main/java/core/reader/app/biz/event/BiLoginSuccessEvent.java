package core.reader.app.biz.event;

/**
 * The login report to the BI channel went through.
 */
public class BiLoginSuccessEvent {
}
