package com.evveza.thirdparty.api.media;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import ad.player.MediaListener;

/**
 * The video view of an API ad: plays the ad's video (setDataSource) in a VideoView, starting by
 * itself when auto play is on, and tells the MediaListener when it is prepared, starts, finishes or
 * fails. The before and after URLs are the pictures shown around the video.
 */
public class ApiMediaView extends FrameLayout {
    private final VideoView videoView;
    private MediaListener mediaListener;
    public int siteId = -1;
    public String beforeUrl;
    public String afterUrl;
    public int loadingImgStyle;
    public boolean autoPlay;
    public int videoWidth;
    public int videoHeight;

    public ApiMediaView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(player -> {
            if (mediaListener != null) {
                mediaListener.onPrepared();
            }
            if (autoPlay) {
                videoView.start();
                if (mediaListener != null) {
                    mediaListener.onStart();
                }
            }
        });
        videoView.setOnCompletionListener(player -> {
            if (mediaListener != null) {
                mediaListener.onFinished(videoView.getDuration() / 1000);
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (mediaListener != null) {
                mediaListener.onError(what, "video error " + extra);
            }
            return true;
        });
    }

    /** Ties the view to the ad site it plays at. */
    public ApiMediaView createView(int siteId) {
        this.siteId = siteId;
        return this;
    }

    public ApiMediaView setBeforeUrl(String beforeUrl) {
        this.beforeUrl = beforeUrl;
        return this;
    }

    public ApiMediaView setAfterUrl(String afterUrl) {
        this.afterUrl = afterUrl;
        return this;
    }

    public ApiMediaView setLoadingImgStyle(int loadingImgStyle) {
        this.loadingImgStyle = loadingImgStyle;
        return this;
    }

    public ApiMediaView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (mediaListener != null) {
            mediaListener.onAutoPlay(autoPlay);
        }
        return this;
    }

    public ApiMediaView setDataSource(String url) {
        videoView.setVideoURI(Uri.parse(url));
        return this;
    }

    public ApiMediaView setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
