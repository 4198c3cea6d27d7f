package ad.jixin.view;

import android.content.Context;

import androidx.annotation.NonNull;

import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.ad.core.api.source.jixin.view.banner.FeedAd;
import app.ad.core.api.source.jixin.view.feed.InterstitialAd;
import app.ad.core.api.source.jixin.view.splash.DrawAd;
import app.ad.core.api.source.jixin.view.template.TemplateAd;
import app.ad.request.AdRequestParams;
import app.ad.source.SlotRequestAdSource;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.launch.LaunchAdListener;

/**
 * The Jixin ad server as an API ad source: each load posts the slot (SlotRequest) as JSON and
 * reads the answer with AdResponseAdapter into JixinAdView ads, handed on in the Jixin result
 * classes by kind (splash, native, draw, reward; places 4, 4, 6, 1 as the other API sources use).
 */
public class JixinAdSource extends SlotRequestAdSource<AdResponseAdapter> {

    public JixinAdSource(String channel) {
        super(channel, AdResponseAdapter.class, JixinAdView.class, "https://api.jixin.example/jixin/ads");
    }

    @Override
    public void loadSplash(Context context, AdRequestParams apiSlot, @NonNull LaunchAdListener listener) {
        request(context, apiSlot, 4, InterstitialAd.class, listener::onError, listener::onAdLoaded);
    }

    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        request(context, apiSlot, 4, TemplateAd.class, listener::onError, listener::onAdLoaded);
    }

    @Override
    public void loadDraw(Context context, AdRequestParams apiSlot, @NonNull BannerAdListener listener) {
        request(context, apiSlot, 6, FeedAd.class, listener::onError, listener::onLoadSuccess);
    }

    @Override
    public void loadReward(Context context, AdRequestParams apiSlot, int timeOut, @NonNull SplashAdListener listener) {
        request(context, apiSlot, 1, DrawAd.class, listener::onError, listener::onAdLoaded);
    }
}
