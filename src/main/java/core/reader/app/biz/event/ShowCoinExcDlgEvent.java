package core.reader.app.biz.event;

import com.evveza.adreader.bean.read.UserReadCfg;

/**
 * Asks the main page to show the coin exchange dialog with the exchange config (show true), or to close it (show
 * false).
 */
public class ShowCoinExcDlgEvent {
    private final boolean show;
    private final UserReadCfg.CoinExchange data;

    public ShowCoinExcDlgEvent(boolean show, UserReadCfg.CoinExchange data) {
        this.show = show;
        this.data = data;
    }

    public boolean isShow() {
        return show;
    }

    public UserReadCfg.CoinExchange getData() {
        return data;
    }
}
