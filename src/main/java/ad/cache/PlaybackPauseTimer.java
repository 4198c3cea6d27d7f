/*
 * Adds up the time spent in the background while playback is flagged as playing, exposed through
 * getPauseTime. setPlaying controls whether time is added, and reset clears both the flag and the
 * total.
 */
package ad.cache;


public class PlaybackPauseTimer {
    public static PlaybackPauseTimer INSTANCE = new PlaybackPauseTimer();
    private boolean playing;
    private long pauseTime;

    private PlaybackPauseTimer() {
    }

    public static PlaybackPauseTimer getInstance() {
        return INSTANCE;
    }

    public long getPauseTime() {
        return this.pauseTime;
    }

    public void reset() {
        this.playing = false;
        this.pauseTime = 0L;
    }

    public void addBackgroundTime(long timeOfBackground, boolean needSplash) {
        if (!this.playing) {
            return;
        }
        // A splash screen adds 3 seconds on top of the background time.
        if (needSplash) {
            this.pauseTime = (System.currentTimeMillis() - timeOfBackground) + 3000 + this.pauseTime;
        } else {
            this.pauseTime = (System.currentTimeMillis() - timeOfBackground) + this.pauseTime;
        }
    }

    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }
}
