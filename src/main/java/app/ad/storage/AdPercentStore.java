/*
 * Reads and writes one float share per network code in the YYKv store with id api_ad_kv_id, keying
 * each entry as the prefix plus the code.
 */
package app.ad.storage;

import com.evveza.common.database.YYKv;

public class AdPercentStore {
    /**
     * 根据渠道代码获取占比设置
     */
    public static float getPercent(String cp) {
        // The key is the prefix plus cp; for example, cp "oppo" reads key api_ad_percent_oppo.
        return YYKv.getFloatValueWithID(AdPercentKeys.KV_ID, AdPercentKeys.KEY_PREFIX + cp, 0.0f);
    }

    /**
     * 保存渠道代码占比
     */
    public static void setPercent(String cp, float percent) {
        YYKv.putFloatValueWithID(AdPercentKeys.KV_ID, AdPercentKeys.KEY_PREFIX + cp, percent);
    }

    /**
     * 存储键常量
     */
    public interface AdPercentKeys {
        String KV_ID = "api_ad_kv_id";
        String KEY_PREFIX = "api_ad_percent_";
    }
}
