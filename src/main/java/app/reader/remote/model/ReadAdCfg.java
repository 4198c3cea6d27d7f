package app.reader.remote.model;

import com.google.gson.JsonObject;

import java.util.List;

import ad.reward.config.BannerVideoCfg;
import ad.reward.config.PopupAdCfg;
import ad.reward.config.TacticCfg;
import ad.reward.config.VideoChapterCfg;
import ad.reward.config.VideoOverlayCfg;
import ad.reward.config.VideoOverlayOneCfg;

/**
 * The server's reading ad config (Gson bean): the reading-time levels of each tactic, the configs
 * of the reward tactics (1001 text tip, 1002 banner video, 1003 overlay video, 1004 chapter video)
 * and the base ad settings.
 */
public class ReadAdCfg {
    public List<TacticCfg> tacticCfgs;
    public List<PopupAdCfg> popupCfgs;
    public List<BannerVideoCfg> bannerVideoCfgs;
    public List<VideoOverlayCfg> videoOverlayCfgs;
    public VideoOverlayOneCfg videoOverlayOneCfg;
    public List<VideoChapterCfg> videoChapterCfgs;
    public JsonObject baseCfg;
}
