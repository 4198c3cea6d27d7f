package app.sdk.ads.adn.sigmob;

import android.text.TextUtils;

/**
 * The winning ad network as Sigmob's bid result names it.
 */
public final class AdnIds {
    /** The id sent when the winner is not known. */
    public static final String OTHER = "other";

    private AdnIds() {
    }

    /**
     * The winner's network (the cp its ads report) as its id; OTHER when none is known.
     */
    public static String toAdnId(String adnId) {
        return TextUtils.isEmpty(adnId) ? OTHER : adnId;
    }
}
