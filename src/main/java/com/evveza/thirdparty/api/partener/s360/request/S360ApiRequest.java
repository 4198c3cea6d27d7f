package com.evveza.thirdparty.api.partener.s360.request;

import android.os.Build;

import com.evveza.common.util.Util;

import app.ad.data.AdData;
import app.ad.request.AdRequestParams;
import app.ad.util.DeviceUtil;
import app.main.base.util.UserAgentUtil;
import app.main.sdk.ad.bridge.BridgeSlot;

/**
 * The 360 ad server's request: the app and ad space asked for, the kind of ad (the bridge slot's
 * place), the size and count wanted, and the device it is for.
 */
public class S360ApiRequest extends AdData {
    public String requestId;
    public String appId;
    public String adspaceId;
    public int place;
    public int width;
    public int height;
    public int count;
    public String deviceId = DeviceUtil.getDeviceId();
    public String androidId = Util.Device.getAndroidID();
    public String ua = UserAgentUtil.getUserAgent();
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;

    public S360ApiRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        super(apiSlot, bridgeSlot);
        requestId = apiSlot.yyRequestId;
        appId = apiSlot.appId;
        adspaceId = apiSlot.placeId;
        place = bridgeSlot.slotType;
        width = apiSlot.width;
        height = apiSlot.height;
        count = Math.max(1, apiSlot.reqCount);
    }
}
