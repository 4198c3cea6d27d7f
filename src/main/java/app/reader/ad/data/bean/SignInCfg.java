package app.reader.ad.data.bean;

import com.evveza.ad.bean.sign.SignData;

/**
 * The server's sign-in config as RewardCache keeps it (Gson bean of the sign-in data's form).
 */
public class SignInCfg extends SignData {
}
