package app.reader.ad.core.cfg;

import com.google.gson.JsonObject;

/**
 * Holds the base ad settings of the server's reading ad config, as last updated.
 */
public class AdCfgHolder {
    private static final AdCfgHolder INSTANCE = new AdCfgHolder();
    private JsonObject baseCfg;

    private AdCfgHolder() {
    }

    public static AdCfgHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void update(JsonObject baseCfg) {
        this.baseCfg = baseCfg;
    }

    /** The base settings last updated; null before any. */
    public synchronized JsonObject get() {
        return baseCfg;
    }
}
