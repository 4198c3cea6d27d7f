package app.main.sdk.ad.bridge.report.base.event;

/**
 * Video events of an API ad's media view (AbstractNativeAd.createMediaView passes the player's):
 * each API ad reports the events its server tracks and leaves the others as they are.
 */
public interface VideoEventListener {
    default void a(long position, long progress, long duration) {
    }

    default void b() {
    }

    default void c() {
    }

    default void d(boolean auto) {
    }

    default void e() {
    }

    default void f() {
    }

    default void onAutoPlay(boolean auto) {
    }

    default void onAutoPlayChange(boolean auto) {
    }

    default void onAutoPlayChanged(boolean auto) {
    }

    default void onBufferEnd() {
    }

    default void onBufferStart() {
    }

    default void onBuffering() {
    }

    default void onBufferingEnd() {
    }

    default void onBufferingStart() {
    }
    default void onCloseMute() {
    }

    default void onError(int code, String message) {
    }

    default void onFinish() {
    }

    default void onMute() {
    }

    default void onPause() {
    }

    default void onPlay(boolean auto) {
    }

    default void onPrepared() {
    }
    default void onPreloadFinish() {
    }

    default void onProgress(long position, long progress, long duration) {
    }

    default void onProgressUpdate(long position, long progress, long duration) {
    }

    default void onReplay() {
    }

    default void onResume() {
    }

    default void onSeek() {
    }
    default void onSkip() {
    }

    default void onStart() {
    }

    default void onUnmute() {
    }

    default void onVideoComplete() {
    }

    default void onVideoLoaded() {
    }

    default void onVideoPlay(boolean auto) {
    }

    default void onVideoReplay() {
    }

    default void onVideoStart() {
    }

    default void onVideoStop() {
    }
    default void onVideoBuffer() {
    }
    default void onVideoReady() {
    }
}
