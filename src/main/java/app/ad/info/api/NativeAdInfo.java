/*
 * Extends NativeAdBase with creative type, button text, landing URL, app name, source, duration,
 * interactivity, skip, priority and position.
 */
package app.ad.info.api;

import app.ad.core.base.info.nativead.NativeAdBase;

public interface NativeAdInfo extends NativeAdBase {
    int getCreativeType();

    String getButtonText();

    String getLandingUrl();

    String getAppName();

    String getSource();

    int getDuration();

    boolean isInteractive();

    boolean isSkippable();

    int getPriority();

    boolean isVideoAd();

    int getPosition();
}
