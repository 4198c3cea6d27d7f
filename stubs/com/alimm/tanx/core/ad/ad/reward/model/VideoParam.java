package com.alimm.tanx.core.ad.ad.reward.model;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's video parameters: whether video plays muted, and
 * whether it plays again at its end.
 */
public class VideoParam {

    public boolean mute;
    public final boolean loop;

    /** Plays with sound, once. */
    public VideoParam() {
        this(false, false);
    }

    public VideoParam(boolean mute, boolean loop) {
        this.mute = mute;
        this.loop = loop;
    }
}
