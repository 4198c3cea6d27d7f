/*
 * Models the JSON body of one ad request: a protocol version, a single impression slot, and
 * device, location, app and user sections, each mapped to its wire key through Gson
 * SerializedName. The constructor fills the impression with the caller's place id and the bridge
 * slot's request count, and gives the app section its media id. Every other device and app value
 * is read from the platform and helper utilities when the nested objects are created. toJsonString
 * delegates to the inherited toJson. Location and user fields start as null, and nothing here
 * assigns them.
 */
package app.ads.zui.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.ad.data.AdData;
import app.ad.request.AdRequestParams;
import app.ad.core.AppContext;
import app.main.base.util.UserAgentUtil;


public class AdRequest extends AdData {

    /**
     * 协议版本
     */
    @SerializedName("version")
    public String version = "1.1";

    /**
     * 设备信息
     */
    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();

    /**
     * 广告位信息
     */
    @SerializedName("imp")
    public ImpInfo[] imp = new ImpInfo[1];

    /**
     * 地理位置
     */
    @SerializedName("geo")
    public GeoInfo geo = new GeoInfo();

    /**
     * APP
     */
    @SerializedName("app")
    public AppInfo app;

    /**
     * 用户
     */
    @SerializedName("user")
    public UserInfo user = new UserInfo();

    /**
     * Both arguments must be non-null, because after the base constructor runs, placeId,
     * requestTimes and appId are read from them directly.
     */
    public AdRequest(@NonNull AdRequestParams apiSlot, @NonNull BridgeSlot bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // The imp array always holds exactly one element, filled here; for example, a bridge slot
        // with requestTimes 3 serializes as req_times 3 next to the place id.
        imp[0] = new ImpInfo(apiSlot.placeId, bridgeSlot.requestTimes);
        app = new AppInfo(apiSlot.appId);

    }

    @Override
    public String toJsonString() {

        return toJson();

    }

    /**
     * The field initializers run on every new DeviceInfo, so identifiers, screen metrics and
     * network type are read afresh for each request. Each hashed field calls its identifier getter
     * a second time instead of reusing the plain value.
     */
    public static class DeviceInfo {
        /**
         * 设备类型 固定值4
         */
        @SerializedName("type")
        public String type = "4";

        /**
         * 设备UA
         */
        @SerializedName("ua")
        public String userAgent = UserAgentUtil.getDefaultUserAgent();

        /**
         * IMEI号
         */
        @SerializedName("imei")
        public String imei = DeviceCache.getIMEI(AppContext.getApp().getContext());

