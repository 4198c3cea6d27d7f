package ad.pool.strategy;

import ad.pool.type.LoadAdapter;
import app.core.ad.base.content.AdContent;

/**
 * Load run of a pool that asks Toutiao (Pangle) sources: their slots carry the source's app key.
 */
public class ToutiaoAdapter extends LoadAdapter {

    public String getSlotExtra(AdContent content) {
        return content.appKey;
    }
}
