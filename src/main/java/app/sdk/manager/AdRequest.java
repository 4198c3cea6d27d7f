package app.sdk.manager;

/**
 * One ad request, built by AdRequestBuilder. The builder may be kept and changed between builds;
 * each build() takes a snapshot of its current values.
 */
public class AdRequest {
    public final int siteId;
    public final int width;
    public final int height;
    public final int reportSiteId;
    /**
     * 1 for a preload that only fills the pool, 4 for a request that shows the ad.
     */
    public final int requestType;
    public final int bookId;
    public final int chapterId;
    public final String extra;
    /**
     * Where a template ad shows: its source and position ids and its placement name.
     */
    public final int sourceId;
    public final int positionId;
    public final String placement;

    /**
     * How long a pool waits for higher-priced answers before it hands over its best ad, in ms.
     */
    public final int hightPriceTimeOut;

    private AdRequest(AdRequestBuilder builder) {
        this.siteId = builder.siteId;
        this.width = builder.width;
        this.height = builder.height;
        this.reportSiteId = builder.reportSiteId;
        this.requestType = builder.requestType;
        this.bookId = builder.bookId;
        this.chapterId = builder.chapterId;
        this.extra = builder.extra;
        this.sourceId = builder.sourceId;
        this.positionId = builder.positionId;
        this.placement = builder.placement;
        this.hightPriceTimeOut = builder.hightPriceTimeOut;
    }

    public static class AdRequestBuilder {
        private int siteId;
        private int width;
        private int height;
        private int reportSiteId;
        private int requestType;
        private int bookId;
        private int chapterId;
        private String extra = "";
        private int sourceId;
        private int positionId;
        private String placement;
        private int hightPriceTimeOut = 3000;

        public AdRequestBuilder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * Width and height of 0 leave the size to the ad source.
         */
        public AdRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AdRequestBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequestBuilder setReportSiteId(int reportSiteId) {
            this.reportSiteId = reportSiteId;
            return this;
        }

        public AdRequestBuilder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public AdRequestBuilder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public AdRequestBuilder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public AdRequestBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdRequestBuilder setSourceId(int sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public AdRequestBuilder setPositionId(int positionId) {
            this.positionId = positionId;
            return this;
        }

        public AdRequestBuilder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public AdRequestBuilder setHightPriceTimeOut(int hightPriceTimeOut) {
            this.hightPriceTimeOut = hightPriceTimeOut;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
