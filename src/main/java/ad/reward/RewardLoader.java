/*
 * Requests one reward video per loadAd call and maps the SDK's video callbacks onto the
 * framework's RewardVideoHolder. Once the video is prepared, a RewardAd is built around the same
 * SDK object, tagged with type, bid and eCPM data, and given to the holder. Click, show, reward,
 * completion and close events are then forwarded to it. Load failures are reported through the
 * holder before being signalled as load failures.
 */
package ad.reward;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdVideo;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

public class RewardLoader  {
    private static final String tag = "RHReward";
    public YdVideo ydVideo;
    public RewardAd rewardAd;

    public void loadAd(Context context, AdSlot2 adSlot, RewardVideoHolder holder) {
        // The field is assigned before requestRewardVideo because onVideoPrepared reads it to
        // build the wrapper.
        ydVideo = new YdVideo.Builder(context)
                .setKey(adSlot.config.content.placeId)
                .setVideoListener(new AdViewVideoListener() {

                    @Override
                    public void onVideoPrepared() {
                        rewardAd = new RewardAd(ydVideo, adSlot);
                        rewardAd.setAdType(11);
                        rewardAd.setBidType(4);
                        rewardAd.setBidMode(0);
                        rewardAd.setEcpm(ydVideo.getECPM());
                        rewardAd.setCp("ruhai");
                        rewardAd.setExtraInfo("");
                        // The holder gets onAdLoaded first and then setRewardObj, both with the
                        // same object.
                        holder.onAdLoaded(rewardAd);
                        holder.setRewardObj(rewardAd);
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // A null error is reported as code 0 with the fixed text "onLoadFailed",
                        // in the same reportError-then-onLoadFailed order.
                        if (error == null) {
                            holder.reportError(0, "onLoadFailed", adSlot);
                            holder.onLoadFailed(0, "onLoadFailed", adSlot);
                            return;
                        }
                        holder.reportError(error.getCode(), error.getMsg(), adSlot);
                        holder.onLoadFailed(error.getCode(), error.getMsg(), adSlot);
                        String failMessage = "onAdFailed code: " + error.getCode() + " msg:" + error.getMsg();
                    }

                    @Override
                    public void onAdClick(String s) {
                        // Every forwarding callback checks for null, so events that arrive before
                        // onVideoPrepared are dropped.
                        if (rewardAd != null)
                            rewardAd.onAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        if (rewardAd != null)
                            rewardAd.onAdExpose();
                    }

                    @Override
                    public void onVideoReward(double v) {
                        // The reward amount v is not passed on; only the fact that the reward was
                        // earned is.
                        if (rewardAd != null)
                            rewardAd.onRewardVerified();
                    }

                    // A skip triggers nothing here, and completion only reports the video's end.
                    // Only onVideoReward marks the reward.
                    @Override
                    public void onSkipVideo() {

                    }

                    @Override
                    public void onVideoCompleted() {
                        if (rewardAd != null)
                            rewardAd.onAdCompleted();
                    }

                    @Override
                    public void onAdClose() {
                        if (rewardAd != null)
                            rewardAd.onAdClose();
                    }

                })
                .build();

        ydVideo.requestRewardVideo();
    }
}
