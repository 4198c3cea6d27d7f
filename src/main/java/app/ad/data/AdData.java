package app.ad.data;

import app.ad.request.AdRequestParams;
import app.ad.util.AdResponseParser;
import app.main.sdk.ad.bridge.BridgeSlot;

/**
 * Base of the request bodies the API ad sources send: each subclass holds the fields of its
 * server's request, filled from the request parameters and the bridge slot it is built with. The
 * two are kept (not sent) so the answer's ads can be tied to the request.
 */
public abstract class AdData {
    public transient AdRequestParams apiSlot;
    public transient BridgeSlot bridgeSlot;

    public AdData(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        this.apiSlot = apiSlot;
        this.bridgeSlot = bridgeSlot;
    }

    /** The id that ties the answer's ads to this request: the app's request id for the ad. */
    public String getRequestId() {
        return apiSlot.yyRequestId;
    }

    /** The request as its server reads it (JSON of the serialized fields). */
    public String toJson() {
        return AdResponseParser.toJson(this);
    }

    public String toJsonString() {
        return toJson();
    }
}
