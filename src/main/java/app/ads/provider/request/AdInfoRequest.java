/*
 * Carries the ad-info request body: the fields AdData builds from the request params and bridge
 * slot, plus an id serialized as "id". AdInfoProvider builds one per load.
 */
package app.ads.provider.request;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.ad.data.AdData;
import app.ad.request.AdRequestParams;

import java.util.UUID;

public class AdInfoRequest extends AdData {

    /**
     * requestId，跟随每次request创建
     */
    @SerializedName("id")
    public String requestId = UUID.randomUUID().toString().toLowerCase();

    public AdInfoRequest(
            @NotNull AdRequestParams apiSlot,
            @NotNull BridgeSlot bridgeSlot
    ) {
        super(apiSlot, bridgeSlot);
    }

    /**
     * Returns the same value serialized under "id", so the body and the id handed to AdHttp agree.
     */
    @Override
    public String getRequestId() {
        return requestId;
    }
}
