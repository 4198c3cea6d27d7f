/*
 * Holds the JSON response of the ad request as Gson-mapped fields, with nested static classes that
 * mirror the nesting of the JSON objects. Each field is bound to the exact, case-sensitive key in
 * its @SerializedName, so several Java names differ from their keys: multiad becomes multiAd,
 * monitor becomes monitors, nurl becomes winUrl, lurl becomes lossUrl, and videoDownloadUrl
 * becomes url. A key missing from the JSON leaves its field at the Java default, which is null for
 * strings, lists and objects and 0 for numbers. AdResponseAdapter reads retcode, reason and
 * multiAd from this model.
 */
package ad.huawei;

import com.google.gson.annotations.SerializedName;

import ad.response.AdBean;

import java.util.ArrayList;

public class AdResponse extends AdBean {

    /**
     * 请求的结果码，200代表请求成功,其他表示请求失败。
     */
    @SerializedName("retcode")
    public int retcode;
    /**
     * 请求失败原因
     */
    @SerializedName("reason")
    public String reason;
    /**
     * 广告信息
     */
    @SerializedName("multiad")
    public ArrayList<AdSlot2> multiAd;

    //多广告位
    public static class AdSlot2 {
        /**
         * 广告位id
         */
        @SerializedName("slotid")
        public String slotId;
        /**
         * 查询该广告位时的广告位状态码
         */
        @SerializedName("retcode30")
        public int retcode30;
        /**
         * 广告数据
         */
        @SerializedName("content")
        public ArrayList<AdContent> content;

        //广告数据
        public static class AdContent {
            /**
             * 返回的广告id，创意id
             */
            @SerializedName("contentid")
            public String contentId;
            /**
             * 物料广告过期时间
             */
            @SerializedName("endtime")
            public long endTime;
            /**
             * 广告物料点击处理类型
             */
            @SerializedName("interactiontype")
            public int interactionType;
            /**
             * 广告创意类型
             */
            @SerializedName("creativetype")
            public int creativeType;
            /**
             * 广告创意数据载体
             */
            @SerializedName("metaData")
            public MetaData metaData;
            /**
             * 广告物料可用开始时间
             */
            @SerializedName("starttime")
            public long startTime;
            /**
             * 关键词列表
             */
            @SerializedName("keyWords")
            public ArrayList<String> keyWords;
            /**
             * 关键词类型列表
             */
            @SerializedName("keyWordsType")
            public ArrayList<String> keyWordsType;
            /**
             * 广告物料的监控
             */
            @SerializedName("monitor")
            public ArrayList<Monitor> monitors;
            /**
             * 过滤列表
             */
            @SerializedName("filterList")
            public ArrayList<Integer> filterList;
            /**
             * 激励信息
             */
            @SerializedName("rewardItem")
            public RewardItem rewardItem;
            /**
             * "why this ad"的内容
             */
            @SerializedName("whyThisAd")
            public String whyThisAd;
            /**
             * 广告价格
             */
            @SerializedName("price")
            public float price;
            /**
             * 竞价成功后的结果通知URL
             */
            @SerializedName("nurl")
            public String winUrl;

            /**
             * 竞价失败后的结果通知URL
             */
            @SerializedName("lurl")
            public String lossUrl;

            //激励信息
            public static class RewardItem {
                /**
                 * 激励类型
                 */
                @SerializedName("type")
                public String type;
                /**
                 * 激励数量
                 */
                @SerializedName("amount")
                public int amount;
            }

            //监控上报
            public static class Monitor {
                /**
                 * 上报事件类型
                 */
                @SerializedName("eventType")
                public String eventType;
                /**
                 * 上报地址
                 */
                @SerializedName("url")
                public ArrayList<String> urls;
            }

            //广告创意数据载体
            public static class MetaData {
                /**
                 * 广告标题
                 */
                @SerializedName("title")
                public String title;
                /**
                 * 广告素材图片列表
                 */
                @SerializedName("imageInfo")
                public ArrayList<ImageInfo> imageInfos;
                /**
                 * 广告落地页地址
                 */
                @SerializedName("clickUrl")
                public String clickUrl;
                /**
                 * 广告语
                 */
                @SerializedName("label")
                public String label;
                /**
                 * 广告的Intent
                 */
                @SerializedName("intent")
                public String intent;
                /**
                 * 视频文件信息
                 */
                @SerializedName("videoInfo")
                public VideoInfo videoInfo;
                /**
                 * apk文件信息
                 */
                @SerializedName("apkInfo")
                public ApkInfo apkInfo;
                /**
                 * 播放时长
                 */
                @SerializedName("duration")
                public long duration;
                /**
                 * 素材文件
                 */
                @SerializedName("mediaFile")
                public MediaFile mediaFile;
                /**
                 * 取得激励的规则
                 */
                @SerializedName("rewardCriterion")
                public String rewardCriterion;
                /**
                 * 素材方向
                 */
                @SerializedName("screenOrientation")
                public String screenOrientation;
                /**
                 * 隐私政策链接
                 */
                @SerializedName("privacyUrl")
                public String privacyUrl;

