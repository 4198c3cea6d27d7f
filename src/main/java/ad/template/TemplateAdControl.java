package ad.template;

import app.ad.core.base.info.AdObject2;

/**
 * Lets an ad object react to a click on a template ad.
 */
public interface TemplateAdControl extends AdObject2 {
    void onTemplateAdClick(TemplateAd ad);

    /**
     * The loaded template ad is ready to show (after onAdLoaded).
     */
    void onAdReady(TemplateAd ad);
}
