package com.evveza.thirdparty.api.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evveza.adreader.R;

import java.util.Map;

import ad.player.MediaListener;
import ad.player.VideoPlayer;

/**
 * The ad video view: plays an ad's video on Android's MediaPlayer into a TextureView, with the
 * loading image over it until the video plays. Playback events go to the MediaListener; while
 * playing, the position is reported every second.
 */
public class ApiMediaView extends FrameLayout implements VideoPlayer, TextureView.SurfaceTextureListener {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_BUFFERING_PLAYING = 5;
    private static final int STATE_BUFFERING_PAUSED = 6;
    private static final int STATE_COMPLETED = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Surface surface;
    private ImageView loadingView;
    private MediaListener mediaListener;
    private int state = STATE_IDLE;
    private int siteId;
    private boolean autoPlay;
    private boolean splash;
    private int loadingImgStyle;
    private int bufferPercentage;
    private int videoWidth;
    private int videoHeight;
    private long startPosition;
    private String url;
    private Map<String, String> headers;
    private String beforeUrl;
    private String afterUrl;
    private String afterWebUrl;
    private boolean pausePending;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            long duration = duration();
            long position = getCurrentPosition();
            progressCallBack(position, duration > 0 ? (int) (position * 100 / duration) : 0);
            handler.postDelayed(this, 1000);
        }
    };

    public ApiMediaView(Context context) {
        super(context);
    }

    /**
     * Builds the view's parts for the ad site: the video surface and the loading image over it.
     */
    @Override
    public ApiMediaView createView(int siteId) {
        this.siteId = siteId;
        removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ImageView(getContext());
        loadingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadingView.setImageResource(getLoadingDefaultResId());
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public boolean isAutoPlayer() {
        return autoPlay;
    }

    @Override
    public long getCurrentPosition() {
        if (player == null || state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long duration() {
        if (player == null || state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public ApiMediaView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    @Override
    public ApiMediaView setLoadingImgStyle(int loadingImgStyle) {
        this.loadingImgStyle = loadingImgStyle;
        if (loadingView != null) {
            loadingView.setImageResource(getLoadingDefaultResId());
        }
        return this;
    }

    /**
     * Style 1 is the light loading image; any other style the dark one.
     */
    @Override
    public int getLoadingDefaultResId() {
        return loadingImgStyle == 1 ? R.drawable.api_media_loading_light : R.drawable.api_media_loading_dark;
    }

    @Override
    public String getAfterUrl() {
        return afterUrl;
    }

    @Override
    public String getBeforePicUrl() {
        return beforeUrl;
    }

    @Override
    public VideoPlayer setSplash(boolean isSplash) {
        this.splash = isSplash;
        return this;
    }

    @Override
    public void progressCallBack(long mCurrentPosition, int progress) {
        if (mediaListener != null) {
            mediaListener.onProgress(mCurrentPosition, progress);
        }
    }

    @Override
    public ApiMediaView setBeforeUrl(String beforeUrl) {
        this.beforeUrl = beforeUrl;
        return this;
    }

    @Override
    public ApiMediaView setAfterUrl(String afterUrl) {
        this.afterUrl = afterUrl;
        return this;
    }

    @Override
    public ApiMediaView setAfterWebUrl(String afterWebUrl) {
        this.afterWebUrl = afterWebUrl;
        return this;
    }

    /**
     * The video's own size; the view keeps its aspect ratio across its width.
     */
    @Override
    public ApiMediaView setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * videoHeight / videoWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return state == STATE_PREPARED;
    }

    @Override
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return state == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    @Override
    public ApiMediaView setDataSource(String url) {
        return setDataSource(url, null);
    }

    @Override
    public ApiMediaView setDataSource(String urlHead, Map<String, String> headers) {
        this.url = urlHead;
        this.headers = headers;
        return this;
    }

    /**
     * Releases the player and its surface binding; the view can start again from the data source.
     */
    @Override
    public void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        pausePending = false;
        state = STATE_IDLE;
    }

    @Override
    public void start() {
        start(0);
    }

    /**
     * Prepares the data source and plays it from the given position; while preparing or once
     * playing, a second call does nothing.
     */
    @Override
    public void start(long timeInMillisecond) {
        if (state != STATE_IDLE && state != STATE_COMPLETED && state != STATE_ERROR) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            state = STATE_ERROR;
            if (mediaListener != null) {
                mediaListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, "no data source");
            }
            return;
        }
        releasePlayer();
        startPosition = timeInMillisecond;
        player = new MediaPlayer();
        player.setOnPreparedListener(this::onPlayerPrepared);
        player.setOnCompletionListener(mp -> onPlayerCompleted());
        player.setOnErrorListener((mp, what, extra) -> {
            onPlayerError(what, extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        player.setOnInfoListener(this::onPlayerInfo);
        try {
            player.setDataSource(getContext(), Uri.parse(url), headers);
            if (surface != null) {
                player.setSurface(surface);
            }
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            onPlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED) {
            player.start();
            state = state == STATE_PAUSED ? STATE_PLAYING : STATE_BUFFERING_PLAYING;
            handler.post(progressTask);
            if (mediaListener != null) {
                mediaListener.onResumed(getCurrentPosition());
            }
        } else if (state == STATE_IDLE || state == STATE_COMPLETED || state == STATE_ERROR) {
            start();
        } else if (state == STATE_PREPARING) {
            pausePending = false;
        }
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING) {
            player.pause();
            state = state == STATE_PLAYING ? STATE_PAUSED : STATE_BUFFERING_PAUSED;
            handler.removeCallbacks(progressTask);
            if (mediaListener != null) {
                mediaListener.onPaused(getCurrentPosition() / 1000);
            }
        } else if (state == STATE_PREPARING) {
            pausePending = true;
        }
    }

    @Override
    public void release() {
        releasePlayer();
        mediaListener = null;
    }

    @Override
    public boolean isAfterWeb() {
        return !TextUtils.isEmpty(afterWebUrl);
    }

    @Override
    public void setMediaListener(MediaListener mListener) {
        this.mediaListener = mListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && state == STATE_IDLE) {
            if (mediaListener != null) {
                mediaListener.onAutoPlay(true);
            }
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        state = STATE_PREPARED;
        if (mediaListener != null) {
            mediaListener.onPrepared();
        }
        if (startPosition > 0) {
            mp.seekTo((int) startPosition);
        }
        mp.start();
        state = STATE_PLAYING;
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (mediaListener != null) {
            mediaListener.onStart();
        }
        handler.post(progressTask);
        if (pausePending) {
            pausePending = false;
            pause();
        }
    }

    private void onPlayerCompleted() {
        handler.removeCallbacks(progressTask);
        long seconds = duration() / 1000;
        state = STATE_COMPLETED;
        if (mediaListener != null) {
            mediaListener.onFinished(seconds);
        }
    }

    private void onPlayerError(int what, int extra) {
        handler.removeCallbacks(progressTask);
        state = STATE_ERROR;
        if (mediaListener != null) {
            mediaListener.onError(what, "extra " + extra);
        }
    }

    private boolean onPlayerInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            state = state == STATE_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            state = state == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING;
            if (state == STATE_PLAYING) {
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
