package core.reader.app.biz.event;

/**
 * The welfare page asks for its login tip: its rewards need a logged-in user.
 */
public class BenefitLoginEvent {
}
