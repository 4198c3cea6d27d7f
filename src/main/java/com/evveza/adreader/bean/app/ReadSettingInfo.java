package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

/**
 * The reader's display settings.
 */
public class ReadSettingInfo {
    @SerializedName("night")
    private boolean night;

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }
}
