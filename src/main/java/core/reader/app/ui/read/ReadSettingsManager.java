package core.reader.app.ui.read;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.common.util.Util;

/**
 * The reader's settings (ReadSettingInfo: night mode ...) and the user's coin-exchange config, kept as
 * JSON in SharedPreferences. The settings object is loaded once and shared: a change made to it is seen
 * at once by every page and is kept for the next start by saveReadSetting().
 */
public class ReadSettingsManager {
    private static final String PREFS = "read_settings";
    private static final String KEY_READ_SETTING = "read_setting";
    private static final String KEY_COIN_EXCHANGE = "coin_exchange";

    private static volatile ReadSettingsManager instance;

    /**
     * Trace of the book last opened through a traced jump (JumpHelper.jumpWithTrace); the main page
     * hands it to the reader with the next book it opens. "" when there is none.
     */
    public String isTmpBookTrace = "";

    private ReadSettingInfo readSetting;
    private UserReadCfg.CoinExchange coinExchange;
    private boolean coinExchangeLoaded;

    public static ReadSettingsManager getInstance() {
        if (instance == null) {
            synchronized (ReadSettingsManager.class) {
                if (instance == null) {
                    instance = new ReadSettingsManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T parse(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The reader's settings; defaults until some have been saved. Never null. */
    public synchronized ReadSettingInfo getReadSetting() {
        if (readSetting == null) {
            readSetting = parse(prefs().getString(KEY_READ_SETTING, ""), ReadSettingInfo.class);
            if (readSetting == null) {
                readSetting = new ReadSettingInfo();
            }
        }
        return readSetting;
    }

    /** Keeps the current settings for the next start. */
    public synchronized void saveReadSetting() {
        prefs().edit().putString(KEY_READ_SETTING, Util.Gson.toJson(getReadSetting())).apply();
    }

    /** The user's coin-exchange config as last received, null before the first. */
    public synchronized UserReadCfg.CoinExchange getCoinExchange() {
        if (!coinExchangeLoaded) {
            coinExchangeLoaded = true;
            coinExchange = parse(prefs().getString(KEY_COIN_EXCHANGE, ""), UserReadCfg.CoinExchange.class);
        }
        return coinExchange;
    }

    /** Stores the coin-exchange config the server sent for the user; null forgets it. */
    public synchronized void setCoinExchange(UserReadCfg.CoinExchange coinExchange) {
        this.coinExchange = coinExchange;
        coinExchangeLoaded = true;
        prefs().edit()
                .putString(KEY_COIN_EXCHANGE, coinExchange == null ? "" : Util.Gson.toJson(coinExchange))
                .apply();
    }
}
