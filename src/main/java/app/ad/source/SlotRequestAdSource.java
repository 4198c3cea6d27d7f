package app.ad.source;

import android.content.Context;

import ad.nativead.AbstractNativeAd;
import ad.response.AdAdapter;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.data.SlotRequest;
import app.ad.request.AdRequestParams;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.http.AdHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * An API ad source whose server takes the slot itself (SlotRequest) as JSON at one address in test and
 * production mode; its answer is read with adapterClass into adClass ads. Nothing is cached.
 */
public abstract class SlotRequestAdSource<P extends AdAdapter> extends AbstractAdSource<SlotRequest> {

    private final Class<P> adapterClass;
    private final Class<? extends AbstractNativeAd> adClass;
    private final String url;

    public SlotRequestAdSource(String channel, Class<P> adapterClass, Class<? extends AbstractNativeAd> adClass,
            String url) {
        super(channel);
        this.adapterClass = adapterClass;
        this.adClass = adClass;
        this.url = url;
    }

    /**
     * Posts the slot for a load at place: the ads of the answer, each in a new resultClass, go to onLoaded, or
     * the failure's code and message to onFail.
     */
    protected <R extends BaseFeedAdResponse> void request(Context context, AdRequestParams apiSlot, int place,
            Class<R> resultClass, BiConsumer<Integer, String> onFail, Consumer<List<BaseFeedAdResponse>> onLoaded) {
        BridgeSlot bridgeSlot = createBridgeSlot(place, apiSlot).build();
        SlotRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(request.toJson()),
                adapterClass, adClass, resultClass, request.getRequestId(), apiSlot, bridgeSlot,
                new AdHttp.HttpCallback<R, P>() {
                    @Override
                    public void onError(P dataProcess, int code, String message) {
                        onFail.accept(code, message);
                    }

                    @Override
                    public void onSuccess(List<R> list) {
                        onLoaded.accept(new ArrayList<>(list));
                    }
                });
    }

    @Override
    public SlotRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new SlotRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getProdUrl() {
        return url;
    }

    @Override
    public String getTestUrl() {
        return url;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
