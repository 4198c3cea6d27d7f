/*
 * Declares the object tree that Gson fills from an ad server's JSON reply. The top level holds a
 * status code and a message, then a data record with a request id, a timestamp and a list of
 * groups, each holding an impression id and a list of ad items. Each item carries text, links,
 * tracking URL lists, size and type numbers, and optional image, app and video records, which in
 * turn hold permission and event-track records. There is no logic, only public fields whose
 * @SerializedName gives the JSON key, often spelled differently from the field. Keys missing from
 * a reply leave fields at Java defaults: null for strings, lists and objects, and 0 for numbers.
 */
package ad.jixin.view;

import ad.response.AdBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdResponse extends AdBean {
    /**
     * A reply without a code key leaves this at 0, which AdResponseAdapter.isSuccess counts as
     * success.
     */
    @SerializedName("code")
    public int statusCode;

    /**
     * AdResponseAdapter.getReason passes this on unchanged, so it is null when msg is absent.
     */
    @SerializedName("msg")
    public String message;

    /**
     * Null when the reply has no data key; AdResponseAdapter checks for that before it touches
     * groups.
     */
    @SerializedName("data")
    public ResponseData data;
    /**
     * Static, like every nested class here, so each one can be created on its own without an
     * enclosing instance.
     */
    public static class ResponseData {
        @SerializedName("requestId")
        public String requestId;

        /**
         * Held as a long, so values above 2147483647 still fit.
         */
        @SerializedName("ts")
        public long timestamp;

        /**
         * AdResponseAdapter reads only element 0 and only its first ad, so later groups and items
         * are parsed but never returned by getAds.
         */
        @SerializedName("groups")
        public ArrayList<AdGroup> groups;

        public static class AdGroup {
            @SerializedName("impId")
            public int impressionId;

            @SerializedName("ads")
            public ArrayList<AdItem> ads;

            public static class AdItem {
                @SerializedName("id")
                public String id;

                @SerializedName("price")
                public double price;

                @SerializedName("creativeId")
                public String creativeId;

                @SerializedName("title")
                public String title;

                @SerializedName("desc")
                public String description;

                @SerializedName("link")
                public String link;

                @SerializedName("clickTrackUrls")
                public ArrayList<String> clickTrackUrls;

                @SerializedName("impTrackUrls")
                public ArrayList<String> impTrackUrls;

                /**
                 * Filled from the key lurl; the key link fills the separate link field.
                 */
                @SerializedName("lurl")
                public String landingUrl;

                @SerializedName("adWidth")
                public int adWidth;

                @SerializedName("adHeight")
                public int adHeight;

                /**
                 * adType, downloadAd, nativeAdType and htmlType are raw ints with no named values
                 * in this code, so callers compare them as plain numbers.
                 */
                @SerializedName("adType")
                public int adType;

                @SerializedName("downloadAd")
                public int downloadAd;

                @SerializedName("nativeAdType")
                public int nativeAdType;

                @SerializedName("imgs")
                public ArrayList<ImageInfo> images;

                @SerializedName("appInfo")
                public AppInfo appInfo;

                @SerializedName("video")
                public VideoInfo video;

                @SerializedName("adIcon")
                public String adIconUrl;

                @SerializedName("matterIcon")
                public String matterIconUrl;

                @SerializedName("actionurl")
                public String actionUrl;

                /**
                 * The JSON key uses an underscore, phone_no, and Gson matches keys exactly, so a
                 * key named phoneNo would not fill this field.
                 */
                @SerializedName("phone_no")
                public String phoneNumber;

                @SerializedName("htmltype")
                public int htmlType;

                @SerializedName("admhtml")
                public String admHtml;

                public static class PermissionInfo {
                    @SerializedName("title")
                    public String title;

                    @SerializedName("desc")
                    public String description;
                }

                /**
                 * Shared by VideoInfo.events and AppInfo.eventTracks, and both of those lists are
                 * filled from a key named eventTracks.
                 */
                public static class EventTrack {
                    @SerializedName("eventType")
                    public int eventType;

                    @SerializedName("eventTrackUrls")
                    public ArrayList<String> eventTrackUrls;
                }

                public static class VideoInfo {
                    @SerializedName("duration")
                    public int duration;

                    @SerializedName("mimeType")
                    public int mimeType;

                    @SerializedName("width")
                    public int width;

                    @SerializedName("height")
                    public int height;

                    @SerializedName("videoUrl")
                    public String url;

                    /**
                     * The key coverUrl fills beforeUrl, and endcardUrl further down fills
                     * afterUrl, so look these fields up by JSON key rather than by field name.
                     */
                    @SerializedName("coverUrl")
                    public String beforeUrl;

                    @SerializedName("length")
                    public int length;

                    @SerializedName("eventTracks")
                    public ArrayList<EventTrack> events;

                    @SerializedName("videoType")
                    public int videoType;

                    @SerializedName("skip")
                    public int skip;

                    @SerializedName("skipMinTime")
                    public long skipMinTime;

                    @SerializedName("preloadTtl")
                    public long preloadTtl;

                    @SerializedName("endcardUrl")
                    public String afterUrl;

                    @SerializedName("backgroundUrl")
                    public String backgroundUrl;

                    @SerializedName("videoDesc")
                    public String videoDesc;

                    /**
                     * Filled from c_url and kept separate from AdItem.link and landingUrl.
                     */
                    @SerializedName("c_url")
                    public String clickUrl;

                    @SerializedName("lastFrameText")
                    public String lastFrameText;

                    @SerializedName("lastFrameIconUrl")
                    public String lastFrameIconUrl;

                    @SerializedName("iconUrl")
                    public String iconUrl;

                    @SerializedName("iconDesc")
                    public String iconDesc;

                    @SerializedName("validTime")
                    public int validTime;
                }

                public static class ImageInfo {
                    @SerializedName("url")
                    public String url;

                    /**
                     * Width and height are doubles here, unlike the int sizes in AdItem and
                     * VideoInfo, so a value such as 640.5 parses; Gson rejects a fractional number
                     * for an int field.
                     */
                    @SerializedName("width")
                    public double width;

                    @SerializedName("height")
                    public double height;

                    @SerializedName("desc")
                    public String description;
                }

                public static class AppInfo {
                    @SerializedName("pkgName")
                    public String packageName;

                    /**
                     * The key is downLoadUrl with a capital L, so a reply that spells it
                     * downloadUrl leaves this field null.
                     */
                    @SerializedName("downLoadUrl")
                    public String downloadUrl;

                    @SerializedName("appFromstore")
                    public String appStore;

                    @SerializedName("appPrivacyUrl")
                    public String privacyUrl;

                    @SerializedName("appPermContent")
                    public ArrayList<String> permissionContents;

                    @SerializedName("appDeveloper")
                    public String developer;

                    @SerializedName("appDescUrl")
                    public String descUrl;

                    /**
                     * Holds structured PermissionInfo entries, read from a different key than the
                     * plain strings in permissionContents.
                     */
                    @SerializedName("permissions")
                    public ArrayList<PermissionInfo> permissions;

                    @SerializedName("size")
                    public long size;

                    @SerializedName("version")
                    public String version;

                    @SerializedName("dsUrls")
                    public ArrayList<String> dsUrls;

                    @SerializedName("dfUrls")
                    public ArrayList<String> dfUrls;

                    @SerializedName("ssUrls")
                    public ArrayList<String> ssUrls;

                    @SerializedName("sfUrls")
                    public ArrayList<String> sfUrls;

                    @SerializedName("deepLink")
                    public String deepLink;

                    @SerializedName("eventTracks")
                    public ArrayList<EventTrack> eventTracks;
                }
            }
        }
    }
}
