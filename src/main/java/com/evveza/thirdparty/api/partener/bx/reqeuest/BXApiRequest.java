package com.evveza.thirdparty.api.partener.bx.reqeuest;

import android.os.Build;

import com.evveza.common.util.Util;

import app.ad.data.AdData;
import app.ad.request.AdRequestParams;
import app.ad.util.DeviceUtil;
import app.main.base.util.UserAgentUtil;
import app.main.sdk.ad.bridge.BridgeSlot;

/**
 * The BX ad server's request: the app and slot asked for, the kind of ad (the bridge slot's place),
 * the size and count wanted, and the device it is for.
 */
public class BXApiRequest extends AdData {
    public String requestId;
    public String appId;
    public String slotId;
    public int place;
    public int width;
    public int height;
    public int count;
    public String deviceId = DeviceUtil.getDeviceId();
    public String androidId = Util.Device.getAndroidID();
    public String ua = UserAgentUtil.getUserAgent();
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;

    public BXApiRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        super(apiSlot, bridgeSlot);
        requestId = apiSlot.yyRequestId;
        appId = apiSlot.appId;
        slotId = apiSlot.placeId;
        place = bridgeSlot.slotType;
        width = apiSlot.width;
        height = apiSlot.height;
        count = Math.max(1, apiSlot.reqCount);
    }
}
