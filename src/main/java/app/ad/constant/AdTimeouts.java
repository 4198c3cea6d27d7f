/*
 * Holds a video type label and timeout lengths in milliseconds, each written out as minutes × 60 ×
 * 1000 except the fixed long one.
 */
package app.ad.constant;

public interface AdTimeouts {
    //设置视频播放类型
    String VIDEO_TYPE = "video";
    //10秒
    long TIMEOUT_SHORT = 10 * 1000;
    //10分钟
    long TIMEOUT_10_MIN = 10 * 60 * 1000;
    //15分钟
    long TIMEOUT_15_MIN = 15 * 60 * 1000;
    //20分钟
    long TIMEOUT_20_MIN = 20 * 60 * 1000;
    //30分钟
    long TIMEOUT_30_MIN = 30 * 60 * 1000;
    //约83分钟
    long TIMEOUT_LONG = 5000000;
}
