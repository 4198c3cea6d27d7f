/*
 * Carries a time limit, a hit percent and a low price for the lenient strategy, each read by Gson
 * from the JSON key of the same name.
 */
package app.ad.strategy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 定时效
 * 宽期策略—定时效
 */
public class EffectTimeLimit {
    @SerializedName("timeLimit")
    public int timeLimit;

    @SerializedName("hitPercent")
    public float hitPercent;

    @SerializedName("hitLowPrice")
    public int hitLowPrice;
}
