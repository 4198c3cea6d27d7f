package app.core.ad.base.express;

/**
 * The size (dp) a template (express) ad is asked to render at.
 */
public class ExpressConfig {
    public int width;
    public int height;

    public ExpressConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
