package app.ad.data;

import com.google.gson.annotations.SerializedName;

import app.ad.request.AdRequestParams;
import app.main.sdk.ad.bridge.BridgeSlot;

/**
 * The request body of the API ad servers that take the slot itself (the Huawei and Jixin sources):
 * the request id, the slot (placement) id, the size of the ad view in pixels and how many ads.
 */
public class SlotRequest extends AdData {
    @SerializedName("id")
    public String requestId;
    @SerializedName("slotId")
    public String slotId;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("count")
    public int count;

    public SlotRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        super(apiSlot, bridgeSlot);
        requestId = apiSlot.yyRequestId;
        slotId = apiSlot.placeId;
        width = apiSlot.width;
        height = apiSlot.height;
        count = apiSlot.reqCount;
    }
}
