package app.dsp.nativead;

import java.util.List;

import ad.response.AdBean;

/**
 * The DSP form of an API ad server's answer, as Gson reads it: a result code and message, and the
 * result (its creative type and the ads). Each ad carries its own texts, images, videos and apps,
 * its prices, the names of the macros its tracking URLs hold (macros) and those URLs (trackers).
 * DspNativeAd reads one ad of it.
 */
public class DspAdResponse extends AdBean {
    public int code;
    public String msg;
    public Result items;

    public static class Result {
        public int creativeType;
        public List<AdData> ads;

        public static class AdData {
            public String requestId;
            public String channel;
            public String tag;
            public String title;
            public String desc;
            public String descBackup;
            public String tagline;
            public String score;
            public String extra;
            public String logoUrl;
            public String webUrl;
            public String appUrl;
            public String deepLink;
            public String packageName;
            public String userAgent;
            public String positionReportUrl;
            public int adType;
            public int materialType;
            public int layoutType;
            public int templateType;
            public int behaviorType;
            /** 2: the ad takes part in bidding. */
            public int bidType;
            /** The price in cents the ad was offered at. */
            public int originalPrice;
            /** The server's bid price as its bid macros want it. */
            public String bidPrice;
            /** 0: the price macro is filled with originalPrice, else with bidPrice. */
            public int priceSource;
            public String failReason;
            public String timeoutFailReason;
            public int refreshTime;
            public int biddingRefreshTime;
            public int sensitivity;
            public int shakeMode;
            public int clickPosMode;
            public int intCoordFlag;
            public String clickMacro;
            public String shakeMacro;
            public int validMinutes;
            public List<ImageInfo> images;
            public List<VideoInfo> videos;
            public List<AppInfoData> apps;
            public MacroSet macros;
            public Trackers trackers;

            public static class ImageInfo {
                public String url;
                public int width;
                public int height;
            }

            public static class VideoInfo {
                public String url;
                public String beforeUrl;
                public String afterUrl;
                public int width;
                public int height;
                public long duration;
                public int category;
            }

            public static class AppInfoData {
                public String appName;
                public String packageName;
                public String versionName;
                public String versionCode;
                public String downloadUrl;
                public String deepLink;
                public String iconUrl;
                public String landingUrlText;
                public String introduceUrl;
                public String introduceText;
                public List<AppPermissionItem> permissions;

                public static class AppPermissionItem {
                    public String key;
                    public String value;
                }
            }

            /** The macro each fact is written as in this ad's URLs; an empty one is not filled. */
            public static class MacroSet {
                public String downXMacro;
                public String downYMacro;
                public String upXMacro;
                public String upYMacro;
                public String accXMacro;
                public String accYMacro;
                public String accZMacro;
                public String clickTypeMacro;
                public String widthMacro;
                public String heightMacro;
                public String timestampMacro;
                public String timestampMacro2;
                public String timestampMacro3;
                public String secondsMacro;
                public String secondsMacro2;
                public String deviceIdMacro;
                public String userAgentMacro;
                public String priceMacro;
                public String imeiMacro;
                public String imeiMd5Macro;
                public String oaidMacro;
                public String androidIdMacro;
                public String androidIdMd5Macro;
                public String requestParamMacro;
                public String progressMacro;
                public String progressSecondsMacro;
                public String durationMacro;
                public String durationMacro2;
                public String winStatusMacro;
                public String lossReasonMacro;
            }

            public static class Trackers {
                public List<String> viewExposed;
                public List<String> viewClick;
                public List<String> biddingWin;
                public List<String> biddingLoss;
                public List<String> videoPlay;
                public List<String> videoPause;
                public List<String> videoResume;
                public List<String> videoFinish;
                public List<String> videoProgress25;
                public List<String> videoProgress50;
                public List<String> videoProgress75;
                public List<String> startDownload;
                public List<String> downloadCompleted;
                public List<String> startInstall;
                public List<String> appStartSuccess;
                public List<String> appStartFail;
                public List<String> packageStartSuccess;
                public List<String> openWeChatApplet;
            }
        }
    }
}
