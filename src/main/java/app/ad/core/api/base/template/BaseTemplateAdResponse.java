package app.ad.core.api.base.template;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * An API ad server's ad as a template load hands it on; it is shown like every API ad (BaseFeedAdResponse).
 */
public class BaseTemplateAdResponse extends BaseFeedAdResponse {
}