        /**
         * IMEI哈希值
         */
        @SerializedName("imei_md5")
        public String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AppContext.getApp().getContext()));

        /**
         * OAID
         */
        @SerializedName("oaid")
        public String oaid = AppContext.getOaid();

        /**
         * oaid哈希值
         */
        @SerializedName("oaidmd5")
        public String oaidMd5 = YYUtils.md5(AppContext.getOaid());

        /**
         * 安卓ID
         */
        @SerializedName("anid")
        public String androidId = Util.Device.getAndroidID();

        /**
         * 安卓ID哈希值
         */
        @SerializedName("anidmd5")
        public String androidIdMd5 =  YYUtils.md5(Util.Device.getAndroidID());

        /**
         * MAC address as returned by DeviceCache; the next field sends its MD5 hash under macmd5.
         */
        @SerializedName("mac")
        public String mac =  DeviceCache.getMacAddress();

        @SerializedName("macmd5")
        public String macMd5 =  YYUtils.md5( DeviceCache.getMacAddress());

        @SerializedName("brand")
        public String brand = Build.BRAND;

        @SerializedName("model")
        public String model = Build.MODEL;

        /**
         * 手机平台，1为安卓
         */
        @SerializedName("os")
        public String os = "1";

        /**
         * 操作系统版本
         */
        @SerializedName("osv")
        public String osVersion = Build.VERSION.RELEASE;

        /**
         * 联网类别：0-unknow，1-wifi；2-2g，3-3g，4-4g，5-5g
         */
        @SerializedName("conntype")
        public int connType = getNetworkType();

        /**
         * Width, height and density are read from the app context when the object is built;
         * density is cast to int and so truncated, meaning a density of 2.75 is sent as 2.
         */
        @SerializedName("sw")
        public int screenWidth = YYScreenUtil.getWidth(AppContext.getApp().getContext());

        @SerializedName("sh")
        public int screenHeight = YYScreenUtil.getHeight(AppContext.getApp().getContext());

        /**
         * IMSI
         */
        @SerializedName("imsi")
        public String imsi = DeviceCache.getIMSI(AppContext.getApp().getContext());

        /**
         * 屏幕密度
         */
        @SerializedName("den")
        public int density = (int)  YYScreenUtil.getDisplayMetrics(AppContext.getApp().getContext()).density;

        /**
         * Sent under the key maker but filled with Build.HARDWARE. The mcc field above it is
         * always sent as an empty string.
         */
        @SerializedName("maker")
        public String hardware = Build.HARDWARE;

        /**
         * 屏幕方向，1为竖屏
         */
        @SerializedName("ori")
        public int orientation = 1;

        /**
         * 运营商名称
         */
        @SerializedName("mnc")
        public String networkOperator =DeviceCache.getNetworkOperatorName();

        /**
         * 移动国家代码
         */
        @SerializedName("mcc")
        public String mcc = "";


        /**
         * Always sent as 0.
         */
        @SerializedName("js")
        public int jsSupport = 0;

        /**
         * This field and the two below it are never assigned here, so they stay null; Gson's
         * default settings omit null fields from the output.
         */
        @SerializedName("store_ver")
        public String storeVersion;

        @SerializedName("update_mark")
        public String updateMark;

        @SerializedName("boot_mark")
        public String bootMark;

        /**
         * Converts the utility's network type to the conntype codes: wifi becomes 1, and 2G
         * through 5G become 2 to 5. Any other value, including none, falls through the switch and
         * stays 0 (unknown).
         */
        public static int getNetworkType(){
            int netType = 0;
            switch (Util.Network.getNetworkType()) {
                case NETWORK_WIFI:
                    netType = 1;
                    break;
                case NETWORK_2G:
                    netType = 2;
                    break;
                case NETWORK_3G:
                    netType = 3;
                    break;
                case NETWORK_4G:
                    netType = 4;
                    break;
                case NETWORK_5G:
                    netType = 5;
                    break;
            }
            return netType;
        }
    }

    /**
     * Name, version name and package are read from the running app's context; only pid comes from
     * the caller.
     */
    public static class AppInfo {

        /**
         * app的名字
         */
        @SerializedName("name")
        public String appName = YYAppUtil.getAppName(AppContext.getApp().getContext());

        /**
         *  app的版本号
         */
        @SerializedName("appv")
        public String appVersion = YYAppUtil.getAppVersionName(AppContext.getApp().getContext());

        /**
         *  apk app包名bundle
         */
        @SerializedName("bundle")
        public String bundle = YYAppUtil.getPackageName(AppContext.getApp().getContext());

        /**
         * 媒体ID
         */
        @SerializedName("pid")
        public String pid;

        public AppInfo(String pid){
            this.pid = pid;
        }
    }

    /**
     * The constructor does not set width or height, so both serialize as 0 unless assigned
     * elsewhere.
     */
    public static class ImpInfo {

        /**
         * 广告位宽度
         */
        @SerializedName("w")
        public int width;

        /**
         * 广告位高度
         */
        @SerializedName("h")
        public int height;

        /**
         * 广告位ID
         */
        @SerializedName("positionid")
        public String positionId;

        /**
         * 请求次数
         */
        @SerializedName("req_times")
        public int reqTimes;

        public ImpInfo(String positionId, int reqTimes){
            this.positionId = positionId;
            this.reqTimes = reqTimes;
        }

    }

    /**
     * Both coordinates stay null because nothing in this class sets them.
     */
    public static class GeoInfo {

        /**
         * 纬度
         */
        @SerializedName("lat")
        public String lat;

        /**
         * 经度
         */
        @SerializedName("lon")
        public String lon;

    }

    /**
     * Every field here starts null, and nothing in this class assigns them.
     */
    public static class UserInfo {

        @SerializedName("cid")
        public String cid;

        /**
         * 用户标签
         */
        @SerializedName("tags")
        public String tags;

        /**
         * 用户id
         */
        @SerializedName("userid")
        public String userId;

    }
}
