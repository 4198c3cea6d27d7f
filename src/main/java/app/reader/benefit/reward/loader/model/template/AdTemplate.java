package app.reader.benefit.reward.loader.model.template;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYLog;

import ad.loader.model.AdHolder;
import ad.loader.model.AdLoader;
import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.reader.base.ad.config.AdConfig;
import app.reader.base.event.reward.RewardEvent;
import app.reader.base.util.AdIdUtil;
import app.sdk.manager.AdRequest;
import core.reader.ad.AdConfigSync;
import core.reader.ad.AdEngine;
import lib.reader.ad.api.listener.reward.RewardVideoListener;
import org.greenrobot.eventbus.EventBus;

/**
 * A loader whose ad opens a site's reward video (openAd, through AdEngine.showReward): the reward
 * reaches onShown, the close onRewardResult (with whether the reward came), a failure
 * onLoadError. By default it shows when its site has configured sources and posts a RewardEvent
 * on the reward; templates with their own rules override the steps.
 */
public abstract class AdTemplate<Cfg> implements AdLoader<Cfg> {
    private static final String TAG = "AdTemplate";

    /** The site whose reward video show opens (0 for templates that name their own). */
    protected final int siteId;
    /** When the current display started (ms), and today's reading seconds then. */
    public long startTimeMillis;
    public int readSeconds;
    /** The config of the last display, and its key (AdIdUtil). */
    protected Cfg config;
    protected String adKey;

    protected AdTemplate() {
        this(0);
    }

    protected AdTemplate(int siteId) {
        this.siteId = siteId;
    }

    @Override
    public int getLayout() {
        return 0;
    }

    /** The key the template's holders are reported under. */
    public String getSlotKey() {
        return getClass().getSimpleName() + "_" + siteId;
    }

    public AdConfig buildAdConfig(String placement, String imageUrl, String tag, int showTime) {
        return new AdConfig(placement, imageUrl, tag, showTime);
    }

    @Override
    public AdSlot2 buildAd(AdRequest request) {
        AdSlot2 slot = new AdSlot2.Builder()
                .setSourceId(request.sourceId)
                .setPositionId(request.positionId)
                .setPlacement(request.placement)
                .build();
        slot.siteId = siteId;
        return slot;
    }

    /** Checks whether the template can show now, which refreshes what canShow captures. */
    @Override
    public void load() {
        canShow();
    }

    @Override
    public boolean canShow() {
        return !AdConfigSync.getSources(siteId).isEmpty();
    }

    @Override
    public AdHolder<Cfg> createHolder(int adId) {
        AdHolder<Cfg> holder = new AdHolder<>(this);
        holder.setConfig(config);
        return holder;
    }

    @Override
    public void show(Activity activity, Cfg config) {
        startTimeMillis = System.currentTimeMillis();
        readSeconds = AppContext.getReadDuration();
        openAd(activity, siteId, readSeconds, AdIdUtil.buildKey(0, 0, siteId, 0, startTimeMillis), config);
    }

    @Override
    public void setConfig(Cfg config) {
        this.config = config;
    }

    @Override
    public void release() {
        config = null;
        adKey = null;
        startTimeMillis = 0;
        readSeconds = 0;
    }

    /**
     * Shows the site's reward video over activity; readSeconds and key describe this display.
     */
    public void openAd(Activity activity, int siteId, int readSeconds, String key, Cfg config) {
        this.readSeconds = readSeconds;
        this.adKey = key;
        AdEngine.getInstance().showReward(activity, siteId, new RewardVideoListener() {
            @Override
            public void onReward(Context context, AdSlot2 slot) {
                onShown(context, slot, config);
            }

            @Override
            public void onError(int code, String message) {
                onLoadError(code, message, config);
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                onRewardResult(hasReward, config);
            }
        });
    }

    /** The video closed; success tells whether it granted its reward. */
    public void onRewardResult(boolean success, Cfg config) {
        YYLog.logD(TAG, "site " + siteId + " closed, rewarded " + success);
    }

    public void onLoadError(int code, String msg, Cfg config) {
        YYLog.logD(TAG, "site " + siteId + " failed: " + code + " " + msg);
    }

    /** The video granted its reward: pages that show ads hear of it. */
    public void onShown(Context context, AdSlot2 slot, Cfg config) {
        EventBus.getDefault().post(new RewardEvent(false, true));
    }
}
