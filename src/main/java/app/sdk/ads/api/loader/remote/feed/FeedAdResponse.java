package app.sdk.ads.api.loader.remote.feed;

import java.util.List;

import ad.response.AdBean;

/**
 * The iFlytek (kdxf) ad server's answer as FeedNativeAd reads it: a result code and message, the
 * answer's id, and its ads, each with its material, its app's facts and its tracking URLs. The JSON
 * keys are the field names.
 */
public class FeedAdResponse extends AdBean {
    /** 0 when the server filled the request. */
    public int code;
    public String message;
    public String id;
    public List<FeedAdDetail> ads;

    public static class FeedAdDetail {
        public String title;
        public String desc;
        /** The bid price in yuan per thousand shows. */
        public double price;
        /** How a click acts: 2 web page, 3 download, 9 deep link (a web URL wins over all). */
        public int requestType;
        public String webUrl;
        public String landingUrlText;
        public String appUrl;
        public String deepLink;
        public String packageName;
        public String appName;
        public String version;
        public String developer;
        public String privacyUrl;
        public String permissionUrl;
        public String introduceUrl;
        public String md5;
        public double apkSizeMb;
        public Material image;
        public Material icon;
        public Video video;
        public Trackers trackers;
    }

    public static class Material {
        public String url;
        public int width;
        public int height;
    }

    public static class Video {
        public String url;
        public long duration;
        public int width;
        public int height;
    }

    public static class Trackers {
        public List<String> exposureUrls;
        public List<String> clickUrls;
        public List<String> playUrls;
        public List<String> pauseUrls;
        public List<String> resumeUrls;
        public List<String> finishUrls;
        public List<String> firstQuartileUrls;
        public List<String> midPointUrls;
        public List<String> thirdQuartileUrls;
        public List<String> installSchemeUrls;
        public List<String> uninstallSchemeUrls;
        public List<String> invokeSuccessUrls;
        public List<String> invokeFailUrls;
        public List<String> weChatAppletUrls;
        public String biddingUrl;
    }
}
