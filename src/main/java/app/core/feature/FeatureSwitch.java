package app.core.feature;

import com.evveza.common.database.DefaultKV;

import app.ad.core.AppContext;

/**
 * The app's switch for the ads' own validity check (stored under "feature_ad_valid_check", on
 * unless turned off there): with it on, an ad the app no longer holds as loaded counts as invalid
 * even when its SDK still accepts it.
 */
public final class FeatureSwitch {
    public static final String KEY = "feature_ad_valid_check";

    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return DefaultKV.getInstance(AppContext.getApp().getContext()).getValue(KEY, Boolean.TRUE);
    }
}
