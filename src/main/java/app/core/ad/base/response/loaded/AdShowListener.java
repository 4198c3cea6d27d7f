package app.core.ad.base.response.loaded;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;

/**
 * Events of a loaded ad that its network shows itself (AdLoadResult.show): besides the shared
 * ones, the end of its video, its close, and a skip of the ad or of its video.
 */
public interface AdShowListener extends AdInteractionListener {

    void playCompletion();

    void onAdClose(AdResponse response);

    void onAdSkipped(AdResponse response);

    void onSkippedVideo();
}
