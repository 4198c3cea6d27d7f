/*
 * Contract for a per-site ad loader: check eligibility, create holders, build the slot request,
 * show with a config, and release.
 */
package ad.loader.model;

import android.app.Activity;

import app.sdk.manager.AdRequest;
import app.core.ad.base.slot.AdSlot2;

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
