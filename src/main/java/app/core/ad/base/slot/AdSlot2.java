package app.core.ad.base.slot;

import ad.config.AdConfig;
import ad.params.AdLoadParams;
import ad.params.AdViewParams;

/**
 * One ad request as a loader sees it: the site (ad position) it is for, the request id that ties
 * the load to its reports, and the size the ad view should have, in pixels.
 */
public class AdSlot2 {
    public int siteId;
    public String requestId;
    public int width;
    public int height;
    /**
     * The kind of splash request: 2 when the app came back from the background (hot start), else 0.
     */
    public int type;
    /**
     * The configured source this request loads from; loaders read its content (network, code id,
     * timeout).
     */
    public AdConfig config;
    /**
     * The media's extra data the network echoes back (e.g. in its reward callback), and the load
     * round facts of the request; null when the request has none.
     */
    public String mediaExtra;
    public AdLoadParams loadParams;

    /**
     * When the request was made (ms); ads count their validity from it.
     */
    public long loadTime = System.currentTimeMillis();

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * How many ads the request asks for (pools ask 1 per insert slot), the screen orientation the
     * ad is for (0 portrait) and the network's extra slot facts, null when none.
     */
    public int adCount = 1;
    public int orientation;
    public String extra;

    /**
     * A template ad's request (AdSlot2.Builder): where it shows (source, position, placement), its
     * flags, whether the user may close it, how it shows and its view's layout.
     */
    public int sourceId;
    public int positionId;
    public String placement;
    public int flags;
    public boolean closable;
    public app.reader.base.ad.config.AdConfig adConfig;
    public AdViewParams viewParams;

    /**
     * The reading the request is made in (its session, book and chapter; 0 outside the reader),
     * and whether the ad's landing page opens in the browser.
     */
    public String sessionId;
    public int bookId;
    public int chapterId;
    public boolean openBrowser;

    public static class Builder {
        private final AdSlot2 slot = new AdSlot2();

        public Builder setSourceId(int sourceId) {
            slot.sourceId = sourceId;
            return this;
        }

        public Builder setPositionId(int positionId) {
            slot.positionId = positionId;
            return this;
        }

        public Builder setPlacement(String placement) {
            slot.placement = placement;
            return this;
        }

        public Builder setFlags(int flags) {
            slot.flags = flags;
            return this;
        }

        public Builder setClosable(boolean closable) {
            slot.closable = closable;
            return this;
        }

        public Builder setAdConfig(app.reader.base.ad.config.AdConfig adConfig) {
            slot.adConfig = adConfig;
            return this;
        }

        public Builder setViewParams(AdViewParams viewParams) {
            slot.viewParams = viewParams;
            return this;
        }

        public AdSlot2 build() {
            return slot;
        }
    }
}
