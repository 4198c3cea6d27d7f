package app.ad.nativeview;

import app.ad.core.base.info.common.AdInteractionListener;

/**
 * Adds nothing to AdInteractionListener; native ad views and loads report to this type.
 */
public interface NativeAdListener extends AdInteractionListener {
}
