package ad.huawei;

import android.content.Context;

import androidx.annotation.NonNull;

import app.lib.ad.core.listener.base.AdListener2;
import app.ad.core.api.base.splash.BaseSplashAdResponse;
import app.ad.core.api.base.template.BaseTemplateAdResponse;
import app.ad.request.AdRequestParams;
import app.ad.source.SlotRequestAdSource;
import app.lib.ad.core.listener.launch.LaunchAdListener;

/**
 * The Huawei ad server (PPS) as an API ad source: each load posts the slot (SlotRequest) as JSON and
 * reads the answer with AdResponseAdapter into HuaweiApi ads, handed on in the API result
 * classes by kind (splash and native, place 4 as the other API sources use).
 */
public class HuaweiAdSource extends SlotRequestAdSource<AdResponseAdapter> {

    public HuaweiAdSource(String channel) {
        super(channel, AdResponseAdapter.class, HuaweiApi.class, "https://api.huawei.example/huawei/ads");
    }

    @Override
    public void loadSplash(Context context, AdRequestParams apiSlot, @NonNull LaunchAdListener listener) {
        request(context, apiSlot, 4, BaseSplashAdResponse.class, listener::onError, listener::onAdLoaded);
    }

    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        request(context, apiSlot, 4, BaseTemplateAdResponse.class, listener::onError, listener::onAdLoaded);
    }
}
