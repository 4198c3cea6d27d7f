/*
 * Playback options for a media view: the loading-image style and whether to start playing on its
 * own. The builder copies its two values into a new VideoConfig on each build call; if a value is
 * never set, it stays at 0 or false.
 */
package ad.player.config;

public class VideoConfig {
    public int loadingStyle;
    public boolean autoPlay;

    public static class VideoConfigBuilder {

        public boolean autoPlay;
        public int loadingStyle;

        public VideoConfig build() {
            VideoConfig videoConfig = new VideoConfig();
            videoConfig.autoPlay = this.autoPlay;
            videoConfig.loadingStyle = this.loadingStyle;
            return videoConfig;
        }

        public VideoConfigBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public VideoConfigBuilder setLoadingStyle(int loadingStyle) {
            this.loadingStyle = loadingStyle;
            return this;
        }

    }
}
