package app.ad.core;

import app.core.ad.base.content.AdContent;
import core.reader.ad.AdConfigSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The level tables of the full-screen and banner rules: per cp, the levels its configured sources
 * have, highest first. An ad steps down this list as reading time passes. Both tables come from
 * the kept ad config, which gives one level per source.
 */
public class LevelConfig {
    public HashMap<String, List<Integer>> fullScreenLevels = new HashMap<>();
    public HashMap<String, List<Integer>> bannerLevels = new HashMap<>();

    /**
     * The tables of the kept ad config; empty when there is none or it cannot be read.
     */
    public static LevelConfig fromAdConfig() {
        LevelConfig levels = new LevelConfig();
        Map<String, List<AdContent>> config = AdConfigSync.getAllSources();
        for (List<AdContent> sources : config.values()) {
            if (sources == null) {
                continue;
            }
            for (AdContent source : sources) {
                if (source == null || source.cp == null) {
                    continue;
                }
                List<Integer> list = levels.fullScreenLevels.get(source.cp);
                if (list == null) {
                    list = new ArrayList<>();
                    levels.fullScreenLevels.put(source.cp, list);
                }
                if (!list.contains(source.level)) {
                    list.add(source.level);
                    list.sort((a, b) -> Integer.compare(b, a));
                }
            }
        }
        levels.bannerLevels.putAll(levels.fullScreenLevels);
        return levels;
    }
}
