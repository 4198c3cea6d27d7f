package com.evveza.thirdparty.api.partener.kdxf.request;

import app.ad.data.SlotRequest;
import app.ad.request.AdRequestParams;
import app.main.sdk.ad.bridge.BridgeSlot;

/**
 * The iFlytek (kdxf) ad server's request: it takes the slot itself (SlotRequest's fields).
 */
public class KDXFApiRequest extends SlotRequest {
    public KDXFApiRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        super(apiSlot, bridgeSlot);
    }
}
