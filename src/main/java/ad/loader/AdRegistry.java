/*
 * Creates and caches one AdLoader per loader id in a static map, and turns fetch requests into
 * AdHolders delivered to an AdListener2. fetchAd picks its path by adId: 5002 waits for a sign-in
 * config request before creating the holder, 5003 to 5005 attach locally held data as signData,
 * and any other id gets a bare holder. Only the 5002 path calls the listener later rather than
 * before fetchAd returns. preloadDefault and destroyAll act on the cached loaders.
 */
package ad.loader;

import ad.cache.RewardCache;
import ad.loader.bannervideo.BannerRewardVideoAd;
import ad.loader.model.AdHolder;
import ad.loader.model.AdLoader;
import app.reader.benefit.reward.loader.model.request.FetchRequest;
import app.reader.benefit.reward.loader.model.site10000.Site10000AdLoader;
import app.reader.benefit.reward.loader.model.site15.Site15AdLoader;
import app.ad.core.AppContext;
import app.reader.data.record.DataUtil;
import app.reader.base.http.ApiClient;
import app.reader.net.UrlBuilder;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {

    /**
     * Shared static cache keyed by loader id; getLoader may also store null values here for ids it
     * cannot build.
     */
    private static final Map<Integer, AdLoader<?>> loaders = new HashMap<>();

    public static AdLoader<?> getLoader(int loader) {
        AdLoader<?> adLoader = loaders.get(loader);
        if (adLoader != null) {
            return adLoader;
        }
        // Only ids 5, 15 and 10000 build a loader; any other id returns null, so fetchAd needs
        // request.siteId to be one of these three.
        if (loader == 5) {
            adLoader = new BannerRewardVideoAd();
        } else if (loader == 15) {
            adLoader = new Site15AdLoader();
        }else if (loader == 10000) {
            adLoader = new Site10000AdLoader();
        }
        // Caching means later calls with the same id get the same instance, so state kept inside a
        // loader is shared by every holder it creates.
        loaders.put(loader, adLoader);
        return adLoader;
    }

    public static void preloadDefault() {
        AdLoader<?> loader = getLoader(15);
        if (loader != null) {
            loader.load();
        }
    }

    public static void destroyAll() {
        // Releases each non-null loader but keeps the map entries, so getLoader afterwards returns
        // the released instances rather than new ones.
        for (Map.Entry<Integer, AdLoader<?>> entry : loaders.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().release();
            }
        }
    }


    public static void fetchAd(FetchRequest request, AdListener2 listener) {
        // The listener is called from the HTTP callback, and the holder is built only on success;
        // a failure passes the server's code and message through unchanged.
        if (request.adId == 5002) {
            HashMap<String, String> params = new HashMap<>();
            // Today's patch total for the current user, sent as a decimal string.
            params.put("userPatchTotalCnt", DataUtil.getPatchTotal(AppContext.getUserId()) + "");
            String signApi = UrlBuilder.build(AppContext.getContext(), "https://api.reader.example/act/app/sevenSignin/getConf", params);
            ApiClient.request(AppContext.getContext(), signApi, params, true, new YYType<NewApiResponse<SignData>>() {
            }.getType(), new NewApiListener<SignData>() {
                @Override
                public void onSuccess(SignData result) {
                    AdHolder first = getLoader(request.siteId).createHolder(request.adId);
                    first.signData = result;
                    listener.onLoaded(first);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    listener.onLoadFail(errorCode, errorMessage);
                }
            });
        } else if (request.adId == 5003) {
            AdHolder second = getLoader(request.siteId).createHolder(request.adId);
            second.signData = AppContext.getSignData();
            listener.onLoaded(second);
        } else if (request.adId == 5004) {
            AdHolder vip = getLoader(request.siteId).createHolder(request.adId);
            vip.signData = RewardCache.getInstance().getVipCfg();
            listener.onLoaded(vip);
        } else if (request.adId == 5005) {
            AdHolder wbCfg = getLoader(request.siteId).createHolder(request.adId);
            wbCfg.signData = RewardCache.getInstance().getWaBaoCfg();
            listener.onLoaded(wbCfg);
        } else {
            listener.onLoaded(getLoader(request.siteId).createHolder(request.adId));
        }

    }

}
