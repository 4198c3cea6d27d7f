/*
 * Marker type for template ad callbacks, adding nothing to its parent interface.
 */
package ad.template;

import app.ad.core.base.info.common.AdInteractionListener;

public interface TemplateAdListener extends AdInteractionListener {
}
