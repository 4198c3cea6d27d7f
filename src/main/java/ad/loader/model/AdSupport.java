/*
 * Static holder of an attachLoader entry point taking any raw AdLoader.
 */
package ad.loader.model;

public final class AdSupport {

    public static void attachLoader(AdLoader loader) {
    }
}
