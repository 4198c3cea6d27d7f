/*
 * Abstract base for the task record types, holding the fields they share: sdk version, check type,
 * rule params, app and channel identity, a timestamp, and book and chapter ids, each bound to a
 * JSON key by Gson. Subclasses add their own fields, so parsing into a subclass fills both sets.
 * The accessors wrap the same public fields.
 */
package app.ad.task.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * 关于task任务类型
 */
public abstract class BaseTaskInfo {
    /**
     * The JSON key is sv rather than sdkVersion, and this field has only a setter, with no getter
     * declared.
     */
    @SerializedName("sv")
    public int sdkVersion;  // 版本号
    @SerializedName("type")
    public int type; // 校验方式
    /**
     * Read from the key p and kept as raw text; parsing it is left to callers.
     */
    @SerializedName("p")
    public String params; // 规则数据
    @SerializedName("appId")
    public String appId;  // 应用ID
    @SerializedName("appVersion")
    public String appVersion; // 应用版本
    @SerializedName("channelId")
    public String channelId; // 应用市场 标记
    @SerializedName("ts")
    public String ts; // 时间戳
    @SerializedName("bookId")
    public int bookId;
    @SerializedName("chapterId")
    public int chapterId;

    /**
     * Because the field is transient, Gson skips it both when reading and when writing, so it
     * lives only in memory, resets to 0 on a fresh parse and has no accessor.
     */
    public transient int cacheIndex;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getBookId() {
        return bookId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getParams() {
        return params;
    }

    public String getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }
}
