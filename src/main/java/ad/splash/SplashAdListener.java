package ad.splash;

import app.core.ad.base.model.common.AdInteractionListener;

/**
 * Adds nothing to AdInteractionListener; splash callbacks use this type.
 */
public interface SplashAdListener extends AdInteractionListener {
}
