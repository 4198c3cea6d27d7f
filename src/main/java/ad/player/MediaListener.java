/*
 * Callbacks a media view raises as playback starts, progresses, pauses, resumes, finishes or
 * fails.
 */
package ad.player;

public interface MediaListener {
    void onStart();

    void onPaused(long second);

    void onPrepared();

    void onProgress(long mSecond, int progress);

    void onFinished(long secondDuration);

    void onAutoPlay(boolean isAutoPlay);

    void onResumed(long mSecond);

    void onError(int any, String s);
}
