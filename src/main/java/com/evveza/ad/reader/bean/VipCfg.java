package com.evveza.ad.reader.bean;

import com.evveza.ad.bean.sign.SignData;

/**
 * The server's VIP offer config (Gson bean). AdRegistry hands it to the site's holder in the slot
 * of the sign-in data, whose form it shares.
 */
public class VipCfg extends SignData {
}
