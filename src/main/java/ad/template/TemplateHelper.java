/*
 * Static helper that TemplateObj.setTheme hands each theme change to.
 */
package ad.template;

public final class TemplateHelper {
    public static void applyTheme(TemplateAd ad, int theme) {
    }
}
