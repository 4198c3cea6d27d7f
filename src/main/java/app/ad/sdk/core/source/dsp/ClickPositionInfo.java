package app.ad.sdk.core.source.dsp;

/**
 * Where an API ad was tapped, as its position report carries it: the view's size, the touch
 * positions, the ad's title and the report URL's session and creative ids.
 */
public class ClickPositionInfo {
    public String width;
    public String height;
    public String downX;
    public String downY;
    public String upX;
    public String upY;
    public String title;
    public String sid;
    public String creativeId;
}
