/*
 * Gson model of the JSON answer to an ad request: a return code, a message and a list of ad items,
 * each with display text, images, native assets, video data and lists of tracking URLs.
 * AdResponseHolder reads the code, the message and only the first item. NativeAd2 renders that
 * item and fills the placeholders in its tracking URLs before sending them. Keys missing from the
 * JSON leave objects and lists null and numbers zero.
 */
package app.ads.sdk.core.loader.api.lx;

import com.google.gson.annotations.SerializedName;

import ad.response.AdBean;

import java.util.ArrayList;

public class AdResponse extends AdBean {

    /**
     * Zero counts as success in AdResponseHolder; any other value is a failure code.
     */
    @SerializedName("ret")
    public int returnCode;

    /**
     * Null when the JSON has no ads key; only the first element is passed on.
     */
    @SerializedName("ads")
    public ArrayList<AdItem> ads;

    @SerializedName("msg")
    public String message;

    /**
     * One ad. NativeAd2 checks each list field for null before looping, since any of them may be
     * absent.
     */
    public static class AdItem {

        @SerializedName("icon")
        public String icon;
        @SerializedName("title")
        public String title;
        @SerializedName("crid")
        public String creativeId;
        @SerializedName("bundle")
        public String bundle;
        @SerializedName("content")
        public String content;
        @SerializedName("adType")
        public int adType;
        /**
         * NativeAd2 returns this as both the landing URL text and the app URL.
         */
        @SerializedName("curl")
        public String clickUrl;
        /**
         * A value of 4 with a non-empty videoUrl makes NativeAd2 report video material; anything
         * else is image material.
         */
        @SerializedName("ctype")
        public int contentType;
        /**
         * Truncated to int for the eCPM, so 12.9 becomes 12.
         */
        @SerializedName("price")
        public float price;
        @SerializedName("images")
        public ArrayList<AdImage> images;
        @SerializedName("adNative")
        public NativeAdInfo nativeAd;
        @SerializedName("vastxml")
        public String vastXml;
        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;
        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;
        @SerializedName("deeplink")
        public String deepLink;
        @SerializedName("dwst_tracks")
        public ArrayList<String> downloadStartTracks;
        @SerializedName("dwcp_tracks")
        public ArrayList<String> downloadCompleteTracks;
        @SerializedName("install_tracks")
        public ArrayList<String> installTracks;
        @SerializedName("video_tracks")
        public ArrayList<VideoTrack> videoTracks;
        @SerializedName("video_url")
        public String videoUrl;
        /**
         * URL template for every video playback report; its __EVENT__ placeholder receives the
         * event code.
         */
        @SerializedName("video_link")
        public String videoLink;
        @SerializedName("dwld_link")
        public String downloadLink;
        /**
         * When 1, install and download reports go only to conversionLink instead of their own
         * track lists.
         */
        @SerializedName("gdt")
        public int gdtFlag;
        @SerializedName("conversion_link")
        public String conversionLink;
        @SerializedName("dp_click_tracks")
        public ArrayList<String> dpClickTracks;
        @SerializedName("dp_up_tracks")
        public ArrayList<String> dpUpTracks;
        @SerializedName("wake_id")
        public String wakeId;
        @SerializedName("wake_path")
        public String wakePath;
        /**
         * Fills the duration and video-time placeholders in tracking URLs.
         */
        @SerializedName("duration")
        public int duration;
        @SerializedName("imp_start_time")
        public long impStartTime;
        @SerializedName("imp_end_time")
        public long impEndTime;
        @SerializedName("imp_limit")
        public int impLimit;
        /**
         * Values 2 and 3 map to behavior 13 in NativeAd2; any other value maps to 10.
         */
        @SerializedName("interact")
        public int interactType;

    }

    public static class NativeAdInfo {

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("btnName")
        public String btnName;
        @SerializedName("id")
        public String id;
        @SerializedName("icon")
        public AdImage icon;
        @SerializedName("button")
        public AdImage button;
        @SerializedName("logo")
        public AdImage logo;
        @SerializedName("images")
        public ArrayList<AdImage> images;
        @SerializedName("target")
        public String target;
        @SerializedName("x")
        public String posX;
        @SerializedName("y")
        public String posY;

    }

    /**
     * For image material, the width and height of the first image serve as the video size.
     */
    public static class AdImage {

        @SerializedName("url")
        public String url;
        @SerializedName("h")
        public int height;
        @SerializedName("w")
        public int width;
        @SerializedName("md5")
        public String md5Hash;
        @SerializedName("mime")
        public String mimeType;
        @SerializedName("size")
        public int fileSize;
        @SerializedName("html")
        public String html;

    }

    public static class VideoTrack {
        @SerializedName("t")
        public int timing;
        @SerializedName("type")
        public int type;
        @SerializedName("url")
        public ArrayList<String> urls;
    }

}
