package app.core.ad.base.loader.adapter;

import app.core.ad.base.content.AdContent;
import app.core.ad.base.express.ExpressConfig;

/**
 * Asks template (express) sources for ads of the adapter's size (dp).
 */
public class ExpressSizeAdapter extends RequestAdapter {
    private final int width;
    private final int height;

    public ExpressSizeAdapter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ExpressConfig getExpressConfig(AdContent content) {
        return new ExpressConfig(width, height);
    }
}
