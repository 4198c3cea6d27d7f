package app.reader.base.ad.config;

/**
 * How a template ad shows: at which placement, with which image, under which tag (the ad's slot
 * key), and for how many seconds before it refreshes.
 */
public class AdConfig {
    public final String placement;
    public final String imageUrl;
    public final String tag;
    public final int showTime;

    public AdConfig(String placement, String imageUrl, String tag, int showTime) {
        this.placement = placement;
        this.imageUrl = imageUrl;
        this.tag = tag;
        this.showTime = showTime;
    }
}
