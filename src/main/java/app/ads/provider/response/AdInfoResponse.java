/*
 * Gson model of the ad-info reply: a status code, a single ad item under "data" and a message.
 * AdInfoResult reads the code and message and wraps the item as the ad list. AdFeedView reads the
 * item's fields for display and tracking.
 */
package app.ads.provider.response;

import com.google.gson.annotations.SerializedName;

import ad.response.AdBean;

/**
 * 广告基本信息接口
 * code:0：成功
 */

public class AdInfoResponse extends AdBean {

    @SerializedName("code")
    public int statusCode;
    /**
     * Holds a single object, not an array, so one reply carries at most one ad.
     */
    @SerializedName("data")
    public AdInfoItem data;
    @SerializedName("msg")
    public String message;

    public static class AdInfoItem {

        @SerializedName("id")          public int id;
        @SerializedName("type")        public int type;
        @SerializedName("code")        public String adCode;
        @SerializedName("title")       public String title;
        @SerializedName("description") public String description;
        @SerializedName("image")       public String imageUrl;
        @SerializedName("video")       public String videoUrl;
        /**
         * This field is mapped from the JSON key "with", so a reply that sends "width" leaves it
         * at 0.
         */
        @SerializedName("with")        public int width;
        @SerializedName("height")      public int height;
        @SerializedName("icon")        public String iconUrl;
        @SerializedName("gotoUrl")   public String gotoUrl;
        @SerializedName("downloadable")   public int downloadable;
        @SerializedName("showReport")    public String showReportUrl;
        @SerializedName("clickReport")       public String clickReportUrl;
        @SerializedName("apkUrl")         public String apkUrl;
        @SerializedName("deepLinkUrl")   public String deepLinkUrl;


    }

}
