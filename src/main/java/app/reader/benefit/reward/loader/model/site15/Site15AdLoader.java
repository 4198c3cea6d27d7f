package app.reader.benefit.reward.loader.model.site15;

import app.reader.benefit.reward.loader.model.template.AdTemplate;

/**
 * The loader of site 15: its ad opens the site's reward video (AdTemplate's steps).
 */
public class Site15AdLoader extends AdTemplate<Object> {

    public Site15AdLoader() {
        super(15);
    }
}
