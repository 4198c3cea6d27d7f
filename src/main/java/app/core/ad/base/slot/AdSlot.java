package app.core.ad.base.slot;

import ad.config.AdConfig;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.express.ExpressConfig;

import java.util.UUID;

/**
 * One request of the page-insert pool to one configured source: the site that wants the ad, the
 * kind of request (requestAdType), the size in dp, how many ads and the source itself (also as
 * the slot's config, which the loaders read).
 */
public class AdSlot extends AdSlot2 {
    public int requestAdType;
    public int count;
    public int mode;
    public AdContent adContent;
    public ExpressConfig expressConfig;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdContent(AdContent adContent) {
            slot.adContent = adContent;
            slot.config = new AdConfig(adContent);
            return this;
        }

        public Builder setSiteId(int siteId) {
            slot.siteId = siteId;
            return this;
        }

        public Builder setRequestAdType(int requestAdType) {
            slot.requestAdType = requestAdType;
            return this;
        }

        public Builder setSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setExpressConfig(ExpressConfig expressConfig) {
            slot.expressConfig = expressConfig;
            return this;
        }

        public Builder setMode(int mode) {
            slot.mode = mode;
            return this;
        }

        public Builder setCount(int count) {
            slot.count = count;
            return this;
        }

        /**
         * Each built slot gets a new request id.
         */
        public AdSlot build() {
            slot.requestId = UUID.randomUUID().toString();
            return slot;
        }
    }
}
