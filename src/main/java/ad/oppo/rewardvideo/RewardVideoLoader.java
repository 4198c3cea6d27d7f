/*
 * Creates an SDK reward video for the slot's place id, wraps it in a RewardVideoAdapter with fixed
 * bidding values, and starts loading it. The SDK listener sends load success and failure to the
 * holder, and sends click, play start, completion, close and reward to the adapter. The listener
 * is built before the adapter exists, so it reads both public fields at callback time. Both fields
 * are replaced on every load call.
 */
package ad.oppo.rewardvideo;

import android.content.Context;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

public class RewardVideoLoader {
    public RewardVideoAd rewardVideoAd;
    public RewardVideoAdapter adapter;

    public void load(Context context, AdSlot2 adSlot, RewardVideoHolder holder) {
        // The listener captures holder and adSlot directly, but reaches rewardVideoAd and adapter
        // through this loader's fields.
        rewardVideoAd = new RewardVideoAd(context, adSlot.config.content.placeId, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                if (holder != null) {
                    // The SDK's eCPM is stored on the adapter and passed back to the SDK as the
                    // bid price before the holder gets the adapter. With a null holder, the
                    // adapter is never handed over.
                    adapter.setEcpm(rewardVideoAd.getECPM());
                    rewardVideoAd.setBidECPM(rewardVideoAd.getECPM());
                    holder.onAdLoaded(adapter);
                    holder.setRewardObj(adapter);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (holder != null) {
                    // The string-only failure callback uses code 0. Each failure is first
                    // reported, then passed to onLoadFailed with the same slot.
                    holder.reportError(0, s, adSlot);
                    holder.onLoadFailed(0, s, adSlot);
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                if (holder != null) {
                    holder.reportError(code, msg, adSlot);
                    holder.onLoadFailed(code, msg, adSlot);
                }
            }

            @Override
            public void onAdClick(long l) {
                if (adapter != null) {
                    adapter.onAdClick();
                }
            }

            @Override
            public void onVideoPlayStart() {
                // The start of video playback is what counts as exposure here, not a view being
                // shown.
                if (adapter != null) {
                    adapter.onAdExpose();
                }
            }

            @Override
            public void onVideoPlayComplete() {
                if (adapter != null) {
                    adapter.onAdCompleted();
                }
            }

            @Override
            public void onVideoPlayError(String s) {
                // A playback error is handled as a load failure with code 0, the same as the
                // string-only onAdFailed.
                if (holder != null) {
                    holder.reportError(0, s, adSlot);
                    holder.onLoadFailed(0, s, adSlot);
                }
            }

            @Override
            public void onVideoPlayClose(long l) {
                if (adapter != null) {
                    adapter.onAdClose();
                }
            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onReward(Object... objects) {
                if (adapter != null) {
                    adapter.onRewardVerified();
                }
            }

        });

        // The adapter wraps the SDK object, so it can only be built after it. The listener's
        // adapter null checks cover any callback that arrives before this assignment.
        adapter = new RewardVideoAdapter(rewardVideoAd, adSlot);

        // Fixed values for this channel: ad type 11, bid type 4, bid mode 0, cp "oppo" and empty
        // extra info. The splash loader uses the same values except for ad type 10.
        adapter.setAdType(11);
        adapter.setBidType(4);
        adapter.setBidMode(0);
        adapter.setCp("oppo");
        adapter.setExtraInfo("");

        // A configured timeout of zero or less falls back to 3000. For example, -1 gives 3000,
        // while 5000 stays 5000.
        int timeout = adSlot.config.content.timeout <= 0 ? 3000 : adSlot.config.content.timeout;
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(timeout)
                .build();

        // Loading starts only here, after the adapter is fully configured.
        rewardVideoAd.loadAd(params);
    }
}
