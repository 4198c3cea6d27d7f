/*
 * Adapts a loaded Tanx reward express ad to the app's RewardVideoObj. showReward plays the ad
 * muted and maps SDK callbacks onto the base class's click, expose, complete, reward and close
 * hooks. sendWinNotification and sendLossNotification return the auction result to Tanx. isValid
 * expires the ad 20 hours after loadTime. destroy releases the SDK ad before the base cleanup;
 * sizes report 0 and pause and resume do nothing.
 */
package ad.partner.tanx.reward;

import android.app.Activity;
import android.view.View;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;

import app.ad.core.AppContext;
import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import ad.partner.tanx.TanxAdUtil;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TanxRewardAd extends RewardVideoObj<ITanxRewardExpressAd> {

    public TanxRewardAd(ITanxRewardExpressAd expressAd, AdSlot2 slot) {
        super(expressAd, slot);
    }

    @Override
    public void registerView(View dislikeView) {
        AdActions.registerView(this, dislikeView);
    }

    @Override
    public int getMaterialWidth() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void showReward(Activity activity, RewardVideoListener rewardVideoListener) {
        // The base show step runs before the null check, so it happens even when no SDK ad is
        // held.
        super.showReward(activity, rewardVideoListener);
        if (nativeAd == null) {
            return;
        }
        try {
            // Playback starts muted.
            VideoParam param = new VideoParam();
            param.mute = true;
            nativeAd.showAd(activity, param);
            nativeAd.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
                @Override
                public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxRewardVideoAd) {
                    onAdClick();
                }

                @Override
                public void onAdShow(ITanxRewardVideoAd iTanxRewardVideoAd) {
                    onAdExpose();
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoComplete() {
                    onAdCompleted();
                }

                @Override
                public void onAdClose() {
                    // For reward type "rewardBrowse", closing the ad counts as earning the reward,
                    // so verification runs before the close. Other reward types rely on
                    // onRewardArrived.
                    if ("rewardBrowse".equals(adSlot.config.content.rewardType)) {
                        onRewardVerified();
                    }
                    // The qualified call reaches the outer object's onAdClose; a bare onAdClose
                    // here would recurse into this listener method.
                    TanxRewardAd.this.onAdClose();
                }

                @Override
                public void onVideoError(TanxPlayerError tanxPlayerError) {

                }

                @Override
                public void onError(TanxError tanxError) {
                    // SDK errors are only reported; no close or failure hook runs.
                    reportError(tanxError.getCode(), tanxError.getMessage());
                }

                @Override
                public void onRewardArrived(boolean valid, int rewardType, Map<String, Object> extraInfo) {
                    // Only reward arrivals the SDK marks valid lead to verification; invalid ones
                    // are ignored.
                    if (valid) {
                        onRewardVerified();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while showing is only printed, and no listener is told.
            e.printStackTrace();
        }
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        TanxBiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if (biddingInfo == null) {
            return;
        }
        biddingInfo.setBidResult(false);
        biddingInfo.setWinPrice(price);
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxRewardExpressAd> list = new ArrayList<>();
        list.add(nativeAd);
        ITanxRequestLoader loader = TanxCoreSdk.getSDKManager().createRequestLoader(AppContext.getContext());
        loader.biddingResult(list, result -> {

        });
    }

    @Override
    public void sendWinNotification(int price) {
        if (nativeAd == null) {
            return;
        }
        TanxBiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if (biddingInfo == null) {
            return;
        }
        biddingInfo.setBidResult(true);
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxRewardExpressAd> list = new ArrayList<>();
        list.add(nativeAd);
        ITanxAdLoader loader = TanxSdk.getSDKManager().createAdLoader(AppContext.getContext());
        loader.biddingResult(list, result -> {

        });
    }

    @Override
    public boolean isValid() {
        // The ad is valid while the elapsed time since loadTime is under 72,000,000 ms. An ad
        // loaded 19 hours ago is valid; one loaded exactly 20 hours ago is not, because the
        // comparison is strict.
        return System.currentTimeMillis() - loadTime < TanxAdUtil.getValidDuration();
    }

    @Override
    public void trackClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void onAdExposure() {
        AdActions.reportShown(this, null);
    }

    @Override
    public void trackClose() {
        AdActions.reportClose(this);
    }

    @Override
    public int getMaterialHeight() {
        return 0;
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base class's cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