                //素材文件
                public static class MediaFile {
                    /**
                     * 素材文件的mime type
                     */
                    @SerializedName("mime")
                    public String mime;
                    /**
                     * 素材文件的宽
                     */
                    @SerializedName("width")
                    public int width;
                    /**
                     * 素材文件的高
                     */
                    @SerializedName("height")
                    public int height;
                    /**
                     * 素材文件的大小
                     */
                    @SerializedName("fileSize")
                    public int fileSize;
                    /**
                     * 素材文件的sha256
                     */
                    @SerializedName("sha256")
                    public String sha256;
                    /**
                     * 素材文件的url
                     */
                    @SerializedName("url")
                    public String url;
                }

                //视频文件信息
                public static class VideoInfo {
                    /**
                     * 视频下载地址
                     */
                    @SerializedName("videoDownloadUrl")
                    public String url;
                    /**
                     * 视频时长
                     */
                    @SerializedName("videoDuration")
                    public int duration;
                    /**
                     * 视频大小
                     */
                    @SerializedName("videoFileSize")
                    public int videoFileSize;
                    /**
                     * 视频的sha256值
                     */
                    @SerializedName("sha256")
                    public String sha256;
                    /**
                     * 视频的宽高比
                     */
                    @SerializedName("videoRatio")
                    public float videoRatio;

                }

                //图片文件信息
                public static class ImageInfo {
                    /**
                     *  图片下载地址
                     */
                    @SerializedName("url")
                    public String url;
                    /**
                     * 图片宽度
                     */
                    @SerializedName("width")
                    public int width;
                    /**
                     * 图片高度
                     */
                    @SerializedName("height")
                    public int height;
                    /**
                     * 图片大小
                     */
                    @SerializedName("fileSize")
                    public int fileSize;
                    /**
                     * 图片的sha256值
                     */
                    @SerializedName("sha256")
                    public String sha256;
                    /**
                     * 图片样式
                     */
                    @SerializedName("imageType")
                    public String imageType;
                }

                //apk文件信息
                public static class ApkInfo {
                    /**
                     * apk下载地址
                     */
                    @SerializedName("url")
                    public String url;
                    /**
                     * apk版本号
                     */
                    @SerializedName("versionCode")
                    public String versionCode;
                    /**
                     * apk文件大小
                     */
                    @SerializedName("fileSize")
                    public long fileSize;
                    /**
                     * apk的sha256值
                     */
                    @SerializedName("sha256")
                    public String sha256;
                    /**
                     * apk的包名
                     */
                    @SerializedName("packageName")
                    public String packageName;
                    /**
                     * 第二个apk下载地址
                     */
                    @SerializedName("secondUrl")
                    public String secondUrl;
                    /**
                     * 应用名称
                     */
                    @SerializedName("appName")
                    public String appName;
                    /**
                     * 应用申请的权限
                     */
                    @SerializedName("permissions")
                    public ArrayList<Permission> permissions;
                    /**
                     * apk版本名称
                     */
                    @SerializedName("versionName")
                    public String versionName;
                    /**
                     * apk简介
                     */
                    @SerializedName("appDesc")
                    public String appDesc;
                    /**
                     * apk的ICON地址
                     */
                    @SerializedName("appIcon")
                    public String appIcon;
                    /**
                     * 应用开发者
                     */
                    @SerializedName("developerName")
                    public String developerName;
                    /**
                     * 权限列表的H5链接
                     */
                    @SerializedName("permissionUrl")
                    public String permissionUrl;
                    /**
                     * 应用信息的H5链接
                     */
                    @SerializedName("detailUrl")
                    public String detailUrl;

                    //应用权限
                    public static class Permission {
                        /**
                         * 权限名
                         */
                        @SerializedName("permissionLabel")
                        public String permissionLabel;
                        /**
                         * 权限描述
                         */
                        @SerializedName("groupDesc")
                        public String groupDesc;
                        /**
                         * 权限的TargetSdkVersion
                         */
                        @SerializedName("targetSDK")
                        public String targetSDK;
                    }
                }
            }
        }

    }

}
