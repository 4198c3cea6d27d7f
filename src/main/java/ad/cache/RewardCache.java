/*
 * Holds the reading-ad, sign-in, VIP and WaBao configs set from outside, and picks for tactics
 * 1001 to 1004 the variant that matches the user's current level. getTacticLevel turns today's
 * read duration into a level using the tactic's minute ranges. Each getTactic...Cfg method matches
 * that level against its variants' todayRtl lists, and getRewardByEcpm reads the gift table of the
 * chosen 1003 variant. setAdCfg must run first, because every adCfg lookup returns null or 0 while
 * adCfg is unset.
 */
package ad.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.ad.reader.bean.VipCfg;
import com.evveza.ad.reader.bean.WaBaoCfg;
import com.evveza.common.YYLog;

import app.ad.core.AppContext;
import app.reader.ad.data.bean.SignInCfg;
import app.reader.ad.core.cfg.AdCfgHolder;
import app.reader.remote.model.ReadAdCfg;
import app.core.debug.DebugSettings;
import ad.reward.config.BannerVideoCfg;
import ad.reward.config.GiftRangeCfg;
import ad.reward.config.PopupAdCfg;
import ad.reward.config.TacticCfg;
import ad.reward.config.TacticCfg.TacticLevel;
import ad.reward.config.VideoChapterCfg;
import ad.reward.config.VideoOverlayCfg;
import ad.reward.config.VideoOverlayOneCfg;

public class RewardCache {

    private static final String TAG = "RewardCache";

    public static RewardCache INSTANCE = new RewardCache();

    private RewardCache() {

    }

    public static RewardCache getInstance() {
        return INSTANCE;
    }

    private WaBaoCfg waBaoCfg;
    private ReadAdCfg adCfg;
    private SignInCfg signInCfg;
    private VipCfg vipCfg;

    /**
     * Uses half-open ranges and takes the first one that holds. With [0,100) giving 5 and
     * [100,300) giving 10, an eCPM of 100 yields 10 and an eCPM of 300 yields 0.
     */
    public int getRewardByEcpm(int eCPM) {
        VideoOverlayCfg ad1003Cfg = getTactic1003Cfg();
        if (ad1003Cfg != null && ad1003Cfg.ecpmGiftList != null) {
            for (GiftRangeCfg giftRangeCfg : ad1003Cfg.ecpmGiftList) {
                if (eCPM >= giftRangeCfg.start && eCPM < giftRangeCfg.end) {
                    return giftRangeCfg.gift;
                }
            }
        }
        return 0;
    }

    /**
     * Returns 0 when there are no tactic configs, no config for this id, no ranges, or no range
     * covering the current minutes.
     */
    public int getTacticLevel(int tacticId) {
        if (adCfg == null || adCfg.tacticCfgs == null || adCfg.tacticCfgs.size() <= 0) {
            YYLog.logD(TAG, "分层没有配置: ");
            return 0;
        }

        if (DebugSettings.getInstance().getConfig().isDebug() && tacticId != 1001 && tacticId != 1002 && tacticId == 1003) {
        }

        TacticCfg tacticCfg = null;
        // There is no break here, so when several configs share the id the last one is used.
        for (TacticCfg cfg : adCfg.tacticCfgs) {
            if (cfg == null || cfg.tacticType != tacticId) {
                continue;
            }
            tacticCfg = cfg;
        }

        YYLog.logD(TAG, "全部配置：" + new Gson().toJson(tacticCfg));
        if (tacticCfg == null || tacticCfg.rtlList == null || tacticCfg.rtlList.size() <= 0) {
            YYLog.logD(TAG, "没有配置");
            return 0;
        }

        // Read duration is in seconds and is truncated to whole minutes. For example, 754 s gives
        // 12, which falls in a level with start 10 and end 20 but not in one starting at 13.
        int minute = AppContext.getReadDuration() / 60;
        YYLog.logD(TAG, "阅读时长秒：" + AppContext.getReadDuration() + " 阅读时长分钟：" + minute);
        for (TacticLevel tacticLevel : tacticCfg.rtlList) {
            if (tacticLevel == null) {
                continue;
            }
            if (minute >= tacticLevel.start && minute < tacticLevel.end) {
                String message = "使用的层级: " + tacticLevel.level;
                return tacticLevel.level;
            }
        }
        return 0;
    }

    public SignInCfg getSignInCfg() {
        return signInCfg;
    }

    /**
     * Picks the first variant whose todayRtl lists the level exactly: "1,2" matches level 2, but
     * "1, 2" does not. Variants with an empty todayRtl are fallbacks, and the last of them wins.
     * Null comes back when neither kind exists.
     */
    public BannerVideoCfg getTactic1002Cfg() {
        BannerVideoCfg banner = null;
        if (adCfg == null || adCfg.bannerVideoCfgs == null || adCfg.bannerVideoCfgs.size() <= 0) {
            return banner;
        }

        int level = getTacticLevel(1002);
        YYLog.logD(TAG, "配置level: " + level);
        // The level is compared as text because todayRtl holds comma-separated strings.
        String levelStr = level + "";
        for (BannerVideoCfg videoCfg : adCfg.bannerVideoCfgs) {
            if (videoCfg != null) {
                if (TextUtils.isEmpty(videoCfg.todayRtl)) {
                    banner = videoCfg;
                } else {
                    String[] levels = videoCfg.todayRtl.split(",");
                    for (String l : levels) {
                        if (levelStr.equals(l)) {
                            String message = "获取配置: " + videoCfg.toString();
                            return videoCfg;
                        }
                    }
                }
            }
        }
        return banner;
    }

