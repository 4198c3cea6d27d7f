/*
 * String keys naming ad channels. Helpers such as BaiduAdUtils compare them with exact equals, so
 * spelling and case must match. Interface fields are implicitly public static final, so the
 * explicit modifiers change nothing.
 */
package ad.channel;

/**
 * 广告渠道常量
 */
public interface AdChannels {
    public static final String GUANGDIANTONG = "guangdiantong";//广点通
    public static final String TOUTIAO = "toutiao";//头条
    public static final String BAIDU = "baidu";//百度
    public static final String KUAISHOU = "kuaishou";//快手
    public static final String QTT = "qtt";
    public static final String JDSDK = "jdsdk";
    public static final String HCSDK = "hcsdk";
    public static final String TANXSDK = "tanxsdk";
    public static final String DOMOB = "domob";//多盟
    public static final String HONOR = "honor";//荣耀
    public static final String SIGMOBSDK = "sigmobsdk";
    public static final String RUHAI = "ruhai";
    public static final String RUISHISDK = "ruishisdk";
    public static final String FANWEISDK = "fanweisdk";
    public static final String MAPLEHAZE = "maplehaze";
    public static final String ZSLYSDK = "zslysdk";
    /**
     * SHBZ and NEW_API_KEY are upper case while the others are lower case, so an incoming "shbz"
     * would not match.
     */
    public static final String SHBZ = "SHBZ";
    public static final String XIAOMI = "xiaomi";
    public static final String HUAWEI = "huawei";//华为
    public static final String VIVO = "vivo";
    public static final String OPPO = "oppo";
    public static final String YYXXQ = "yyxxq";
    public static final String NEW_API_KEY = "NEW_API_KEY";
}
