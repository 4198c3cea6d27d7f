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
     * How the view takes clicks (0 the whole ad; above 0 adds the click area), from the source's
     * config.
     */
    public int clickMode;
    /**
     * Above 0 when the view shows its extra (clickable) view, from the source's config.
     */
    public int extraType;
    /**
     * True when the ad renders itself: the page gives it no view of its network's factory, only
     * the view it is shown from (NativeAdLoad.showIn).
     */
    public boolean customRender;

    public int getClickMode() {
        return clickMode;
    }

    public int getExtraType() {
        return extraType;
    }
}
