/*
 * Gathers one string code per ad source into an interface, whose fields are implicitly public
 * static final. The texts follow no shared pattern: some end in "api" and others do not, and some
 * differ from their constant's name. So refer to the constant instead of retyping its text.
 */
package app.ad.core;

public interface AdChannel {

    /* 拼多多推广 */
    String PDD_CHANNEL = "pdd";
    /* 科大讯飞广告 */
    String KDXF_CHANNEL = "kdxf";
    String YJ_CHANNEL = "yj";
    String BX_CHANNEL = "bx";
    String LX_CHANNEL = "lx";
    /* 美团广告 */
    String MEITUAN_CHANNEL = "meituan";
    String JUMO_CHANNEL = "jumo";
    String JIXIN_CHANNEL = "jixin";
    String SELF_CHANNEL = "evveza";
    String SELF_QUICK_APP_CHANNEL = "yueyoukuaiyingyong";
    /* 头条广告联盟 */
    String TOUTIAO_CHANNEL = "toutiaoapi";
    /* 华为广告联盟 */
    String HUAWEI_CHANNEL = "huaweiapi";
    String TAIRUI_CHANNEL = "tairui";
    /* 360广告联盟 */
    String API_360_CHANNEL = "360api";
    /*  京东联盟 */
    String JDTG_CHANNEL = "jdtgapi";
    String ZYGH_CHANNEL = "zyghapi";
    String PEXIN_CHANNEL = "pexinapi";
    String YYDSP_CHANNEL = "yydsp";
    /*  本地频道 */
    String LOCAL_CHANNEL = "local_api_ad";
    String YYTS_CHANNEL = "yytsapi";
    String QH_CHANNEL = "qhapi";
    /*  oppo广告联盟 */
    String OPPO_CHANNEL = "oppo";

    String SHIDAI_CHANNEL = "shidaiapi";
    String XHLY_CHANNEL = "xhlyapi";
    String XXLY_CHANNEL = "xxlyapi";
}
