/*
 * Marker type for splash ad callbacks, adding nothing to its parent interface.
 */
package ad.splash;

import app.ad.core.base.info.common.AdInteractionListener;

public interface SplashAdListener extends AdInteractionListener {
}
