package app.ad.core.base.info;

/**
 * How the app handles one ad's events.
 */
public class AdShowConfig {
    /**
     * True when the ad's clicks and exposures are neither reported nor debug-logged; its listener
     * is still told.
     */
    public boolean isSkipLog;
    /**
     * The source's click mode: the ad views add their extra click areas when it is set.
     */
    public int clickMode;

    public int getClickMode() {
        return clickMode;
    }
}
