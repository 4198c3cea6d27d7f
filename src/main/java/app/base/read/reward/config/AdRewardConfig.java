package app.base.read.reward.config;

import java.util.List;

/**
 * Fallback reward config of the read-page insert ads (Gson bean stored by AdKvStore).
 */
public class AdRewardConfig {
    public List<AdRewardItem> items;
}