    /**
     * Uses the same selection as getTactic1002Cfg, over the overlay variants with tactic 1003's
     * level.
     */
    public VideoOverlayCfg getTactic1003Cfg() {
        VideoOverlayCfg popup = null;
        if (adCfg != null && adCfg.videoOverlayCfgs != null && adCfg.videoOverlayCfgs.size() > 0) {

            int level = getTacticLevel(1003);
            YYLog.logD(TAG, "配置level: " + level);
            String levelStr = level + "";
            for (VideoOverlayCfg overlayCfg : adCfg.videoOverlayCfgs) {
                if (overlayCfg != null) {
                    if (TextUtils.isEmpty(overlayCfg.todayRtl)) {
                        popup = overlayCfg;
                    } else {
                        String[] levels = overlayCfg.todayRtl.split(",");
                        for (String l : levels) {
                            if (levelStr.equals(l)) {
                                String message = "获取配置: " + overlayCfg.toString();
                                return overlayCfg;
                            }
                        }
                    }
                }
            }
        }
        return popup;
    }

    /**
     * Not level-dependent: returns the single overlay-one config, or null before setAdCfg.
     */
    public VideoOverlayOneCfg getBonusCfg() {
        if (adCfg == null) {
            return null;
        }
        return adCfg.videoOverlayOneCfg;
    }

    /**
     * Uses the same selection over the chapter variants, with tactic 1004's level.
     */
    public VideoChapterCfg getTactic1004Cfg() {
        VideoChapterCfg tactic1004Cfg = null;
        if (adCfg == null || adCfg.videoChapterCfgs == null || adCfg.videoChapterCfgs.size() <= 0) {
            return tactic1004Cfg;
        }

        int level = getTacticLevel(1004);
        YYLog.logD(TAG, "配置level: " + level);
        String levelStr = level + "";
        for (VideoChapterCfg videoCfg : adCfg.videoChapterCfgs) {
            if (videoCfg != null) {
                if (TextUtils.isEmpty(videoCfg.todayRtl)) {
                    tactic1004Cfg = videoCfg;
                } else {
                    String[] levels = videoCfg.todayRtl.split(",");
                    for (String l : levels) {
                        if (levelStr.equals(l)) {
                            YYLog.logD(TAG, "获取配置: " + videoCfg.toString());
                            return videoCfg;
                        }
                    }
                }
            }
        }


        return tactic1004Cfg;
    }

    /**
     * Uses the same selection over the popup variants with tactic 1001's level; the chosen variant
     * is logged only when debug is on.
     */
    public PopupAdCfg getTactic1001Cfg() {
        PopupAdCfg popup = null;
        if (adCfg != null && adCfg.popupCfgs != null && adCfg.popupCfgs.size() > 0) {

            int level = getTacticLevel(1001);
            YYLog.logD(TAG, "配置level: " + level);
            String levelStr = level + "";
            for (PopupAdCfg popupAdCfg : adCfg.popupCfgs) {
                if (popupAdCfg != null) {
                    if (TextUtils.isEmpty(popupAdCfg.todayRtl)) {
                        popup = popupAdCfg;
                    } else {
                        String[] levels = popupAdCfg.todayRtl.split(",");
                        for (String l : levels) {
                            if (levelStr.equals(l)) {
                                if (DebugSettings.getInstance().getConfig().isDebug()) {
                                    YYLog.logD(TAG, "获取配置: " + popupAdCfg.toString());
                                }
                                return popupAdCfg;
                            }
                        }
                    }
                }
            }
        }
        return popup;
    }

    public VipCfg getVipCfg() {
        return vipCfg;
    }

    public WaBaoCfg getWaBaoCfg() {
        return waBaoCfg;
    }

    /**
     * A null config is ignored and the previous one is kept; otherwise its base part is pushed to
     * AdCfgHolder right away.
     */
    public void setAdCfg(ReadAdCfg adCfg) {
        if (adCfg == null) {
            return;
        }
        this.adCfg = adCfg;
        applyAdCfg();
    }

    /**
     * Can be called again to re-push the current base config; it does nothing while adCfg or its
     * baseCfg is null.
     */
    public void applyAdCfg() {
        if (adCfg != null && adCfg.baseCfg != null) {
            AdCfgHolder.getInstance().update(adCfg.baseCfg);
        }
    }

    public void setSignInCfg(SignInCfg signInCfg) {
        this.signInCfg = signInCfg;
    }

    public void setVipCfg(VipCfg vipCfg) {
        this.vipCfg = vipCfg;
    }

    public void setWaBaoCfg(WaBaoCfg waBaoCfg) {
        this.waBaoCfg = waBaoCfg;
    }
}
