package cn.evvitra.ad.inland.base.natives;

import java.util.ArrayList;
import java.util.List;

import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Stand-in for the evvitra ad SDK's EvvitraNativeAdData: a native ad's material, taken from the
 * request: the slot id in the title, the requested size as image size; no images, no video, no price.
 */
public class EvvitraNativeAdData {
    private final EvvitraSlotConfig config;

    EvvitraNativeAdData(EvvitraSlotConfig config) {
        this.config = config;
    }

    public double getPrice() {
        return 0;
    }

    public String getTitle() {
        return "Evvitra ad " + config.slotId;
    }

    public String getDescription() {
        return "";
    }

    public int getImageWidth() {
        return config.width;
    }

    public int getImageHeight() {
        return config.height;
    }

    public String getBrandUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }
}
