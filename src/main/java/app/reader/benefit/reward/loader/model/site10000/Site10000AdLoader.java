package app.reader.benefit.reward.loader.model.site10000;

import app.reader.benefit.reward.loader.model.template.AdTemplate;

/**
 * The loader of site 10000: its ad opens the site's reward video (AdTemplate's steps).
 */
public class Site10000AdLoader extends AdTemplate<Object> {

    public Site10000AdLoader() {
        super(10000);
    }
}
