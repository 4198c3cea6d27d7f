/*
 * Adds an availability check and volume control to the common load methods.
 */
package app.ad.request;

public interface ExtendedAdRequester extends AdRequester {
    /**渠道代码是否可用*/
    boolean isAvailable();

    /**设置音量*/
    void setVolume(float volume);
}
