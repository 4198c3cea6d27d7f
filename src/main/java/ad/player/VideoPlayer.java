/*
 * Control surface of a video view: its configuration setters, playback commands and state queries.
 * Most setters return ApiMediaView so calls can be chained; createMediaView starts the chain with
 * createView(siteId), then sets the before-URL, loading style, auto-play, data source and size.
 * The is* methods report which playback state the view is in, and MediaListener receives its
 * events.
 */
package ad.player;

import com.evveza.thirdparty.api.media.ApiMediaView;

import java.util.Map;

public interface VideoPlayer {

    boolean isAutoPlayer();

    long getCurrentPosition();

    long duration();

    int getBufferPercentage();

    ApiMediaView setAutoPlay(boolean autoPlay);

    ApiMediaView setLoadingImgStyle(int loadingImgStyle);

    int getLoadingDefaultResId();

    String getAfterUrl();

    String getBeforePicUrl();

    VideoPlayer setSplash(boolean isSplash);

    void progressCallBack(long mCurrentPosition, int progress);

    ApiMediaView setBeforeUrl(String beforeUrl);

    ApiMediaView setAfterUrl(String afterUrl);

    ApiMediaView setAfterWebUrl(String afterWebUrl);

    ApiMediaView setVideoSize(int width, int height);

    ApiMediaView createView(int siteId);

    boolean isPlaying();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPreparing();

    boolean isPrepared();

    boolean isIdle();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    ApiMediaView setDataSource(String url);

    ApiMediaView setDataSource(String urlHead, Map<String, String> headers);

    void releasePlayer();

    void start();

    void start(long timeInMillisecond);

    void resume();

    void pause();

    void release();

    boolean isAfterWeb();

    void setMediaListener(MediaListener mListener);
}
