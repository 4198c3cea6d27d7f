package app.core.ad.base.render.template;

import app.ad.core.base.info.common.AdInteractionListener;

/**
 * Adds nothing to AdInteractionListener; template views and dialogs report to this type.
 */
public interface TemplateListener extends AdInteractionListener {
}
