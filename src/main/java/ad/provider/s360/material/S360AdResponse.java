/*
 * Describes the JSON reply of the S360 ad endpoint as a tree of plain fields that Gson fills
 * through @SerializedName. The top level carries a status code and message, data holds groups of
 * ad items, and each item may carry images, app download details and video details.
 * S360DataProcess reads this tree: it treats code 0 as success, passes message on as the failure
 * reason and picks the first item of the first group. Several Java field names differ from their
 * JSON keys, so a changed key must be changed in the annotation, not by renaming the field.
 */
package ad.provider.s360.material;

import com.google.gson.annotations.SerializedName;

import ad.response.AdBean;

import java.util.List;

/**
 * 360广告响应模型
 */
public class S360AdResponse extends AdBean {

    /**
     * Status of the whole reply; S360DataProcess.isSuccess accepts only 0, and a reply with no
     * code key also leaves this primitive int at 0.
     */
    @SerializedName("code")
    public int code;

    /**
     * Handed on unchanged by S360DataProcess.getReason as the failure text.
     */
    @SerializedName("message")
    public String message;

    /**
     * Null when the key is absent; S360DataProcess.getAds checks it before touching groups.
     */
    @SerializedName("data")
    public AdData data;

    public static class AdData {
        /**
         * Filled from the JSON key requestId, not id.
         */
        @SerializedName("requestId")
        public String id;

        @SerializedName("ts")
        public long ts;

        /**
         * S360DataProcess.getAds reads only the first group; any later groups are ignored.
         */
        @SerializedName("groups")
        public List<AdGroup> groups;
    }

    public static class AdGroup {
        @SerializedName("impId")
        public int impId;

        /**
         * Only element 0 of this list is returned by getAds, so a group holding three ads still
         * yields a single item.
         */
        @SerializedName("ads")
        public List<AdItem> ads;
    }

    public static class AdItem {
        @SerializedName("id")
        public int id;

        @SerializedName("price")
        public double price;

        @SerializedName("creativeId")
        public String creativeId;

        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public String desc;

        @SerializedName("link")
        public String link;

        @SerializedName("clickTrackUrls")
        public List<String> clickTrackUrls;

        @SerializedName("impTrackUrls")
        public List<String> impTrackUrls;

        @SerializedName("adWidth")
        public int adWidth;

        @SerializedName("adHeight")
        public int adHeight;

        @SerializedName("adType")
        public int adType;

        @SerializedName("downloadAd")
        public int downloadAd;

        @SerializedName("source")
        public String source;

        @SerializedName("nativeAdType")
        public int nativeAdType;

        @SerializedName("imgs")
        public List<ImageInfo> imgs;

        @SerializedName("appInfo")
        public AppInfo appInfo;

        @SerializedName("video")
        public VideoInfo video;

        @SerializedName("adIcon")
        public String adIcon;

        @SerializedName("matterIcon")
        public String matterIcon;

        /**
         * Mapped from the all-lowercase key actionurl; phone_no, htmltype and admhtml below
         * likewise keep their own spellings.
         */
        @SerializedName("actionurl")
        public String actionUrl;

        @SerializedName("phone_no")
        public String phoneNo;

        @SerializedName("htmltype")
        public int htmlType;

        @SerializedName("admhtml")
        public int admHtml;

        @SerializedName("templateId")
        public int templateId;

        /**
         * 是否为下载类广告
         * @return true-下载类广告 false-非下载类广告
         */
        public boolean isDownloadAd() {
            // Only the exact value 1 counts: 0, 2, or a missing key (left at 0) all give false.
            return downloadAd == 1;
        }
    }

    public static class ImageInfo {
        @SerializedName("url")
        public String url;

        /**
         * Width and height are doubles here, unlike the int sizes in VideoInfo, so a fractional
         * value such as 720.5 is accepted.
         */
        @SerializedName("width")
        public double width;

        @SerializedName("height")
        public double height;

        @SerializedName("desc")
        public String desc;
    }

    public static class AppInfo {
        /**
         * Several keys here fill differently named fields: pkgName goes to appId, softCorpName to
         * developer, sensitiveUrl to privacyUrl and deepLink to webUrl.
         */
        @SerializedName("pkgName")
        public String appId;

        @SerializedName("name")
        public String appName;

        @SerializedName("size")
        public String size;

        @SerializedName("md5")
        public String md5;

        @SerializedName("version")
        public String version;

        @SerializedName("logoUrl")
        public String logoUrl;

        @SerializedName("downUrl")
        public String downUrl;

        @SerializedName("softCorpName")
        public String developer;

        @SerializedName("sensitiveUrl")
        public String privacyUrl;

        @SerializedName("usesPermission")
        public String usesPermission;

        @SerializedName("deepLink")
        public String webUrl;

        /**
         * The short keys dsUrls, dfUrls, ssUrls and sfUrls fill the download-start,
         * download-finish, install-start and install-end lists in that order.
         */
        @SerializedName("dsUrls")
        public List<String> downloadStartUrls;

        @SerializedName("dfUrls")
        public List<String> downloadFinishUrls;

        @SerializedName("ssUrls")
        public List<String> installStartUrls;

        @SerializedName("sfUrls")
        public List<String> installEndUrls;

        /**
         * 事件监测追踪链接
         */
        @SerializedName("eventTracks")
        public List<EventTrack> eventTracks;
    }

    /**
     * Used by both AppInfo and VideoInfo; each entry pairs one eventType number with its URL list,
     * and the numbers are kept as received.
     */
    public static class EventTrack {
        /**
         * 事件类型
         */
        @SerializedName("eventType")
        public int type;

        @SerializedName("eventTrackUrls")
        public List<String> urls;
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

        /**
         * The keys videoUrl, coverUrl and endcardUrl fill url, beforeUrl and afterUrl
         * respectively.
         */
        @SerializedName("videoUrl")
        public String url;

        @SerializedName("coverUrl")
        public String beforeUrl;

        @SerializedName("length")
        public int length;

        @SerializedName("eventTracks")
        public List<EventTrack> eventTracks;

        /**
         * 视频类型
         */
        @SerializedName("videoType")
        public int videoType;

        @SerializedName("skip")
        public int skip;

        @SerializedName("skipMinTime")
        public int skipMinTime;

        @SerializedName("preloadTtl")
        public int preloadTtl;

        @SerializedName("endcardUrl")
        public String afterUrl;

        @SerializedName("backgroundUrl")
        public String backgroundUrl;

        /**
         * 视频描述
         */
        @SerializedName("videoDesc")
        public String videoDesc;

        @SerializedName("c_url")
        public String cUrl;

        @SerializedName("lastFrameText")
        public String lastFrameText;

        @SerializedName("lastFrameIconUrl")
        public String lastFrameIconUrl;

        /**
         * 视频小图标图片 url
         */
        @SerializedName("iconUrl")
        public String iconUrl;

        /**
         * Starts at -1 so a reply without validTime can be told apart from an explicit 0; Gson
         * builds this class through its no-argument constructor, so the initializer runs and -1
         * stays when the key is absent.
         */
        @SerializedName("validTime")
        public int validTime = -1;
    }
}
