/*
 * Builds the JSON request body for the ad endpoint, combining the base AdData fields with device,
 * network, request-id and channel data. Creating an instance runs the nested DeviceInfo and
 * NetworkInfo initializers, which read identifiers, screen metrics, user agent, IP, connection
 * type and operator at that moment. SerializedName fixes each field's JSON key, and getRequestId
 * exposes the generated id to the loader.
 */
package app.ad.xwuad.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.util.UpdateMarkUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;

import app.ad.core.AppContext;
import app.main.base.util.UserAgentUtil;

import app.ad.data.AdData;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.ad.request.AdRequestParams;

import java.util.UUID;

public class AdRequestBody extends AdData {

    @SerializedName("device")
    public AdRequestBody.DeviceInfo device = new AdRequestBody.DeviceInfo();
    @SerializedName("network")
    public AdRequestBody.NetworkInfo network = new AdRequestBody.NetworkInfo();
    @SerializedName("requestId")
    public String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
    @SerializedName("secure")
    public int secure = 0;
    @SerializedName("channelId")
    public String channelId;

    public AdRequestBody(@NonNull AdRequestParams apiSlot, @NonNull BridgeSlot bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // Runs after the AdData constructor, so channelId always equals the caller's placeId.
        channelId = apiSlot.placeId;
    }


    /**
     * Its initializers run once for each body, re-reading identifiers and screen data on every
     * request; imei and mac are never assigned here.
     */
    public static class DeviceInfo {

        @SerializedName("imei")
        public String imei;
        @SerializedName("mac")
        public String mac;
        @SerializedName("ua")
        public String ua = UserAgentUtil.getUserAgent();
        @SerializedName("androidId")
        public String androidId = Util.Device.getAndroidID();
        @SerializedName("deviceType")
        public int deviceType = 1;
        @SerializedName("oaid")
        public String oaid = AppContext.getOaid();
        @SerializedName("model")
        public String model = android.os.Build.MODEL;
        @SerializedName("osType")
        public int osType = 1;
        @SerializedName("osVersion")
        public String osVersion = android.os.Build.VERSION.RELEASE;
        @SerializedName("screenHeight")
        public int screenHeight = YYScreenUtil.getHeight(AppContext.getApp().getContext());
        @SerializedName("screenWidth")
        public int screenWidth = YYScreenUtil.getWidth(AppContext.getApp().getContext());
        /**
         * vendor and brand both take Build.BRAND, so they always match.
         */
        @SerializedName("vendor")
        public String vendor = Build.BRAND;
        @SerializedName("brand")
        public String brand = Build.BRAND;
        @SerializedName("ppi")
        public int ppi = YYScreenUtil.getDisplayMetrics(AppContext.getApp().getContext()).densityDpi;
        @SerializedName("screenOrientation")
        public int screenOrientation = 1;
        @SerializedName("imsi")
        public String imsi = DeviceCache.getIMSI(AppContext.getApp().getContext());
        /**
         * The JSON key is androididMd5, with a lowercase id, unlike the field name. The Android ID
         * getter is called again here rather than reusing the androidId field.
         */
        @SerializedName("androididMd5")
        public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());
        @SerializedName("imsiMd5")
        public String imsiMd5 = YYUtils.md5(DeviceCache.getIMSI(AppContext.getApp().getContext()));
        @SerializedName("bootMark")
        public String bootMark = Util.Device.getBootId();
        @SerializedName("updateMark")
        public String updateMark = UpdateMarkUtil.getUpdateMark(AppContext.getApp().getContext());

    }

    public static class NetworkInfo {

        @SerializedName("connectionType")
        public int connectionType = getConnectionType();
        @SerializedName("ip")
        public String ip = YYNet.getIp();
        @SerializedName("operatorType")
        public int operatorType = getOperatorType();

        @SerializedName("lon")
        public Double lon;
        /**
         * The chained assignment also sets lon to 0.0, because lon has no initializer of its own
         * and is declared first; both coordinates serialize as 0.0.
         */
        @SerializedName("lat")
        public Double lat = lon = 0.0;
        @SerializedName("cellularId")
        public String cellularId;
        @SerializedName("mnc")
        public String mnc;
        @SerializedName("mcc")
        public String mcc;

    }

    public static int getConnectionType() {
        return resolveConnectionType();
    }
    public static int getOperatorType() {
        return  resolveOperatorType();
    }

    private static int resolveConnectionType() {
        // Wifi maps to 100 and ethernet to 101, and 2G through 5G map to their generation number,
        // so 4G gives 4; any other type gives 0.
        switch (Util.Network.getNetworkType()) {
            case NETWORK_WIFI:
                return 100;
            case NETWORK_ETHERNET:
                return 101;
            case NETWORK_2G:
                return 2;
            case NETWORK_3G:
                return 3;
            case NETWORK_4G:
                return 4;
            case NETWORK_5G:
                return 5;
            default:
                return 0;
        }
    }
    private static int resolveOperatorType() {
        // Checks three operator-name substrings in order and returns 1, 3 or 2 for the first
        // match; a name matching none gives 0.
        String networkOperatorName = DeviceCache.getNetworkOperatorName();
        if (networkOperatorName.contains("移动")){
            return 1;
        }else if (networkOperatorName.contains("联通")){
            return 3;
        }else if (networkOperatorName.contains("电信")){
            return 2;
        }
        return 0;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
