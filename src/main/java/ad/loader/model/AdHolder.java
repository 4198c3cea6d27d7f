/*
 * Carries one ad's config, sign data, display fields and limits, and forwards show and prepare to
 * the AdLoader it was built with, always passing its own config field.
 */
package ad.loader.model;

import android.app.Activity;

import com.evveza.ad.bean.sign.SignData;

import java.util.ArrayList;
import java.util.List;

public class AdHolder<Cfg> {

    public Cfg config;

    public SignData signData;

    public String title;
    public String subtitle;
    public String imageUrl;
    public String buttonText;
    public String extra;
    public String source;
    public String slotKey;
    public String url;
    public String tag;
    public String placement;
    public int flag;
    public int price;
    public int count;
    public int retryCount;
    public int cooldown;
    public int dailyLimit;
    public int showLimit;
    public int pageType;
    public int rewardLimit;


    /**
     * Starts as an empty list, so callers can add tags without a null check unless it is replaced.
     */
    public List<String> tags = new ArrayList<>();

    public AdLoader<Cfg> loader;

    public AdHolder(AdLoader<Cfg> loader) {
        this.loader = loader;
    }

    /**
     * Only activity and this holder's config reach the loader; actId and chapterId are not used. A
     * null loader makes this and prepare do nothing.
     */
    public void show(Activity activity, int actId, int chapterId) {
        if (loader != null) {
            loader.show(activity, config);
        }
    }

    public void prepare(int actId) {
        if (loader != null) {
            loader.setConfig(config);
        }
    }

    public void setConfig(Cfg config) {
        this.config = config;
    }
}
