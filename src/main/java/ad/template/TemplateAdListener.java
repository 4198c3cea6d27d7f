package ad.template;

import app.core.ad.base.model.common.AdInteractionListener;

/**
 * Adds nothing to AdInteractionListener; template callbacks use this type.
 */
public interface TemplateAdListener extends AdInteractionListener {
}
