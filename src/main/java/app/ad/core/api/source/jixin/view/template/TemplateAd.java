/*
 * Adds nothing to BaseTemplateAdResponse; banner, native and interstitial loads parse into it.
 */
package app.ad.core.api.source.jixin.view.template;

import app.ad.core.api.base.template.BaseTemplateAdResponse;

public class TemplateAd extends BaseTemplateAdResponse {
}
