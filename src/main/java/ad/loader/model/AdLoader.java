package ad.loader.model;

import android.app.Activity;

import app.reader.base.ad.request.AdRequest;
import app.reader.base.ad.slot.AdSlot2;

/**
 * Cfg is the config type that this loader shares with its holders through createHolder, show and
 * setConfig.
 */
public interface AdLoader<Cfg> {

    int getLayout();

    AdSlot2 buildAd(AdRequest slot);

    void load();

    boolean canShow();

    AdHolder<Cfg> createHolder(int adId);

    void show(Activity activity, Cfg config);

    void setConfig(Cfg config);

    void release();

}
