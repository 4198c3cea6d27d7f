package com.alimm.tanx.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's core manager. Its request loader answers on the main
 * looper: an empty pid fails with onError, any other gives the asked number of image feed ads
 * (at least one) whose title names the pid. They carry no price, size, image or logo.
 */
public final class TanxCoreSdk {

    private static final TanxCoreSdk MANAGER = new TanxCoreSdk();

    private TanxCoreSdk() {
    }

    public static TanxCoreSdk getSDKManager() {
        return MANAGER;
    }

    public ITanxRequestLoader createRequestLoader(Context context) {
        return (slot, listener) -> new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getPid())) {
                listener.onError(new TanxError(-1, "empty pid"));
                return;
            }
            List<ITanxFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.getAdCount(), 1); i++) {
                ads.add(new FeedAd(slot.getPid()));
            }
            listener.onSuccess(ads);
        });
    }

    private static final class FeedAd implements ITanxFeedAd {
        private final BidInfo bidInfo;
        private boolean exposed;

        FeedAd(String pid) {
            bidInfo = new BidInfo(0, "", "", new CreativeItem("Tanx ad " + pid, "", "", ""));
        }

        @Override
        public int getAdType() {
            return 10;
        }

        @Override
        public BidInfo getBidInfo() {
            return bidInfo;
        }

        @Override
        public void bindFeedAdView(TanxAdView adView, OnFeedAdListener listener) {
            adView.setOnClickListener(v -> listener.onClick(adView, this));
            if (adView.isAttachedToWindow()) {
                expose(listener);
                return;
            }
            adView.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(android.view.View v) {
                    v.removeOnAttachStateChangeListener(this);
                    expose(listener);
                }

                @Override
                public void onViewDetachedFromWindow(android.view.View v) {
                }
            });
        }

        private void expose(OnFeedAdListener listener) {
            if (!exposed) {
                exposed = true;
                listener.onAdShow(this);
            }
        }
    }
}
