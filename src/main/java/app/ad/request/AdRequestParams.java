/*
 * Carries the settings for one ad request: network code (cp), app and placement ids, size, count,
 * bidding, display options, book and chapter ids, session ids and a map of extra strings. Callers
 * fill an AdRequestParamsBuilder through chained setters and call build(), which copies every
 * builder field into a new object. offsetX, offsetY and tag have no builder field, so they keep
 * their defaults (0 or null) until assigned directly.
 */
package app.ad.request;

import ad.params.AdViewParams;

import java.util.HashMap;
import java.util.Map;

public class AdRequestParams {

    public String cp;
    public String appId;
    public String placeId;
    public int reqCount;
    public int width;
    public int height;
    public boolean bidding;
    public int bidFloor;
    public int siteId;
    public String style;
    public boolean autoDownload;
    public boolean night;
    //自定义展示效果
    public AdViewParams localOption;
    public float sensibility;
    public int triggerMode;
    public String sessionId;
    public String yyRequestId;
    public int bookId;
    public int chapterId;
    public int requestType;
    public String extra2;
    /**
     * Where the ad's view sits on the screen (pixels), for the tracking macros that ask for it; 0
     * until the ad's view is tapped (BaseFeedAdResponse sets it then).
     */
    public int offsetX;
    /**
     * Vertical counterpart of offsetX, also 0 until set.
     */
    public int offsetY;

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
    /**
     * A per-request flag, kept apart from AdManager's process-wide browser setting; nothing in
     * this class reads or links the two.
     */
    public boolean openBrowser = false;//默认关

    /**
     * The builder never sets this, so it stays null unless assigned directly.
     */
    public String tag;
    /**
     * Returns "" rather than null in three cases: when the map itself is null (the field is public
     * and can be reassigned), when the key is absent, and when the key maps to null. For example,
     * getExtra("k") on an empty map gives "". A caller therefore cannot tell a missing key from
     * one stored with an empty value.
     */
    public String getExtra(String key) {
        if (extras == null) return "";
        String res = extras.get(key);
        return res == null ? "" : res;
    }

    /**
     * Starts as an empty HashMap owned by this object; build() fills it by copying, so no two
     * built objects share a map.
     */
    public Map<String, String> extras = new HashMap<>();

    /**
     * Any builder field not set stays at its Java default (0, 0f, false or null); extras starts
     * empty.
     */
    public static class AdRequestParamsBuilder {
        public int requestType;
        public String cp;
        public String appId;
        public String placeId;
        public String style;
        public int reqCount;
        public int bidFloor;
        public int width;
        public int height;
        public int siteId;
        public int bookId;
        public int chapterId;
        public int triggerMode;

        public float sensibility;

        public boolean autoDownload;
        public boolean bidding;
        public boolean night;
        public String sessionId;
        public String yyRequestId;
        /**
         * Private, unlike the other builder fields, so setLocalOption is the only way to set it.
         */
        private AdViewParams localOption;

        /**
         * Owned by the builder; setExtras copies entries into it instead of keeping the caller's
         * map.
         */
        public Map<String, String> extras = new HashMap<>();
        public boolean openBrowser = false;//默认关
        public String extra2;


        public AdRequestParamsBuilder setLocalOption(AdViewParams localOption) {
            this.localOption = localOption;
            return this;
        }

        public AdRequestParamsBuilder setTriggerMode(int triggerMode) {
            this.triggerMode = triggerMode;
            return this;
        }

        public AdRequestParamsBuilder setSensibility(float sensibility) {
            this.sensibility = sensibility;
            return this;
        }

        public AdRequestParamsBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdRequestParamsBuilder setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        public AdRequestParamsBuilder setBidFloor(int bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        public AdRequestParamsBuilder setBidding(boolean bidding) {
            this.bidding = bidding;
            return this;
        }

        public AdRequestParamsBuilder setCp(String cp) {
            this.cp = cp;
            return this;
        }

        public AdRequestParamsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequestParamsBuilder setNight(boolean night) {
            this.night = night;
            return this;
        }

        public AdRequestParamsBuilder setPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public AdRequestParamsBuilder setReqCount(int reqCount) {
            this.reqCount = reqCount;
            return this;
        }

        public AdRequestParamsBuilder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public AdRequestParamsBuilder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public AdRequestParamsBuilder setStyle(String style) {
            this.style = style;
            return this;
        }

        public AdRequestParamsBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public AdRequestParamsBuilder setYyRequestId(String yyRequestId) {
            this.yyRequestId = yyRequestId;
            return this;
        }

        public AdRequestParamsBuilder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public AdRequestParamsBuilder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public AdRequestParamsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Replaces all entries: it clears first and then copies the given map, so passing null
         * leaves the builder with no extras. Later changes to the caller's map do not reach the
         * builder.
         */
        public AdRequestParamsBuilder setExtras(Map<String, String> extras) {
            this.extras.clear();
            if (extras != null) this.extras.putAll(extras);
            return this;
        }

        public AdRequestParamsBuilder setOpenBrowser(boolean openBrowser) {
            this.openBrowser = openBrowser;
            return this;
        }

        public AdRequestParamsBuilder setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        /**
         * Each call makes a new object, so one builder can produce several independent params
         * objects.
         */
        public AdRequestParams build() {
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.cp = cp;
            adRequestParams.appId = appId;
            adRequestParams.placeId = placeId;
            adRequestParams.reqCount = reqCount;
            adRequestParams.width = width;
            adRequestParams.height = height;
            adRequestParams.bidding = bidding;
            adRequestParams.bidFloor = bidFloor;
            adRequestParams.siteId = siteId;
            adRequestParams.style = style;
            adRequestParams.autoDownload = autoDownload;
            adRequestParams.night = night;
            adRequestParams.sensibility = sensibility;
            adRequestParams.triggerMode = triggerMode;
            adRequestParams.localOption = localOption;
            adRequestParams.sessionId = sessionId;
            adRequestParams.yyRequestId = yyRequestId;
            adRequestParams.bookId = bookId;
            adRequestParams.chapterId = chapterId;
            adRequestParams.requestType = requestType;
            adRequestParams.extra2 = extra2;
            adRequestParams.extras.clear();
            // Copies the entries instead of sharing the map. For example, with builder extras
            // {a=1}, putting b=2 into a built object's extras leaves the builder holding only a=1.
            adRequestParams.extras.putAll(extras);
            adRequestParams.openBrowser = openBrowser;
            return adRequestParams;
        }
    }
}
