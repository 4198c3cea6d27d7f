package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/**
 * Minutes of listening a reward video grants: unlockMinute for the first unlock, duration for each
 * video after it, and at most maximumDuration minutes kept ahead.
 */
public class TtsConfig {
    @SerializedName("unlockMinute")
    private int unlockMinute;
    @SerializedName("duration")
    private int duration;
    @SerializedName("maximumDuration")
    private int maximumDuration;

    public TtsConfig(int unlockMinute, int duration, int maximumDuration) {
        this.unlockMinute = unlockMinute;
        this.duration = duration;
        this.maximumDuration = maximumDuration;
    }

    /** The listening minutes used while the server names none: 30 per video, at most 120 ahead. */
    public static TtsConfig defaults() {
        return new TtsConfig(30, 30, 120);
    }

    public int getUnlockMinute() {
        return unlockMinute;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaximumDuration() {
        return maximumDuration;
    }
}
