package app.sdk.response.popup;

import android.app.Activity;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;

/**
 * An ad that shows itself as a popup over the given activity and reports its events to the
 * listener.
 */
public interface ExitAdResponse extends AdResponse {

    void show(Activity activity, AdInteractionListener listener);
}
