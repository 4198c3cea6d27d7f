package com.torvalia.adsdk.lib.interf;

import com.torvalia.adsdk.lib.model.PtgImage;

/**
 * Stand-in for the ptg ad SDK's PtgFeedAd: a native feed ad, possibly a video.
 */
public interface PtgFeedAd extends PtgNativeAd {
    double getVideoDuration();

    PtgImage getVideoCoverImage();

    void setVideoAdListener(VideoAdListener adListener);

    /** Video playback events; the files here only pass it on. */
    interface VideoAdListener {
    }
}
