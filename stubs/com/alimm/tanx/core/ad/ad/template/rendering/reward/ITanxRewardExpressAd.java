package com.alimm.tanx.core.ad.ad.template.rendering.reward;

import android.app.Activity;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Map;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's rendered reward video: its bid, its show over an
 * activity and the events of its playing.
 */
public interface ITanxRewardExpressAd {

    BidInfo getBidInfo();

    void showAd(Activity activity, VideoParam param);

    void setOnRewardAdListener(OnRewardAdListener listener);

    TanxBiddingInfo getBiddingInfo();

    void setBiddingResult(TanxBiddingInfo info);

    void destroy();

    interface OnRewardAdListener {
        void onAdClicked(TanxAdView view, ITanxRewardVideoAd ad);

        void onAdShow(ITanxRewardVideoAd ad);

        void onSkippedVideo();

        void onVideoComplete();

        void onAdClose();

        void onVideoError(TanxPlayerError error);

        void onError(TanxError error);

        void onRewardArrived(boolean valid, int rewardType, Map<String, Object> extraInfo);
    }
}
